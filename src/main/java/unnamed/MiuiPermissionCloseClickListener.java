package unnamed;

import android.view.View;

import com.renrelix.android.fw2.utils.PreferencesHelper;

import master.com.tmiao.android.gamemaster.helper.MasterPopHelper;

/**
 * Close icon of the MIUI permission hint popup; the hint is not shown again.
 */
public class MiuiPermissionCloseClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        PreferencesHelper.getInstance().putBoolean("IS_MIUI_HINT_SHOWED", true);
        MasterPopHelper.destroyPopWindow();
    }
}
