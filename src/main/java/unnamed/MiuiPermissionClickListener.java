package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.renrelix.android.fw2.utils.Helper;

import master.com.tmiao.android.gamemaster.helper.MiuiHelper;

/**
 * "Set" button of the MIUI floating-window permission dialog: opens the system page where the
 * permission is granted, then closes the dialog.
 */
public class MiuiPermissionClickListener implements View.OnClickListener {

    final String version;
    final Context context;

    public MiuiPermissionClickListener(String version, Context context) {
        this.version = version;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        openPermissionSettings(version, context);
        if (Helper.isNotNull(MiuiHelper.getDialog())) {
            MiuiHelper.getDialog().dismiss();
        }
    }

    /**
     * MIUI V6 grants the permission in its own permission editor; V5, and V6 when that editor is
     * missing, on the app's details page.
     */
    static void openPermissionSettings(String version, Context context) {
        String packageName = context.getPackageName();
        if ("V6".equals(version)) {
            Intent editor = new Intent("miui.intent.action.APP_PERM_EDITOR");
            editor.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
            editor.putExtra("extra_pkgname", packageName);
            editor.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(editor);
                return;
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
        Intent details = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null));
        details.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(details);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
