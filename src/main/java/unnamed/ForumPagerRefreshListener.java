/*
 * Reloads ForumPagerFragment's plate classes on pull-down, after setting its page number to 0
 * rather than the 1 the other list refreshers use. Footer pulls do nothing.
 */
package unnamed;

import com.bradavia.android.fragment.ForumPagerFragment;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class ForumPagerRefreshListener implements
		PullToRefreshListView.OnRefreshListener {

	final ForumPagerFragment fragment;

	public ForumPagerRefreshListener(
			ForumPagerFragment fragment) {

		this.fragment = fragment;
	}

	public void onRefresh() {
		ForumPagerFragment.setPageNum(this.fragment, 0);
		ForumPagerFragment.callLoadPlateClasses(this.fragment);
	}

	public void onRefreshFooter() {
	}
}
