/*
 * Handles taps in the user center before login. Ten different views, covering the profile area and
 * the bottom shortcuts, all open the login screen; only help-and-service and settings open their
 * own pages, each after an analytics event.
 */
package unnamed;

import android.view.View;

import com.bradavia.android.R;
import com.bradavia.android.fragment.UserBlockToLoginFragment;
import com.bradavia.android.fragment.UserHelpAndServiceFragment;
import com.bradavia.android.fragment.UserSettingFragment;
import com.bradavia.android.fragment.UserToLoginFragment;
import com.bradavia.android.helper.ProjectHelper;

/**
 * 用户登录前点击事件
 */
public class UserBlockToLoginClickListener implements android.view.View.OnClickListener {
	private final UserBlockToLoginFragment fragment;

	public UserBlockToLoginClickListener(UserBlockToLoginFragment userBlockHelper) {
		this.fragment = userBlockHelper;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.lay_user_block_login:/* 登录 */
		case R.id.img_user_icon:
		case R.id.txt_user_block_nickname_show:
		case R.id.txt_user_block_level_show:
		case R.id.txt_user_block_coin_show:
		case R.id.txt_user_block_sign_text:
		case R.id.txt_user_bottom_to_friend:
		case R.id.lay_user_block_top:
		case R.id.txt_user_bottom_to_find:
		case R.id.txt_user_bottom_to_task:
			// The stacked case labels fall through to this one call, which opens the login screen
			// without arguments or analytics.
			ProjectHelper.switchToDetailActivity(fragment.getActivity(), UserToLoginFragment.class.getName(), null);
			break;
		case R.id.txt_help_and_service:/* 帮助与服务 */
			ProjectHelper.sendUMengEvent(fragment.getActivity(), "001", "帮助与服务");
			// Unlike the logged-in menu, these navigations pass no source column.
			ProjectHelper.switchToDetailActivity(fragment.getActivity(), UserHelpAndServiceFragment.class.getName(), null);
			break;
		case R.id.txt_user_block_setting:/* 设置 */
			ProjectHelper.sendUMengEvent(fragment.getActivity(), "001", "用户中心-设置");
			ProjectHelper.switchToDetailActivity(fragment.getActivity(), UserSettingFragment.class.getName(), null);
			break;
		default:
			break;
		}
	}
}
