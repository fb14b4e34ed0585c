/*
 * Builds an encoded identification string made of three sections joined by '&': device data, app
 * data and user login fields. The device and app sections are built once and kept in static
 * caches. Later calls reuse them even if the locale, network type or BSSID has changed since. The
 * user section is rebuilt on every call, and each null argument becomes an empty value. The joined
 * text is passed through EncryptHelper.encryptByDesWithBase64 before it is returned.
 */
package com.bradavia.android.helper;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.webkit.WebView;

import com.renrelix.android.fw2.utils.AppHelper;
import com.renrelix.android.fw2.utils.EncryptHelper;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.PreferencesHelper;
import com.renrelix.android.fw2.utils.app.RenrelixApplication;

import java.util.Locale;

public class UserAgentHelper {

	/**
	 * Joins the key=value pairs inside each section and also the three sections, so the final text
	 * is one flat list separated by &.
	 */
	private static final String separator = "&";

	/**
	 * 机器基本信息
	 */
	private static String deviceInfoCache = null;

	private static String spareCache = null;

	/**
	 * 软件信息
	 */
	private static String projectInfoCache = null;

	/**
	 * Same as calling getUserAgent1 with 0, so every user field comes out empty.
	 */
	public static String getUserAgent1() {
		return getUserAgent1(0);
	}

	/**
	 * User-Agent1 = 设备基本信息&软件信息&用户信息 pageSource：页面来源
	 */
	public static String getUserAgent1(int pageSource) {
		// Passes null for every user field, which getUserInfo writes as empty values such as
		// uno=&login=.
		return getUserAgent1(pageSource, null, null, null, null, null, null, null, null);
	}

	/**
	 * User-Agent1 = 设备基本信息&软件信息&用户信息 pageSource 页面来源 uno 用户id loginAcc
	 * 登录账号 loginKey 登录密钥 loginNickName 登录昵称 loginTypeCode 登录类型ID bbsLoginSource
	 * 论坛登录来源 bbsTuTuUserToken 图图认证cookie的UserToken(UTI)值 bbsTuTuUserId 图图认证cookie的用户标识(UID)值
	 */
	public static String getUserAgent1(int pageSource, String loginAcc,
			String loginKey, String loginNickName, String uno,
			String loginTypeCode, String bbsLoginSource, String bbsTuTuUserToken,
			String bbsTuTuUserId) {
		// 获取并装配设备基本信息
		String deviceInfo = getDeviceInfo();

		// 获取并装配软件信息
		String projectInfo = getProjectInfo();
		// 获取并装配用户配置信息
		String userInfo = getUserInfo(loginAcc, loginKey, loginNickName, uno,loginTypeCode, bbsLoginSource, bbsTuTuUserToken, bbsTuTuUserId);

		// Order is fixed: device section, then app section, then user section.
		StringBuilder userAgent1 = new StringBuilder();
		userAgent1.append(deviceInfo).append(separator).append(projectInfo).append(separator).append(userInfo);

		// The whole joined string is encoded, so callers never receive the plain key=value text.
		String userAgentEncrypt1 = EncryptHelper.encryptByDesWithBase64(userAgent1.toString(), "CHANGEME");
		return userAgentEncrypt1;
	}

	/**
	 * 设备信息
	 * 
	 * @return
	 */
	protected static String getDeviceInfo() {
		String deviceInfo;
		// A null or empty cache triggers a rebuild. Once built, the value stays as first read
		// until the process ends.
		if (Helper.isNotEmpty(deviceInfoCache)) {
			deviceInfo = deviceInfoCache;
		} else {
			StringBuilder deviceInfoStr = new StringBuilder();

			// mtype joins manufacturer and model with one space, so maker M and model X1 give
			// mtype=M X1.
			deviceInfoStr.append("sid=").append(AppHelper.getSID()).append(separator)
					.append("bssid=").append(getBssid()).append(separator)
					.append("dt=51")
					.append(separator)
					.append("mtype=")
					.append(Build.MANUFACTURER.concat(" ").concat(Build.MODEL)).append(separator)
					.append("lang=").append(Locale.getDefault().getLanguage()).append(separator)
					.append("net=").append(getNetWorkType()).append(separator)
					.append("mac=").append(AppHelper.getMacAddress()).append(separator)
					.append("osver=").append(Build.VERSION.RELEASE).append(separator)
					.append("openid=").append(AppHelper.getOpenUDID(RenrelixApplication.getInstance()));
			deviceInfoCache = deviceInfoStr.toString();
			deviceInfo = deviceInfoCache;
		}
		return deviceInfo;
	}

