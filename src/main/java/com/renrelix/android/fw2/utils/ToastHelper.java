package com.renrelix.android.fw2.utils;

import android.widget.Toast;

import com.renrelix.android.fw2.utils.app.RenrelixApplication;

/**
 * Toasts on the application context.
 */
public final class ToastHelper {

	private ToastHelper() {
	}

	public static void showToast(String text) {
		Toast.makeText(RenrelixApplication.getInstance(), text, Toast.LENGTH_SHORT).show();
	}

	/** The string resource, formatted with the args when there are any. */
	public static void showToast(int resId, Object... args) {
		showToast(ResourceHelper.getString(resId, args));
	}

	public static void showLongToast(String text) {
		Toast.makeText(RenrelixApplication.getInstance(), text, Toast.LENGTH_LONG).show();
	}
}
