/*
 * Routes clicks on the login page by view id. Two links open the forget-password or register
 * screen through switchToDetailActivity. The login row calls accessDoLogin, and the third-party
 * rows call the matching UserToLoginFragment access method. Most branches first send an analytics
 * event through ProjectHelper.sendUMengEvent with the category "001"; the login and WeChat rows
 * send none. Ids that are not listed are ignored.
 */
package unnamed;

import android.view.View;

import com.bradavia.android.R;
import com.bradavia.android.fragment.ForgetPasswordFragment;
import com.bradavia.android.fragment.UserToLoginFragment;
import com.bradavia.android.fragment.UserToRegisterFragment;
import com.bradavia.android.helper.ProjectHelper;

public class LoginPageClickListener implements View.OnClickListener {

	final UserToLoginFragment	fragment;

	public LoginPageClickListener(UserToLoginFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.txt_forget_password:
				// 友盟
				ProjectHelper.sendUMengEvent(this.fragment.getActivity(), "001", "忘记密码");
				// The bundle is null, so the detail screen is opened with only the fragment class
				// name.
				ProjectHelper.switchToDetailActivity(this.fragment.getActivity(), ForgetPasswordFragment.class.getName(),
						null);
				break;
			case R.id.txt_login_gz7:
				// The login button and the Done key in LoginEditorActionListener both call
				// accessDoLogin.
				UserToLoginFragment.accessDoLogin(this.fragment);
				break;
			case R.id.button_to_register:
				// 友盟
				ProjectHelper.sendUMengEvent(this.fragment.getActivity(), "001", "搞趣账号注册");
				ProjectHelper.switchToDetailActivity(this.fragment.getActivity(), UserToRegisterFragment.class.getName(),
						null);
				break;
			case R.id.txt_login_qq:
				ProjectHelper.sendUMengEvent(this.fragment.getActivity(), "001", "腾讯账号登录");
				// The QQ row passes 2 and the Weibo row passes 1, and these values must match what
				// accessOpenLoginPage expects.
				UserToLoginFragment.accessOpenLoginPage(this.fragment, 2);
				break;
			case R.id.txt_login_sina:
				ProjectHelper.sendUMengEvent(this.fragment.getActivity(), "001", "新浪账号登录");
				UserToLoginFragment.accessOpenLoginPage(this.fragment, 1);
				break;
			case R.id.txt_login_wechat:
				// Unlike the other third-party rows, this one sends no event before it starts
				// WeChat login.
				UserToLoginFragment.accessStartWechatLogin(this.fragment);
				break;
			default:
				break;
		}
	}

}
