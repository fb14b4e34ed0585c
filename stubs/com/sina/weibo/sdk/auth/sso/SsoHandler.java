// Stand-in for the Sina Weibo SDK (single sign-on): there is no Weibo client or server here, so an
// authorisation is granted at once, as the client answers a user who agrees: the code's listener
// gets a token, its expiry and a uid made from the app key that asked.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

public class SsoHandler {
	/** Seconds that a granted token lasts. */
	static final long EXPIRES_IN = 30L * 24 * 3600;

	private final AuthInfo authInfo;

	public SsoHandler(Activity activity, AuthInfo authInfo) {
		this.authInfo = authInfo;
	}

	public void authorize(WeiboAuthListener listener) {
		String uid = String.valueOf(authInfo.getAppKey().hashCode() & 0x7fffffff);
		Bundle values = new Bundle();
		values.putString("uid", uid);
		values.putString("access_token", "token-" + uid + "-" + System.currentTimeMillis());
		values.putString("expires_in", String.valueOf(EXPIRES_IN));
		listener.onComplete(values);
	}

	/** The result is handed over in authorize, so none comes back to forward. */
	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
	}
}
