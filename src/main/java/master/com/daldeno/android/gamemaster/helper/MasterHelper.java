package master.com.tmiao.android.gamemaster.helper;

import android.app.ActivityManager;
import android.content.Context;

import com.renrelix.android.fw2.utils.Helper;

import java.io.File;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The SDK's small helpers: the app in front, dates, the MIUI version and root.
 */
public class MasterHelper {

	/** The package of the task in front; the app's own package when the system tells none. */
	@SuppressWarnings("deprecation")
	public static String getCurrentApplication(Context context) {
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(1);
		if (Helper.isNotEmpty(tasks) && Helper.isNotNull(tasks.get(0).topActivity)) {
			return tasks.get(0).topActivity.getPackageName();
		}
		return context.getPackageName();
	}

	/**
	 * Whether a badge click stored at that time (epoch millis as text) has run out: it has once
	 * the day it fell on is over. A time that does not parse has run out.
	 */
	public static boolean isClickTimeDisabled(String clickTime) {
		long time;
		try {
			time = Long.parseLong(clickTime);
		} catch (NumberFormatException e) {
			return true;
		}
		Calendar clicked = Calendar.getInstance();
		clicked.setTimeInMillis(time);
		Calendar now = Calendar.getInstance();
		return clicked.get(Calendar.YEAR) != now.get(Calendar.YEAR)
				|| clicked.get(Calendar.DAY_OF_YEAR) != now.get(Calendar.DAY_OF_YEAR);
	}

	/** Epoch seconds as text to "yyyy-MM-dd"; other text is given back as it is. */
	public static String formatTime(String seconds) {
		try {
			long time = Long.parseLong(seconds);
			return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(time * 1000));
		} catch (NumberFormatException e) {
			return seconds;
		}
	}

	/** MIUI's version name ("V5", "V6" ...) from the system property; "" off MIUI. */
	public static String miuiV5orV6System() {
		try {
			Class<?> properties = Class.forName("android.os.SystemProperties");
			Method get = properties.getMethod("get", String.class, String.class);
			return (String) get.invoke(null, "ro.miui.ui.version.name", "");
		} catch (Exception e) {
			return "";
		}
	}

	public static boolean isMiuiV5orV6(String miuiVersion) {
		return "V5".equals(miuiVersion) || "V6".equals(miuiVersion);
	}

	/** Whether the device has su, which the screenshot, screen record and input injection need. */
	public static boolean isRooted() {
		return new File("/system/bin/su").exists() || new File("/system/xbin/su").exists();
	}
}
