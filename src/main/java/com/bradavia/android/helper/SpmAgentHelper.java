/*
 * Builds tracking data: a device and app descriptor as a map or a query string, a network class,
 * and a screen-size class. It also keeps per-key start and end timestamps, a random page id and
 * the previous page's source in shared preferences, where the methods read each other's values.
 * getCreateDate writes SPM_STAR_ + key and getContinued reads it to get the time spent. spmInit or
 * setRandomString store SPM_RANDOM, which getRandomString returns. initSource and setSource write
 * KEY_SOURCE_LANMU and KEY_SOURCE_PINDAO.
 */
package com.bradavia.android.helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.bradavia.android.constants.SmpConstants;
import com.renrelix.android.fw2.utils.AppHelper;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.PreferencesHelper;
import com.renrelix.android.fw2.utils.app.RenrelixApplication;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Random;

public class SpmAgentHelper
{
	private static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

	public static void spmInit()
	{
		SpmAgentHelper.setRandomString(10);
	}

	/**
	 * 打点初始化基本信息
	 * 
	 * @return
	 */
	public static HashMap<String, String> getHashSpmAgent(Context context, String userId)
	{
		// getHashSpmAgent and getSpmAgent build the same fourteen fields from the same sources, so
		// a change to one must be made in the other.
		final String InterfaceVer = String.valueOf(AppHelper.getCurrentVersion());
		final String ProductID = "56";
		final String CHID = AppHelper.getCurrentChannel();
		final String DeviceID = AppHelper.getSID();
		final String UserTypeID = "1";
		final String UserID = userId;
		final String DeviceType = SpmAgentHelper.getscreenSize(context);
		final String DeviceModel = Build.MODEL;
		final String OSType = "2";
		final String OSName = "Android";
		// CODENAME is "REL" on release builds; the version number is in OSVerNo.
		final String OSVer = Build.VERSION.CODENAME;
		final String OSVerNo = Build.VERSION.RELEASE;
		final String Resolution = SpmAgentHelper.getResolution(context);
		final String Signature = "";
		// A null userId is stored as a null value under "UserID".
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("InterfaceVer", InterfaceVer);
		params.put("ProductID", ProductID);
		params.put("CHID", CHID);
		params.put("DeviceID", DeviceID);
		params.put("UserTypeID", UserTypeID);
		params.put("UserID", UserID);
		params.put("DeviceType", DeviceType);
		params.put("DeviceModel", DeviceModel);
		params.put("OSType", OSType);
		params.put("OSName", OSName);
		params.put("OSVer", OSVer);
		params.put("OSVerNo", OSVerNo);
		params.put("Resolution", Resolution);
		params.put("Signature", Signature);

		return params;
	}

	/**
	 * 打点初始化基本信息
	 * 
	 * @return
	 */
	public static String getSpmAgent(Context context, String userId)
	{

		final String InterfaceVer = String.valueOf(AppHelper.getCurrentVersion());

		final String ProductID = "56";

		final String CHID = AppHelper.getCurrentChannel();

		final String DeviceID = AppHelper.getSID();

		final String UserTypeID = "1";

		final String UserID = userId;

		final String DeviceType = SpmAgentHelper.getscreenSize(context);

		final String DeviceModel = Build.MODEL;

		final String OSType = "2";

		final String OSName = "Android";

		final String OSVer = Build.VERSION.CODENAME;

		final String OSVerNo = Build.VERSION.RELEASE;

		final String Resolution = SpmAgentHelper.getResolution(context);

		final String Signature = "";

		StringBuilder SpmAgent = new StringBuilder();

		// Values are appended as they are, without URL encoding; a '&' or '=' inside one stays in
		// the string, and a null userId appears as "null".
		SpmAgent.append("InterfaceVer=").append(InterfaceVer).append("&ProductID=").append(ProductID).append("&CHID=").append(CHID).append("&DeviceID=")
				.append(DeviceID).append("&UserTypeID=").append(UserTypeID).append("&UserID=").append(UserID).append("&DeviceType=").append(DeviceType)
				.append("&DeviceModel=").append(DeviceModel).append("&OSType=").append(OSType).append("&OSName=").append(OSName).append("&OSVer=").append(OSVer)
				.append("&OSVerNo=").append(OSVerNo).append("&Resolution=").append(Resolution).append("&Signature=").append(Signature);

		return SpmAgent.toString();
	}

	/**
	 * 设备分辨率
	 * 
	 * @param context
	 * @return
	 */
	protected static String getResolution(Context context)
	{

		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

		Display display = wm.getDefaultDisplay();

		int width = display.getWidth();

		int height = display.getHeight();

		// Height first, in the current orientation; e.g. a portrait 1080×1920 screen gives
		// "1920*1080".
		return height + "" + "*" + width;

	}

