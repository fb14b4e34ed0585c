/*
 * Routes clicks on the settings screen by view id. The Weibo button toggles on the saved
 * KEY_IS_AUTH flag. When the flag is false it starts SSO authorization with a WeiboAuthCallback,
 * which sets the flag on success. When it is true it clears the stored token, resets the
 * fragment's token and button text, and sets the flag to false. The quit button logs out, the
 * cache button asks for confirmation and the account row opens the change-password screen.
 */
package unnamed;

import android.view.View;

import com.bradavia.android.R;
import com.bradavia.android.fragment.ChangePasswordFragment;
import com.bradavia.android.fragment.UserSettingFragment;
import com.bradavia.android.helper.AccessTokenKeeper;
import com.bradavia.android.helper.ProjectHelper;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.renrelix.android.fw2.utils.DialogHelper;
import com.renrelix.android.fw2.utils.PreferencesHelper;

public class SettingClickListener implements View.OnClickListener {

	final UserSettingFragment	fragment;

	public SettingClickListener(UserSettingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.id_btn_setting_auth:
				// 友盟
				ProjectHelper.sendUMengEvent(this.fragment.getActivity(), "001", "推送设置");
				// The default is false, so with nothing saved yet a click starts authorization.
				if (!PreferencesHelper.getInstance().getBoolean("KEY_IS_AUTH", false)) {
					// 授权
					UserSettingFragment.getSsoHandler(this.fragment).authorize(new WeiboAuthCallback(fragment));
				}
				else {
					AccessTokenKeeper.clear(this.fragment.getActivity().getApplicationContext());
					// A new empty token replaces the old one instead of null.
					UserSettingFragment.setAccessToken(this.fragment, new Oauth2AccessToken());
					UserSettingFragment.getAuthButton(this.fragment).setText(R.string.fragment_user_setting_no_weibo);
					PreferencesHelper.getInstance().putBoolean("KEY_IS_AUTH", false);
				}
				break;
			case R.id.id_btn_setting_quit:
				// The push aliases are removed on their own thread, and callLogout is called right away
				// without waiting for it to finish.
				new Thread(this.fragment.cacheClearRunnable).start();
				UserSettingFragment.callLogout(this.fragment);
				break;
			case R.id.id_btn_setting_cache:
				// Clearing the cache waits for the confirm button. Cancel has no listener and only closes
				// the dialog.
				DialogHelper.showConfirmDialog(this.fragment.getActivity(), this.fragment.getResources().getString(
						R.string.alert_loginout_title), this.fragment.getResources().getString(
						R.string.alert_loginout_message), true, R.string.alert_confirm_button,
						UserSettingFragment.getAuthCancelListener(this.fragment), R.string.alert_cancel_button, null);
				// The event is sent right after the dialog is shown, before the user picks a
				// button.
				ProjectHelper.sendUMengEvent(this.fragment.getActivity(), "001", "清理缓存");
				break;
			case R.id.id_layout_setting_account:
				ProjectHelper.switchToDetailActivity(this.fragment.getActivity(), ChangePasswordFragment.class.getName(),
						null);
				ProjectHelper.sendUMengEvent(this.fragment.getActivity(), "001", "修改密码");
				break;
			default:
				break;
		}
	}

}
