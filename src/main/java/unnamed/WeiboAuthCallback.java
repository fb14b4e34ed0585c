/*
 * Handles the result of Weibo SSO authorization started from the settings screen. onComplete
 * parses a token from the result bundle and stores it on the fragment. A valid session is saved
 * with AccessTokenKeeper, the auth button text is updated and KEY_IS_AUTH is set to true, which
 * SettingClickListener reads to choose between authorizing and clearing. Otherwise, and on an
 * exception or cancel, only a toast is shown.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.bradavia.android.R;
import com.bradavia.android.fragment.UserSettingFragment;
import com.bradavia.android.helper.AccessTokenKeeper;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;
import com.renrelix.android.fw2.utils.PreferencesHelper;

public class WeiboAuthCallback implements WeiboAuthListener {

	final UserSettingFragment	fragment;

	WeiboAuthCallback(UserSettingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onWeiboException(WeiboException e) {
		Toast.makeText(this.fragment.getActivity(), "Auth exception : " + e.getMessage(), Toast.LENGTH_LONG).show();
	}

	@Override
	public void onComplete(Bundle values) {
		// 从 Bundle 中解析 Token
		UserSettingFragment.setAccessToken(this.fragment, Oauth2AccessToken.parseAccessToken(values));
		// Validity is read back from the fragment, so this checks the token that was just stored.
		if (UserSettingFragment.getAccessToken(this.fragment).isSessionValid()) {
			// 保存
			AccessTokenKeeper.writeAccessToken(this.fragment.getActivity(), UserSettingFragment.getAccessToken(this.fragment));
			Toast.makeText(this.fragment.getActivity(), R.string.share_authorize_success, Toast.LENGTH_SHORT).show();
			// 更新
			UserSettingFragment.getAuthButton(this.fragment).setText(R.string.fragment_user_setting_has_weibo);
			// Cache
			PreferencesHelper.getInstance().putBoolean("KEY_IS_AUTH", true);
		}
		else {
			String code = values.getString("code");
			String message = this.fragment.getString(R.string.authorize_failed);
			// The code is appended only when the bundle holds a non-empty one.
			if (!TextUtils.isEmpty(code)) {
				message = message + "\nObtained the code: " + code;
			}
			Toast.makeText(this.fragment.getActivity(), message, Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onCancel() {
		Toast.makeText(this.fragment.getActivity(), R.string.authorize_canceled, Toast.LENGTH_LONG).show();
	}
}
