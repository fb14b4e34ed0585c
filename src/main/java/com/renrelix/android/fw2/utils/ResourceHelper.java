package com.renrelix.android.fw2.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.renrelix.android.fw2.utils.app.RenrelixApplication;

/**
 * Resources of the application.
 */
public final class ResourceHelper {

	private ResourceHelper() {
	}

	/** The string resource, formatted with the args when there are any. */
	public static String getString(int resId, Object... args) {
		Context context = RenrelixApplication.getInstance();
		return args.length == 0 ? context.getString(resId) : context.getString(resId, args);
	}

	/** The drawable of that name in the application's package, decoded; null when there is none. */
	public static Bitmap getBitmapByName(String name) {
		Context context = RenrelixApplication.getInstance();
		int resId = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
		return resId == 0 ? null : BitmapFactory.decodeResource(context.getResources(), resId);
	}
}
