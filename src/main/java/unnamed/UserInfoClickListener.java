/*
 * Opens another user's posts or friends from their info screen, passing the id from
 * UserInfoFragment.getBbsUserId under KEY_COMMENT_USER_BBSID. Each tap sends an analytics event
 * first, then opens the target fragment in a detail activity.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.bradavia.android.R;
import com.bradavia.android.fragment.UserFriendsFragment;
import com.bradavia.android.fragment.UserInfoFragment;
import com.bradavia.android.fragment.UserPostsFragment;
import com.bradavia.android.helper.ProjectHelper;

/**
 * 某用户点击监听
 */
public class UserInfoClickListener implements View.OnClickListener {
	private final UserInfoFragment fragment;

	public UserInfoClickListener(UserInfoFragment userInfoFragment) {
		super();
		this.fragment = userInfoFragment;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.trend_layout: // 他的主题
			ProjectHelper.sendUMengEvent(fragment.getActivity(), "001", "他的主题");
			Bundle bundle = new Bundle();
			bundle.putString("KEY_COMMENT_USER_BBSID", UserInfoFragment.getBbsUserId(fragment));
			ProjectHelper.switchToDetailActivity(fragment.getActivity(), UserPostsFragment.class.getName(), bundle);
			break;
		case R.id.talk_layout: // 他的好友
			ProjectHelper.sendUMengEvent(fragment.getActivity(), "001", "他的好友");
			// Locals declared in one switch case share the scope of the whole switch block, so
			// this case needs a name distinct from bundle above.
			Bundle bundle2 = new Bundle();
			bundle2.putString("KEY_COMMENT_USER_BBSID", UserInfoFragment.getBbsUserId(fragment));
			ProjectHelper.switchToDetailActivity(fragment.getActivity(), UserFriendsFragment.class.getName(), bundle2);
			break;
		default:
			break;
		}
	}
}
