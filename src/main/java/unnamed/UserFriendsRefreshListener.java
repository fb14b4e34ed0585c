/*
 * Pull-to-refresh listener for the friends list: a pull-down reloads friends through the fragment,
 * while reaching the footer runs an empty handler and loads no further page.
 */
package unnamed;

import com.bradavia.android.fragment.UserFriendsFragment;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * 好友刷新监听
 */
public class UserFriendsRefreshListener implements PullToRefreshListView.OnRefreshListener {

	private final UserFriendsFragment fragment;

	public UserFriendsRefreshListener(UserFriendsFragment userFriendsFragment) {
		super();
		this.fragment = userFriendsFragment;
	}

	@Override
	public void onRefreshFooter() {

	}

	@Override
	public void onRefresh() {
		UserFriendsFragment.reloadFriends(fragment);
	}
}
