/*
 * Pull-to-refresh paging for the activity list. A pull at the top requests the first page. A
 * footer pull advances the page counter, then either requests the next page or, once past the last
 * page, hides the footer and turns off its automatic refresh.
 */
package unnamed;

import com.bradavia.android.fragment.FuliActivityPagerFragment;
import com.handmark.pulltorefresh.library.PullToRefreshListView.OnRefreshListener;

public class FuliActivityPagerRefreshListener implements OnRefreshListener {
	final FuliActivityPagerFragment fragment;

	public FuliActivityPagerRefreshListener(FuliActivityPagerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		FuliActivityPagerFragment.requestFirstPage(fragment);
	}

	@Override
	public void onRefreshFooter() {
		FuliActivityPagerFragment.incrementPageNum(fragment);
		// The counter is incremented before this check; e.g. with pageTotal 3, a pageNum of 2
		// gives 3 > 3, which is false, so the next page is requested, while a pageNum of 3 gives 4
		// > 3 and loading stops.
		if (FuliActivityPagerFragment.getPageNum(fragment) + 1 > FuliActivityPagerFragment.getPageTotal(fragment)) {
			FuliActivityPagerFragment.getListView(fragment).hideFooterRefresh(true);
			FuliActivityPagerFragment.getListView(fragment).enableAutoRefreshFooter(false);
		} else {
			FuliActivityPagerFragment.requestNextPage(fragment);
		}
	}

}
