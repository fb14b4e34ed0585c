// Stand-in for the Sina Weibo SDK (single sign-on): there is no Weibo client to sign in on here, so
// an authorisation reports an error to the code's listener at once.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

public class SsoHandler {
	public SsoHandler(Activity activity, AuthInfo authInfo) {
	}

	public void authorize(WeiboAuthListener listener) {
		listener.onWeiboException(new WeiboException("No Weibo client on this device"));
	}

	/** No client activity is ever started, so no result comes back to forward. */
	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
	}
}
