/*
 * Item listener for the friends list whose onItemClick has an empty body, so tapping a friend
 * triggers nothing; the stored fragment reference is not read in this class.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.bradavia.android.fragment.UserFriendsFragment;

/**
 * 好友列表点击监听
 */
public class UserFriendsItemClickListener implements AdapterView.OnItemClickListener {

	private final UserFriendsFragment fragment;

	public UserFriendsItemClickListener(UserFriendsFragment userFriendsFragment) {
		super();
		this.fragment = userFriendsFragment;
	}

	@Override
	public void onItemClick(AdapterView<?> view, View target, int position, long id) {
	}

}
