/*
 * Paging handler for the article list: a pull resets the page index to 0 and requests articles
 * with code 10001, and a footer pull increments the index and keeps the footer's auto-refresh on
 * while the index is below the page total.
 */
package unnamed;

import com.bradavia.android.fragment.gonglue.GonglueListFragment;
import com.handmark.pulltorefresh.library.PullToRefreshListView.OnRefreshListener;

public class GonglueListRefreshListener implements OnRefreshListener {
	final GonglueListFragment fragment;

	public GonglueListRefreshListener(GonglueListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		GonglueListFragment.setPageIndex(this.fragment, 0);
		GonglueListFragment.requestArticles(this.fragment, 10001);
	}

	@Override
	public void onRefreshFooter() {
		GonglueListFragment.incrementPageIndex(this.fragment);
		if (GonglueListFragment.getPageTotal(this.fragment) > GonglueListFragment.getPageIndex(this.fragment)) {
			GonglueListFragment.getListView(this.fragment).hideFooterRefresh(false);
			GonglueListFragment.getListView(this.fragment).enableAutoRefreshFooter(true);
		} else {
			GonglueListFragment.getListView(this.fragment).hideFooterRefresh(false);
			// Once the index reaches the total, the footer's auto-refresh is switched off.
			GonglueListFragment.getListView(this.fragment).enableAutoRefreshFooter(false);
			GonglueListFragment.requestArticles(this.fragment, 10002);
		}
	}
}
