/*
 * Dismisses the dialog held by MiuiHelper, if there is one, and writes no preference.
 */
package unnamed;

import android.view.View;

import com.renrelix.android.fw2.utils.Helper;

import master.com.tmiao.android.gamemaster.helper.MiuiHelper;

/**
 * Close icon of the MIUI floating-window permission dialog.
 */
public class MiuiPermissionCloseListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        // The dialog is looked up again at click time and skipped when it is null.
        if (Helper.isNotNull(MiuiHelper.getDialog())) {
            MiuiHelper.getDialog().dismiss();
        }
    }
}
