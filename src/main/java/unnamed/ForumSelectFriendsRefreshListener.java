/*
 * Pull-to-refresh handler for the friend picker: a pull at the top reloads the friends list
 * through the fragment's loadFriendsFor, and a footer pull does nothing.
 */
package unnamed;

import com.bradavia.android.fragment.ForumSelectFriendsFragment;
import com.handmark.pulltorefresh.library.PullToRefreshListView.OnRefreshListener;

public class ForumSelectFriendsRefreshListener implements OnRefreshListener{

	final  ForumSelectFriendsFragment fragment;
	public ForumSelectFriendsRefreshListener(ForumSelectFriendsFragment fragment) {
		this.fragment=fragment;
	}
	
	@Override
	public void onRefresh() {
		ForumSelectFriendsFragment.loadFriendsFor(fragment);
	}

	@Override
	public void onRefreshFooter() {
		
	}

}
