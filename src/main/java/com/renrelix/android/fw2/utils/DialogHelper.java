package com.renrelix.android.fw2.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Confirm dialogs and dialogs around a given view.
 */
public final class DialogHelper {

	private DialogHelper() {
	}

	/**
	 * A two-button dialog, shown. An empty title leaves the title out; a null listener just closes
	 * the dialog.
	 */
	public static AlertDialog showConfirmDialog(Context context, String title, String message, boolean cancelable,
			int positiveResId, DialogInterface.OnClickListener positiveListener, int negativeResId,
			DialogInterface.OnClickListener negativeListener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(message).setCancelable(cancelable)
				.setPositiveButton(positiveResId, positiveListener).setNegativeButton(negativeResId, negativeListener);
		if (Helper.isNotEmpty(title)) {
			builder.setTitle(title);
		}
		return builder.show();
	}

	/** The view in a dialog without title, centred. */
	public static Dialog showCustomDialog(Context context, View view) {
		return showCustomDialog(context, view, Gravity.CENTER, 0f);
	}

	/**
	 * The view in a dialog without title, placed by gravity; widthRatio above 0 sets its width to
	 * that share of the screen.
	 */
	public static Dialog showCustomDialog(Context context, View view, int gravity, float widthRatio) {
		Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(view);
		dialog.setCanceledOnTouchOutside(true);
		Window window = dialog.getWindow();
		window.setGravity(gravity);
		if (widthRatio > 0) {
			WindowManager.LayoutParams params = window.getAttributes();
			params.width = (int) (context.getResources().getDisplayMetrics().widthPixels * widthRatio);
			window.setAttributes(params);
		}
		dialog.show();
		return dialog;
	}
}
