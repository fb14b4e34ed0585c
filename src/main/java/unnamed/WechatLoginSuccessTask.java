/*
 * Carries the four token fields from WechatTokenFetchTask to the UI thread and passes them, with
 * the owner's fragment, to accessSsoLogin.
 */
package unnamed;

import com.bradavia.android.fragment.UserToLoginFragment;

class WechatLoginSuccessTask implements Runnable {

	final WechatTokenFetchTask	owner;
	final String				accessToken;
	final String				openId;
	final String				expiresIn;
	final String				refreshToken;

	WechatLoginSuccessTask(WechatTokenFetchTask owner, String accessToken, String openId, String expiresIn,
			String refreshToken) {
		this.owner = owner;
		this.accessToken = accessToken;
		this.openId = openId;
		this.expiresIn = expiresIn;
		this.refreshToken = refreshToken;
	}

	@Override
	public void run() {
		// Values missing from the JSON arrive as empty strings from optString and are passed on
		// unchecked.
		UserToLoginFragment.accessSsoLogin(this.owner.fragment, accessToken, openId,
				expiresIn, refreshToken);
	}
}