	/**
	 * 软件基本信息
	 * 
	 * @return
	 */
	protected static String getProjectInfo() {
		String projectInfo;
		if (Helper.isNotEmpty(projectInfoCache)) {
			projectInfo = projectInfoCache;
		} else {
			// A WebView is created only to read its default user-agent text. This happens only
			// when the cache is empty.
			WebView webView = new WebView(RenrelixApplication.getInstance());
			StringBuilder projectInfoStr = new StringBuilder();

			projectInfoStr.append("pid=").append(AppHelper.getCurrentPid()).append(separator)
					.append("pt=11").append(separator)
					.append("ch=").append(AppHelper.getCurrentChannel()).append(separator)
					.append("ver=").append(AppHelper.getCurrentVersion()).append(separator)
					.append("ua=").append(webView.getSettings().getUserAgentString());
			// Destroyed right after the setting is read, so the temporary view is not kept.
			webView.destroy();
			projectInfoCache = projectInfoStr.toString();
			projectInfo = projectInfoCache;
		}
		return projectInfo;
	}

	public static String getsFid() {
		String sf = PreferencesHelper.getInstance().getString("KEY_PLATE_ID");
		sf = PreferencesHelper.getInstance().getString("KEY_PLATE_ID");
		return sf;
	}

	/**
	 * Returns null when the package lookup fails. It also returns null when the application has no
	 * meta-data bundle, because the resulting NullPointerException is caught.
	 */
	public static Object getMetaData(Context context, String key) {
		try {
			ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			return appInfo.metaData.get(key);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 用户配置信息
	 * 
	 * @param uno
	 * @param loginAcc
	 * @param loginKey
	 * @param loginNickName
	 * @return
	 */
	protected static String getUserInfo(String loginAcc, String loginKey,
			String loginNickName, String uno, String loginTypeCode,
			String bbsLoginSource, String bbsTuTuUserToken,
			String bbsTuTuUserId) {
		// The section always has all eight keys in the same order. For example, only uno=5 gives
		// uno=5&login=&loginkey=&nickname=&mode=&isbbsbind=&usertoken=&bbsuserID=.
		StringBuilder userInfoStr = new StringBuilder();
		userInfoStr.append("uno=").append((uno == null ? "" : uno)).append(separator)
				.append("login=").append((loginAcc == null ? "" : loginAcc)).append(separator)
				.append("loginkey=").append((loginKey == null ? "" : loginKey)).append(separator)
				.append("nickname=").append((loginNickName == null ? "" : loginNickName)).append(separator)
				.append("mode=").append((loginTypeCode == null ? "" : loginTypeCode)).append(separator)
				.append("isbbsbind=").append((bbsLoginSource == null ? "" : bbsLoginSource)).append(separator)
				.append("usertoken=").append((bbsTuTuUserToken == null ? "" : bbsTuTuUserToken)).append(separator)
				.append("bbsuserID=").append((bbsTuTuUserId == null ? ""
								: bbsTuTuUserId));
		return userInfoStr.toString();
	}

	// 获取网络类型：0 无网络，1 wifi，2 手机流量
	public static int getNetWorkType() {
		// Trace: with no active network the result is 0. Type 1 gives 1, and type 0 or 9 gives 2.
		// Any other connected type, such as 7, keeps the default 2.
		int chartType = 2; // 1 wifi, 2 手机流量 default 2
		ConnectivityManager connectivityManager = (ConnectivityManager) RenrelixApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
		if (Helper.isNotNull(netInfo)) {
			int netType = netInfo.getType();
			switch (netType) {
			case 1: // WIFI
				chartType = 1;
				break;
			case 9: // 网卡直接上网
			case 0: // 手机流量
				chartType = 2;
				break;
			default:
				break;
			}
		} else {
			chartType = 0;
		}
		return chartType;
	}

	public static String getBssid() {
		WifiManager wifi = (WifiManager) RenrelixApplication.getInstance().getSystemService(Context.WIFI_SERVICE);
		// An empty string is returned when the Wi-Fi service or its connection info is missing.
		// Otherwise getBSSID's value is passed on as is, and that value can be null when no
		// network is connected.
		String bssid = "";
		if (Helper.isNull(wifi)) {
			return bssid;
		}
		WifiInfo info = wifi.getConnectionInfo();
		if (Helper.isNull(info)) {
			return bssid;
		}
		bssid = info.getBSSID();
		return bssid;
	}

}
