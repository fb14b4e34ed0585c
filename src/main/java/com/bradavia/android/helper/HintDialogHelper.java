/*
 * Shows one modal hint dialog with a message and a button, keeping the last dialog in a static
 * field. createDialog dismisses a previous dialog that is still showing before building a new one,
 * so repeated calls replace the earlier hint instead of stacking a second one on top.
 */
package com.bradavia.android.helper;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bradavia.android.R;
import com.renrelix.android.fw2.utils.Helper;

import unnamed.DialogDismissClickListener;

/**
 * 提示Dialog
 * 
 */
public class HintDialogHelper {
	private static Dialog dialog = null;

	/**
	 * 创建dialog
	 * 
	 * @param activity
	 * @return
	 */
	private static Dialog createDialog(Activity activity) {
		// A previous dialog that is no longer showing is only replaced, not dismissed again.
		if (Helper.isNotNull(dialog) && dialog.isShowing()) {
			dialog.dismiss();
			dialog = null;
		}
		dialog = new Dialog(activity, R.style.hintdialog);
		return dialog;
	}

	/**
	 * 显示提示Dialog
	 * 
	 * @param activity
	 *            上下文Activity
	 * @param hint
	 *            提示信息
	 */
	public static void showHintDialog(Activity activity, String hint) {
		// A null activity shows nothing, because the layout inflater and the dialog both need it.
		if (Helper.isNull(activity)) {
			return;
		}
		View content_view = LayoutInflater.from(activity).inflate(
				R.layout.view_dialog_hint, null);
		TextView mHint = (TextView) content_view
				.findViewById(R.id.tvDialogHint);
		Button mButton = (Button) content_view.findViewById(R.id.btDialogHint);

		mHint.setText(hint);
		Dialog dialog = createDialog(activity);
		dialog.setContentView(content_view);
		dialog.getWindow().setGravity(Gravity.CENTER);
		dialog.show();
		// Touches outside the dialog do not cancel it, so the button, which gets a
		// DialogDismissClickListener built around this dialog, is its own way to close.
		dialog.setCanceledOnTouchOutside(false);
		mButton.setOnClickListener(new DialogDismissClickListener(dialog));
	}
}
