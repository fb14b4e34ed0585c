/*
 * Drives paging of a user's post list: pulling down resets to page 1, reaching the footer advances
 * the page, and each then requests posts with its own request id.
 */
package unnamed;

import com.bradavia.android.fragment.UserPostsFragment;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class UserPostsRefreshListener implements PullToRefreshListView.OnRefreshListener {
	private final UserPostsFragment fragment;

	/**
	 * 构造函数
	 * 
	 * @param userPostsFragment
	 */
	public UserPostsRefreshListener(UserPostsFragment userPostsFragment) {
		super();
		this.fragment = userPostsFragment;
	}

	@Override
	public void onRefreshFooter() {
		// The page number changes before the request so the request uses the new page.
		UserPostsFragment.nextPageNum(fragment);
		UserPostsFragment.requestPostsFor(fragment, 0x2712);
	}

	@Override
	public void onRefresh() {
		UserPostsFragment.setPageNum(fragment, 1);
		UserPostsFragment.requestPostsFor(fragment, 0x2711);
	}
}
