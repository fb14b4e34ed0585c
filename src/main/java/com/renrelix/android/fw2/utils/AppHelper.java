package com.renrelix.android.fw2.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.renrelix.android.fw2.utils.app.RenrelixApplication;

import java.io.File;
import java.util.UUID;

/**
 * Facts about the application and the device: screen, storage paths, version, channel, ids, soft
 * input and clipboard.
 */
public final class AppHelper {

	private static final String KEY_OPEN_UDID = "KEY_RENRELIX_OPEN_UDID";

	private AppHelper() {
	}

	private static Context app() {
		return RenrelixApplication.getInstance();
	}

	public static int getScreenWidth() {
		return app().getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight() {
		return app().getResources().getDisplayMetrics().heightPixels;
	}

	/** The cache folder (external when there is one), ending with a separator. */
	public static String getBaseCachePath() {
		File dir = app().getExternalCacheDir();
		return withSeparator(dir != null ? dir : app().getCacheDir());
	}

	/** The files folder (external when there is one), ending with a separator. */
	public static String getBaseFilePath() {
		File dir = app().getExternalFilesDir(null);
		return withSeparator(dir != null ? dir : app().getFilesDir());
	}

	private static String withSeparator(File dir) {
		dir.mkdirs();
		return dir.getAbsolutePath() + File.separator;
	}

	/** A meta-data value of the application's manifest; null when it is absent. */
	public static Object getMetaData(Context context, String key) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			return info.metaData == null ? null : info.metaData.get(key);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	/** The product id: meta-data RENRELIX_PID, else "0". */
	public static String getCurrentPid() {
		Object pid = getMetaData(app(), "RENRELIX_PID");
		return pid == null ? "0" : String.valueOf(pid);
	}

	/** The install channel: meta-data UMENG_CHANNEL, else "0". */
	public static String getCurrentChannel() {
		Object channel = getMetaData(app(), "UMENG_CHANNEL");
		return channel == null ? "0" : String.valueOf(channel);
	}

	/** The version name of the application; "" when unknown. */
	public static String getCurrentVersion() {
		try {
			String name = app().getPackageManager().getPackageInfo(app().getPackageName(), 0).versionName;
			return name == null ? "" : name;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	/** The Wi-Fi MAC address; "" when unknown. */
	public static String getMacAddress() {
		WifiManager wifi = (WifiManager) app().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
		String mac = info == null ? null : info.getMacAddress();
		return mac == null ? "" : mac;
	}

	/**
	 * The device's ANDROID_ID; where there is none, a random id made once and kept in the
	 * preferences.
	 */
	public static String getOpenUDID(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		if (Helper.isNotEmpty(id)) {
			return id;
		}
		id = PreferencesHelper.getInstance().getString(KEY_OPEN_UDID);
		if (Helper.isEmpty(id)) {
			id = UUID.randomUUID().toString().replace("-", "");
			PreferencesHelper.getInstance().putString(KEY_OPEN_UDID, id);
		}
		return id;
	}

	/** The lower-case MD5 of the open UDID: a fixed-length id of this device. */
	public static String getDeviceUniqueString(Context context) {
		return EncryptHelper.encryptByMD5(getOpenUDID(context)).toLowerCase();
	}

	/** The device id sent as "sid": the device unique string of this application. */
	public static String getSID() {
		return getDeviceUniqueString(app());
	}

	public static void hideSoftInputFromWindow(View view) {
		InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	public static void copyToClipboard(String text) {
		copyToClipboard(app(), text);
	}

	public static void copyToClipboard(Context context, String text) {
		ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
	}
}