	/**
	 * 设备尺寸（1=Phone ,2=小尺寸平板,3=大尺寸平板,4=抽屉,5=IPOD）
	 * 
	 * @param context
	 * @return
	 */
	protected static String getscreenSize(Context context)
	{
		DisplayMetrics metric = new DisplayMetrics();
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(metric);
		int width = metric.widthPixels; // 屏幕宽度（像素）
		int height = metric.heightPixels; // 屏幕高度（像素）
		// 同样的分辨率，密度不同，则屏幕尺寸不同
		double diagonalPixels = Math.sqrt(Math.pow(width, 2) + Math.pow(height, 2));
		// density times 160 approximates dpi, so this is the diagonal in inches; e.g. 1080×1920 at
		// density 3.0 gives about 2202.9 / 480 ≈ 4.6, so "1".
		double screenSize = diagonalPixels / (160 * metric.density);
		if (screenSize >= 15.0)
		{
			return "3";
		}
		else if (!(screenSize < 15.0) || !(screenSize >= 7.0))
		{
			if (screenSize < 7.0)
			{
				// Below 7 inches, codename "W" gives "4" under 3 inches and "5" otherwise; any
				// other codename gives "1".
				if (Build.VERSION.CODENAME.equals("W"))
				{
					if (screenSize < 3.0)
					{
						return "4";
					}
					else
					{
						return "5";
					}
				}
				else
				{
					return "1";
				}
			}
		}
		else
		{
			return "2";
		}

		return "1";

	}

	/**
	 * 获取网络类型
	 * 
	 * @param context
	 * @return
	 *         <ul>
	 *         <li>0： 无网络或未识别的移动网络</li>
	 *         <li>1： Wfi</li>
	 *         <li>2： 2G</li>
	 *         <li>3： 3G</li>
	 *         <li>4： 4G</li>
	 *         <li>5： 其它</li>
	 */
	public static int getNetWorkType(Context context)
	{

		// 读取网络状态
		ConnectivityManager connectivityManager = (ConnectivityManager) RenrelixApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
		// Connectivity comes from the application instance and telephony from the given context.
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		telephonyManager.getNetworkType();
		// No active network gives 0.
		if (!Helper.isNotNull(networkInfo))
		{
			return 0;

		}
		else
		{
			switch (networkInfo.getType())
			{
			case ConnectivityManager.TYPE_WIFI:

				return 1;
			case ConnectivityManager.TYPE_MOBILE:
				// The if governs the whole inner switch; a null TelephonyManager or an unlisted
				// mobile type falls to break and returns 0, while NETWORK_TYPE_UNKNOWN gives 5.
				if (Helper.isNotNull(telephonyManager))

					switch (telephonyManager.getNetworkType())
					{
					case TelephonyManager.NETWORK_TYPE_1xRTT: // ~ 50-100 kbps
						return 2;
					case TelephonyManager.NETWORK_TYPE_CDMA: // ~ 14-64 kbps
						return 2;
					case TelephonyManager.NETWORK_TYPE_EDGE: // ~ 50-100 kbps
						return 2;
					case TelephonyManager.NETWORK_TYPE_EVDO_0: // ~ 400-1000 kbps
						return 3;
					case TelephonyManager.NETWORK_TYPE_EVDO_A: // ~ 600-1400
																// kbps
						return 3;
					case TelephonyManager.NETWORK_TYPE_GPRS: // ~ 100 kbps
						return 2;
					case TelephonyManager.NETWORK_TYPE_HSDPA: // ~ 2-14 Mbps
						return 3;
					case TelephonyManager.NETWORK_TYPE_HSPA: // ~ 700-1700 kbps
						return 3;
					case TelephonyManager.NETWORK_TYPE_HSUPA: // ~ 1-23 Mbps
						return 3;
					case TelephonyManager.NETWORK_TYPE_UMTS: // ~ 400-7000 kbps
						return 3;
					case TelephonyManager.NETWORK_TYPE_EHRPD: // ~ 1-2 Mbps
						return 3;
					case TelephonyManager.NETWORK_TYPE_EVDO_B: // ~ 5 Mbps
						return 3;
					case TelephonyManager.NETWORK_TYPE_HSPAP: // ~ 10-20 Mbps
						return 3;
					case TelephonyManager.NETWORK_TYPE_IDEN: // ~25 kbps
						return 2;
					case TelephonyManager.NETWORK_TYPE_LTE: // ~ 10+ Mbps
						return 4;
					case TelephonyManager.NETWORK_TYPE_UNKNOWN:

						return 5;

					}
				break;

			default:
				// Any other connection type, such as Ethernet or Bluetooth, gives 5.
				return 5;

			}
		}

		return 0;
	}

	/**
	 * getEndDate writes keys with this prefix, but getContinued reads only the start key.
	 */
	private static final String PREFERENCES_END = "SPM_END_";

