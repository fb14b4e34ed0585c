package com.renrelix.android.fw2.utils.app;

import android.content.Context;

/**
 * Holds the application context for the framework's helpers. The application calls init(this)
 * from its onCreate.
 */
public final class RenrelixApplication {

	private static Context instance;

	private RenrelixApplication() {
	}

	public static void init(Context context) {
		instance = context.getApplicationContext();
	}

	/**
	 * The context given to init; before init, the running application as ActivityThread knows it
	 * (not kept, so a later application is followed).
	 */
	public static Context getInstance() {
		if (instance != null) {
			return instance;
		}
		try {
			return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
		} catch (Exception e) {
			throw new IllegalStateException("RenrelixApplication.init was not called", e);
		}
	}
}
