/*
 * Holds encryption keys and on/off flags, and encrypts every value of a request parameter map in
 * place.
 */
package com.bradavia.android.helper;

import com.renrelix.android.fw2.utils.Helper;

import java.util.Map;
import java.util.Set;

/**
 * 
 * file name:EncryptHelper.java
 * 
 */

public class EncryptHelper {
	/*
	 * 加密KEY
	 */
	public static final String KEY = Helper.decodeToStringByBase64("Z2FvN1RlYQ==");

	public static final boolean IS_ENABLE_USER_CENTRE_ENCRY = true;// 用户中心是否开启加密功能
	public static final boolean isEnableEncry = true;// 是否开启加密功能
	public static final String KEY_USER_CENTRE = Helper
			.decodeToStringByBase64("bjg0bVVja3pGQ2w2eXMxQTZXSmk3UTFwaTVpVmxnVjc=");// 用户中心加密KEY

	/**
	 * Replaces each value with its XXTEA-plus-Base64 form from the framework EncryptHelper,
	 * writing back into the same map that is returned; an empty map by Helper.isEmpty is returned
	 * unchanged. Only existing keys are updated during the keySet loop, so no entries are added or
	 * removed.
	 */
	public static Map<String, String> encrytRequestParams(Map<String, String> maps) {
		if (!Helper.isEmpty(maps)) {
			Set<String> keys = maps.keySet();
			for (String key : keys) {
				String value = maps.get(key);
				value = com.renrelix.android.fw2.utils.EncryptHelper.encryptByXXTEAWithBase64(value, "YOUR_XXTEA_KEY");
				maps.put(key, value);
			}
		}
		return maps;
	}
}
