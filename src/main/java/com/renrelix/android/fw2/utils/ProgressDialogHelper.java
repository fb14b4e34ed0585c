package com.renrelix.android.fw2.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * One progress dialog at a time: showing a new one dismisses the last.
 */
public final class ProgressDialogHelper {

	private static ProgressDialog dialog;

	private ProgressDialogHelper() {
	}

	public static void showProgressDialog(Context context, int messageResId) {
		dismissProgressDialog();
		dialog = ProgressDialog.show(context, null, context.getString(messageResId), true, false);
	}

	public static void dismissProgressDialog() {
		if (dialog != null) {
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
			dialog = null;
		}
	}
}