	public static final String PREFERENCES_STAR = "SPM_STAR_";

	private static final String PREFERENCES_RANDOM = "SPM_RANDOM";

	/**
	 * 生成某个key的开始时间
	 * 
	 * @param key
	 * @return
	 */
	public static final String getCreateDate(String key)
	{
		SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT);
		// Timestamps have second precision in the device's default time zone.
		String startDate = dateFormat.format(new Date());
		PreferencesHelper.getInstance().putString(PREFERENCES_STAR + key, startDate);
		// Returns the value read back from preferences right after writing it.
		String result = PreferencesHelper.getInstance().getString(PREFERENCES_STAR + key);
		return result;
	}

	/**
	 * 生成某个key的结束时间
	 * 
	 * @param key
	 * @return
	 */
	public static final String getEndDate(String key)
	{

		SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT);
		String endDate = dateFormat.format(new Date());
		PreferencesHelper.getInstance().putString(PREFERENCES_END + key, endDate);
		String result = PreferencesHelper.getInstance().getString(PREFERENCES_END + key);

		return result;
	}

	/**
	 * 停留时间（秒）:=当前时间—该key的开始时间
	 * 
	 * @param key
	 * @return
	 */
	public static final String getContinued(String key)
	{

		// Both ends are parsed from second-precision strings, so the result is whole seconds; e.g.
		// a start of 10:00:00 and now 10:01:30 gives 90000 ms, so "90".
		SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT);
		String startDate = PreferencesHelper.getInstance().getString(PREFERENCES_STAR + key);
		String endDate = dateFormat.format(new Date());
		long durationMillis = 0;
		try
		{
			long endMillis = dateFormat.parse(endDate).getTime();
			long startMillis = dateFormat.parse(startDate).getTime();

			durationMillis = endMillis - startMillis;

		}
		catch (ParseException e)
		{
			// An unparseable start date is only logged, and the duration stays 0.
			e.printStackTrace();
		}
		return String.valueOf(durationMillis / 1000);
	}

	/**
	 * 随机数，每个页面的唯一标识 ,
	 *
	 * @param length
	 *            随机字符串长度
	 */
	public static final void setRandomString(int length)
	{
		// 随机字符串的随机字符库
		String KeyString = "abcdefghijklmnopqrstuvwxyz0123456789";
		Random r = new Random();
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < length; i++)
		{
			// Each of the length characters is drawn uniformly from the 36 letters and digits;
			// spmInit uses 10, and each call replaces the stored id.
			sb.append(KeyString.charAt(r.nextInt(KeyString.length())));
		}
		PreferencesHelper.getInstance().putString(PREFERENCES_RANDOM, sb.toString());
	}

	public static final String getRandomString()
	{
		return PreferencesHelper.getInstance().getString(PREFERENCES_RANDOM);
	}

	/**
	 * 
	 * 
	 * @description: 生成事件来源
	 * @param landmu
	 * @param pindao
	 * @return
	 */
	public static final String getEventSource(String landmu, String pindao)
	{
		// e.g. landmu "3", pindao "7" gives "1.<SMP_ZHANDIAN_BIAOSHI>.3.0.7.0.0".
		return "1." + SmpConstants.SMP_ZHANDIAN_BIAOSHI + "." + landmu + ".0." + pindao + ".0" + ".0";
	}

	public static final String getTargetSource(String landmu)
	{
		return "1." + SmpConstants.SMP_ZHANDIAN_BIAOSHI + "." + landmu + ".0";
	}

	public static final String getEventArgument(String result, String starttime, String endtime, String continued)
	{
		// Fields are joined with commas and not escaped, so a comma inside a value adds an extra
		// field.
		return result + "," + starttime + "," + endtime + "," + continued;
	}

	/**
	 * 赋默认值
	 */
	public static void initSource()
	{
		// Resets both source keys to "0", the same values setSource(landmu) uses for the channel.
		PreferencesHelper.getInstance().putString("KEY_SOURCE_LANMU", "0");
		PreferencesHelper.getInstance().putString("KEY_SOURCE_PINDAO", "0");
	}

	/**
	 * 保存前一页的栏目和频道
	 * 
	 * @param landmu
	 * @param pindao
	 */
	public static void setSource(String landmu, String pindao)
	{
		PreferencesHelper.getInstance().putString("KEY_SOURCE_LANMU", landmu);
		PreferencesHelper.getInstance().putString("KEY_SOURCE_PINDAO", pindao);
	}

	/**
	 * 设置前一页（仅设置栏目，频道为0）
	 * 
	 * @param landmu
	 */
	public static void setSource(String landmu)
	{
		PreferencesHelper.getInstance().putString("KEY_SOURCE_LANMU", landmu);
		PreferencesHelper.getInstance().putString("KEY_SOURCE_PINDAO", "0");
	}

}
