/*
 * Shows the floating-permission setup dialog and keeps the dialog in a static field that getDialog
 * and setDialog expose. The layout's set button gets a MiuiPermissionClickListener built from the
 * version and context, and its close image gets a MiuiPermissionCloseListener.
 */
package master.com.tmiao.android.gamemaster.helper;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.renrelix.android.fw2.utils.DialogHelper;
import com.daldeno.android.gamemaster.sdk.R;

import unnamed.MiuiPermissionClickListener;
import unnamed.MiuiPermissionCloseListener;

/**
 * MIUI
 */
public class MiuiHelper {
    private static Dialog dialog;


    public static Dialog getDialog() {
        return dialog;
    }

    public static Dialog setDialog(Dialog newDialog) {
        dialog = newDialog;
        return newDialog;
    }

    public static void showSettingWindowsPermissionDialog(Context context, String version, boolean add) {
        View v = LayoutInflater.from(context).inflate(R.layout.master_dlg_set_float_permission, null);
        Button btnSetFloat = (Button) v.findViewById(R.id.btn_set_float);
        ImageView imvClose = (ImageView) v.findViewById(R.id.imv_set_float_close);
        ImageView imvBg = (ImageView) v.findViewById(R.id.imv_set_float);
        // Only the exact string "V6" swaps the background image; other versions keep the layout's
        // default.
        if ("V6".equals(version)) {
            imvBg.setImageResource(R.drawable.float_bg_miui_v6);
        }
        btnSetFloat.setOnClickListener(new MiuiPermissionClickListener(version,context));
        imvClose.setOnClickListener(new MiuiPermissionCloseListener());
        if (add) {
            dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }
        // The field is replaced by the dialog DialogHelper returns, and touching outside it does
        // not cancel it.
        dialog = DialogHelper.showCustomDialog(context, v);
        dialog.setCanceledOnTouchOutside(false);
    }


}
