/*
 * Pages ForumPlateListFragment's plates: a pull-down reloads page 1 with 10001, and a footer pull
 * moves to the next page and uses 10002.
 */
package unnamed;

import com.bradavia.android.fragment.ForumPlateListFragment;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class ForumPlateListRefreshListener implements
		PullToRefreshListView.OnRefreshListener {

	final ForumPlateListFragment fragment;

	public ForumPlateListRefreshListener(
			ForumPlateListFragment fragment) {

		this.fragment = fragment;
	}

	public void onRefresh() {
		ForumPlateListFragment.setPageNum(this.fragment, 1);
		ForumPlateListFragment.requestPlates(this.fragment, 10001);
	}

	public void onRefreshFooter() {
        // Incremented before the request, so after a fresh refresh two footer pulls request page 2
        // and then page 3.
        ForumPlateListFragment.incrementPageNum(this.fragment);
		ForumPlateListFragment.requestPlates(fragment, 10002);
	}
}
