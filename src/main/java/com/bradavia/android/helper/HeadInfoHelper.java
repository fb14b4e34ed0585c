/*
 * Builds a map of device and app header values and signs it with an MD5 hash, and separately
 * builds an encoded user-agent string for forum requests. getMasterHeadInfo gathers fixed fields,
 * screen, channel, network and device identifiers. getCurrentHeaderWithHsign sorts the keys, joins
 * them as key=value pairs, appends the decoded salt and adds the lowercase MD5 as "hsign". The
 * identifier getters check a static field, then PreferencesHelper, then the system, and cache any
 * non-empty system value in both, so a value found once is reused in the process and on later
 * runs.
 */
package com.bradavia.android.helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.webkit.WebView;

import com.renrelix.android.fw2.helper.RequestHelper;
import com.renrelix.android.fw2.utils.AppHelper;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.PreferencesHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class HeadInfoHelper {

	/**
	 * Stored Base64-encoded and decoded on each signing call before it is appended to the joined
	 * pairs.
	 */
	private static String signSalt = "SUtka21uYjg2QmY=";// 签名生成盐值
	private static String bbsId = null;
	private static String cpuAbi = null;
	private static String imei = null;
	private static String mac = null;
	private static String model = null;

	/**
	 * 获取带签名的Header
	 * 
	 * @param context
	 * @param headInfos
	 * @return
	 */
	public static Map<String, String> getCurrentHeaderWithHsign(Context context,
			Map<String, String> headInfos) {

		// A null headInfos gets a fresh map from getMasterHeadInfo; a map that is passed in is
		// modified in place and returned.
		if (null == headInfos) {
			headInfos = getMasterHeadInfo(context);
		}
		// 将Map以键按升序排序
		List<String> headKeyLists = new ArrayList<String>(headInfos.keySet());
		// Sorting makes the signature independent of map iteration order; for example {b=2, a=1}
		// is joined as "a=1&b=2" before the salt is appended. A map that already holds "hsign" has
		// that old value included in the signed text and then overwritten.
		Collections.sort(headKeyLists);

		String tempContacted = "";
		// 按排序后的键拼接键值对
		for (int i = 0; i < headKeyLists.size(); i++) {
			String headKey = headKeyLists.get(i);
			String headValue = headInfos.get(headKeyLists.get(i));
			// Only the last pair omits the trailing "&"; a null value is joined as the text
			// "null".
			if (i != headKeyLists.size() - 1) {
				tempContacted = tempContacted + headKey + "=" + headValue + "&";
			} else {
				tempContacted = tempContacted + headKey + "=" + headValue;
			}
		}
		tempContacted = tempContacted.concat(Helper
				.decodeToStringByBase64(signSalt));
		headInfos.put("hsign",
				Helper.encryptByMD5(tempContacted).toLowerCase());

		return headInfos;
	}

	/**
	 * Builds a query-style string of SID, device, locale, network, MAC, OS, openid, pid, channel,
	 * version and user-agent values, several empty user fields and the given fid, then encodes it
	 * with simpleEncode. A WebView is created only to read its default user-agent string and is
	 * destroyed right away.
	 */
	public static String getForumNeedUserAgent1(Context context, String fid) {
		WebView webView = new WebView(context);
		String userAgent = webView.getSettings().getUserAgentString();
		webView.destroy();
		String packaeName = "sid=" + AppHelper.getSID() + "&dt=51"
				+ "&mtype="
				+ (Build.MANUFACTURER.concat(" ").concat(Build.MODEL))
				+ "&lang=" + Locale.getDefault().getLanguage() + "&net="
				+ RequestHelper.getNetWorkType() + "&mac="
				+ AppHelper.getMacAddress() + "&osver=" + Build.VERSION.RELEASE
				+ "&openid=" + AppHelper.getDeviceUniqueString(context)
				+ "&pid=" + AppHelper.getCurrentPid() + "&pt=11" + "&ch="
				+ AppHelper.getCurrentChannel() + "&ver="
				+ AppHelper.getCurrentVersion() + "&ua="
				+ userAgent
				+ "&uno=" + "" + "&login=" + "" + "&loginkey=" + ""
				+ "&nickname=" + "" + "&mode=" + "" + "&isbbsbind=" + ""
				+ "&usertoken=" + "" + "&fid=" + fid;
		String packaegEnc = com.renrelix.android.fw2.utils.EncryptHelper.simpleEncode("", 0, packaeName);
		// Every occurrence of the first three characters, not just the first, gets the same three
		// random characters appended; for example "abcXabc" with random "xyz" becomes
		// "abcxyzXabcxyz". An encoded result shorter than three characters makes substring throw.
		String firststr = packaegEnc.substring(0, 3);
		packaegEnc = packaegEnc.replace(firststr, firststr
				.concat(Helper.createRandomString(3)));
		return packaegEnc;
	}

	/**
	 * 获取Header
	 * 
	 * @param context
	 * @return
	 */
	public static Map<String, String> getMasterHeadInfo(Context context) {
		// Returns a new map on each call; fixed fields and screen, network and meta-data values
		// are read now, while the identifiers go through the cached getters.
		Map<String, String> headInfos = new HashMap<String, String>();

		// 版本
		headInfos.put("pv", "1.1");
		// 设备类型
		headInfos.put("devicetype", "2");
		// 操作系统语言编码
		headInfos.put("applang", "3");
		// 设备分辨率
		headInfos.put("resolution", AppHelper.getScreenWidth() + "x"
				+ AppHelper.getScreenHeight());
		// 设备唯一ID
		headInfos.put("openid", AppHelper.getDeviceUniqueString(context));
		// 操作系统类型
		headInfos.put("ostype", "1");
		// SDK版本
		headInfos.put("sdkversion", String.valueOf(Build.VERSION.SDK_INT));
		// 像素密度
		headInfos.put("density", String.valueOf(context.getResources()
				.getDisplayMetrics().densityDpi));
		// 渠道号
		// 应用安装渠道
		Object ch = AppHelper.getMetaData(context, "MASTER_CH");
		// A missing MASTER_CH meta-data value and the literal text "{CHANNEL}" both send channel
		// "0".
		if (Helper.isNotNull(ch) && !"{CHANNEL}".equals(ch)) {
			headInfos.put("channel", String.valueOf(ch));
		} else {
			headInfos.put("channel", "0");
		}

		// 网络状态
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network the nettype key is left out of the map; on Wi-Fi it carries the
		// SSID from WifiManager, and on any other network type it is the fixed text "Moblie".
		NetworkInfo info = manager.getActiveNetworkInfo();
		if (Helper.isNotNull(info)) {
			if (info.getType() == ConnectivityManager.TYPE_WIFI) {
				WifiManager wifiManager = (WifiManager) context
						.getSystemService(Context.WIFI_SERVICE);
				WifiInfo wifiInfo = wifiManager.getConnectionInfo();
				headInfos.put("nettype", wifiInfo.getSSID());
			} else {
				headInfos.put("nettype", "Moblie");
			}
		}
		// BSSID
		headInfos.put("bssid", getBbsId());
		// bssid, abi, device, mac and model come from the cached getters below, each of which
		// returns its own fallback text when no value is found.
		headInfos.put("abi", getCpuAbi());
		// 设备IMEI
		headInfos.put("device", getImei(context));
		// MAC
		headInfos.put("mac", getMac());
		// 手机型号
		headInfos.put("model", getModel());
		// 随机数
		headInfos.put("ts", String.valueOf(Helper.getRandomNum(10)));
		// 安装客户端版本号
		headInfos.put("cv", String.valueOf(152));
		// 应用PID
		Object pid = AppHelper.getMetaData(context, "RENRELIX_PID");
		// A missing RENRELIX_PID meta-data value is sent as "0".
		if (Helper.isNotNull(pid)) {
			headInfos.put("pid", String.valueOf(pid));
		} else {
			headInfos.put("pid", "0");
		}

		return headInfos;
	}

	/**
	 * Looks in the static field, then preferences, then RequestHelper.getBssid(); only a non-empty
	 * system value is persisted, so an empty one is looked up again on the next call. When all
	 * three are empty it returns the text null wrapped in double quotes, unlike the bare "null"
	 * that the other getters return.
	 */
	private static String getBbsId() {
		if (Helper.isEmpty(bbsId)) {
			bbsId = PreferencesHelper.getInstance().getString(
					HeadInfoHelper$PreferenceKey.HEAD_INFO_BBSID);
		}
		if (Helper.isEmpty(bbsId)) {
			bbsId = RequestHelper.getBssid();
			if (Helper.isNotEmpty(bbsId)) {
				PreferencesHelper.getInstance().putString(
						HeadInfoHelper$PreferenceKey.HEAD_INFO_BBSID, bbsId);
			}
		}
		return TextUtils.isEmpty(bbsId) ? "\"null\"" : bbsId;
	}

	/**
	 * IMEI
	 * 
	 * @param context
	 * @return
	 */
	private static String getImei(Context context) {

		// Same lookup order, with TelephonyManager.getDeviceId() as the system source; if it
		// returns nothing, the text "null" is sent and the lookup is repeated next time.
		if (Helper.isEmpty(imei)) {
			imei = PreferencesHelper.getInstance().getString(
					HeadInfoHelper$PreferenceKey.HEAD_INFO_IMEI);
		}
		if (Helper.isEmpty(imei)) {
			imei = ((TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
			if (Helper.isNotEmpty(imei)) {
				PreferencesHelper.getInstance().putString(
						HeadInfoHelper$PreferenceKey.HEAD_INFO_IMEI, imei);
			}
		}
		return TextUtils.isEmpty(imei) ? "null" : imei;
	}

	/**
	 * CPU 架构
	 * 
	 * @return
	 */

	private static String getCpuAbi() {

		if (Helper.isEmpty(cpuAbi)) {
			cpuAbi = PreferencesHelper.getInstance().getString(
					HeadInfoHelper$PreferenceKey.HEAD_INFO_CPUABI);
		}
		if (Helper.isEmpty(cpuAbi)) {
			// Build.CPU_ABI is the system source here; the result is persisted only when it is
			// non-empty.
			cpuAbi = android.os.Build.CPU_ABI;
			if (Helper.isNotEmpty(cpuAbi)) {
				PreferencesHelper.getInstance().putString(
						HeadInfoHelper$PreferenceKey.HEAD_INFO_CPUABI, cpuAbi);
			}
		}
		return TextUtils.isEmpty(cpuAbi) ? "null" : cpuAbi;
	}

	/**
	 * Mac
	 */
	private static String getMac() {
		if (Helper.isEmpty(mac)) {
			mac = PreferencesHelper.getInstance().getString(
					HeadInfoHelper$PreferenceKey.HEAD_INFO_MAC);
		}
		if (Helper.isEmpty(mac)) {
			mac = AppHelper.getMacAddress();
			if (Helper.isNotEmpty(mac)) {
				PreferencesHelper.getInstance().putString(
						HeadInfoHelper$PreferenceKey.HEAD_INFO_MAC, mac);
			}
		}
		// The fallback is twelve zeros, the length of a MAC address written without separators.
		return TextUtils.isEmpty(mac) ? "000000000000" : mac;
	}

	private static String getModel() {
		if (Helper.isEmpty(model)) {
			model = PreferencesHelper.getInstance().getString(
					HeadInfoHelper$PreferenceKey.HEAD_INFO_MODEL);
		}
		if (Helper.isEmpty(model)) {
			// Manufacturer and model are joined with a single space, the same value that
			// getForumNeedUserAgent1 sends as mtype.
			model = (Build.MANUFACTURER.concat(" ").concat(Build.MODEL));
			if (Helper.isNotEmpty(model)) {
				PreferencesHelper.getInstance().putString(
						HeadInfoHelper$PreferenceKey.HEAD_INFO_MODEL, model);
			}
		}
		return TextUtils.isEmpty(model) ? "null" : model;
	}
}
