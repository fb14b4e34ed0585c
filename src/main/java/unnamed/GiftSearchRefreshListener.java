/*
 * Paging handler for gift search results: a pull resets the page index to 0 and requests in
 * refresh mode, and a footer pull advances the index and requests the next page in load-more mode.
 */
package unnamed;

import com.bradavia.android.fragment.gift.GiftSearchFragment;
import com.handmark.pulltorefresh.library.PullToRefreshListView.OnRefreshListener;

public class GiftSearchRefreshListener implements OnRefreshListener {
	final GiftSearchFragment fragment;

	public GiftSearchRefreshListener(GiftSearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefreshFooter() {
		GiftSearchFragment.increasePageIndex(this.fragment);
		// The index is incremented before the check, so with 3 pages, footer pulls request indices
		// 1 and 2, and a third pull, reaching 3, requests nothing.
		if (GiftSearchFragment.getPageIndex(this.fragment) < GiftSearchFragment.getPageCount(this.fragment)) {
			GiftSearchFragment.requestSearch(this.fragment, GiftSearchFragment.getLoadMoreMode(this.fragment), GiftSearchFragment.getKeyword(this.fragment));
			if (GiftSearchFragment.getCurrentPage(this.fragment) == GiftSearchFragment.getPageCount(this.fragment) - 1) {
				GiftSearchFragment.getListView(this.fragment).hideFooterRefresh(true);
				GiftSearchFragment.getListView(this.fragment).enableAutoRefreshFooter(false);
			}
		}
	}

	@Override
	public void onRefresh() {
		GiftSearchFragment.setPageIndex(this.fragment, 0);
		GiftSearchFragment.requestSearch(this.fragment, GiftSearchFragment.getRefreshMode(this.fragment), GiftSearchFragment.getKeyword(this.fragment));
	}
}
