// Stand-in for the Sina Weibo SDK (utilities).
package com.sina.weibo.sdk.utils;

import java.util.UUID;

public class Utility {
	/** A unique id for a share object. */
	public static String generateGUID() {
		return UUID.randomUUID().toString().replace("-", "");
	}
}
