/*
 * Drives paging for the pull-to-refresh list. Pulling the footer advances the page number and asks
 * for the next page while pages remain. Pulling the header resets the page to 0 and reloads the
 * first page.
 */
package unnamed;

import com.bradavia.android.fragment.activity.ActivityPagerFragment;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * @description: <下拉刷新事件监听器>
 */
public class ActivityPagerRefreshListener implements PullToRefreshListView.OnRefreshListener {
	
	final ActivityPagerFragment fragment;
	
	public ActivityPagerRefreshListener(ActivityPagerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefreshFooter() {
		// The page number is raised before the check. With a pack count of 3, footer pulls request
		// pages 1 and 2; at 3 nothing is requested.
		ActivityPagerFragment.nextPageNum(fragment);
		
		if (ActivityPagerFragment.getPageNum(fragment) < ActivityPagerFragment.getPackCount(fragment)) {
			ActivityPagerFragment.requestNextPage(fragment);
			// When getPageNumber equals the last page index (pack count − 1), the footer is hidden
			// and automatic footer refresh is turned off, so no further loads start from the
			// footer.
			if (ActivityPagerFragment.getPageNumber(fragment) == (ActivityPagerFragment.getPackCount(fragment) - 1)) {
				ActivityPagerFragment.getListView(fragment).hideFooterRefresh(true);
				ActivityPagerFragment.getListView(fragment).enableAutoRefreshFooter(false);
			}
		}
	}

	@Override
	public void onRefresh() {
		// 重置页码为0
		ActivityPagerFragment.setPageNum(fragment, 0);
		// 刷新
		ActivityPagerFragment.reloadFirstPage(fragment);
	}

}
