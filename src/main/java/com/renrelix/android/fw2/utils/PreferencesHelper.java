/*
 * Keeps one helper per preferences file name, made on first request and cached in a static map for
 * the life of the process. Each read or write looks up the SharedPreferences again through the
 * application instance, so callers never hold a preferences object themselves.
 */
package com.renrelix.android.fw2.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.renrelix.android.fw2.utils.app.RenrelixApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * SharedPreferences of the application: getInstance() the default file, getInstance(name) a named
 * one. Missing strings read as "", missing numbers as 0, missing booleans as false.
 */
public final class PreferencesHelper {

	/**
	 * Keyed by file name; the null key, which HashMap allows, stands for the default file.
	 */
	private static final Map<String, PreferencesHelper> INSTANCES = new HashMap<String, PreferencesHelper>();

	private final String name;

	private PreferencesHelper(String name) {
		this.name = name;
	}

	public static PreferencesHelper getInstance() {
		return getInstance(null);
	}

	/**
	 * Synchronized so that two threads asking for the same name at once get one shared helper, not
	 * two.
	 */
	public static synchronized PreferencesHelper getInstance(String name) {
		PreferencesHelper helper = INSTANCES.get(name);
		if (helper == null) {
			helper = new PreferencesHelper(name);
			INSTANCES.put(name, helper);
		}
		return helper;
	}

	/** Looked up on each use, so a new application context (as in tests) is followed. */
	private SharedPreferences prefs() {
		Context context = RenrelixApplication.getInstance();
		// A null name selects the default preferences file; any other name selects a private file
		// of that name.
		return name == null ? PreferenceManager.getDefaultSharedPreferences(context)
				: context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	public String getString(String key) {
		return getString(key, "");
	}

	public String getString(String key, String defValue) {
		return prefs().getString(key, defValue);
	}

	public void putString(String key, String value) {
		// apply updates the in-memory values at once and writes to disk in the background, so a
		// read right after sees the new value.
		prefs().edit().putString(key, value).apply();
	}

	public boolean getBoolean(String key) {
		return getBoolean(key, false);
	}

	public boolean getBoolean(String key, boolean defValue) {
		return prefs().getBoolean(key, defValue);
	}

	public void putBoolean(String key, boolean value) {
		prefs().edit().putBoolean(key, value).apply();
	}

	public int getInt(String key) {
		return getInt(key, 0);
	}

	public int getInt(String key, int defValue) {
		return prefs().getInt(key, defValue);
	}

	public void putInt(String key, int value) {
		prefs().edit().putInt(key, value).apply();
	}
}
