/*
 * Defines the SharedPreferences keys under which HeadInfoHelper caches the BSSID, IMEI, MAC, model
 * and CPU ABI values, so they survive between runs.
 */
package com.bradavia.android.helper;

	/*
	 * SharedPreference 存储键以某些HeadInfo数据
	 */
	public final class HeadInfoHelper$PreferenceKey {
		public final static String HEAD_INFO_BBSID = "HEAD_INFO_BBSID";
		public final static String HEAD_INFO_IMEI = "HEAD_INFO_IMEI";
		public final static String HEAD_INFO_MAC = "HEAD_INFO_MAC";
		public final static String HEAD_INFO_MODEL = "HEAD_INFO_MODEL";
		public final static String HEAD_INFO_CPUABI = "HEAD_INFO_CPUABI";
	}
