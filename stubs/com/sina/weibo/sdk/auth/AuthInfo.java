// Stand-in for the Sina Weibo SDK (authorisation); no Weibo client or server here.
package com.sina.weibo.sdk.auth;

import android.content.Context;

/** App key, redirect URL and scope of an authorisation; the code's placeholder key stays as given. */
public class AuthInfo {
	private final String appKey;

	public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
		this.appKey = appKey;
	}

	public String getAppKey() {
		return appKey;
	}
}
