package unnamed;

import android.content.Context;
import android.view.View;

import com.renrelix.android.fw2.utils.PreferencesHelper;

import master.com.tmiao.android.gamemaster.helper.MasterPopHelper;

/**
 * "Set" button of the MIUI permission hint popup: opens the permission page and closes the hint,
 * which then is not shown again.
 */
public class MiuiPermissionShareClickListener implements View.OnClickListener {

    final String version;
    final Context context;

    public MiuiPermissionShareClickListener(String version, Context context) {
        this.version = version;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        MiuiPermissionClickListener.openPermissionSettings(version, context);
        PreferencesHelper.getInstance().putBoolean("IS_MIUI_HINT_SHOWED", true);
        MasterPopHelper.destroyPopWindow();
    }
}
