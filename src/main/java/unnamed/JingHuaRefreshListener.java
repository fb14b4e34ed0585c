/*
 * Drives paging for the jinghua list. A pull to refresh resets the page index to 0 and requests
 * with code 10001. Reaching the footer advances the index and requests with code 10002 while pages
 * remain; otherwise it only switches the footer state.
 */
package unnamed;

import com.bradavia.android.fragment.JingHuaPagerFragment;
import com.handmark.pulltorefresh.library.PullToRefreshListView.OnRefreshListener;

/**
 * <p>
 * Description:精华刷新监听<br>
 * </p>
 */
public class JingHuaRefreshListener implements OnRefreshListener {

	/** 精华刷新监听所在的fragment */
	final JingHuaPagerFragment fragment;

	public JingHuaRefreshListener(JingHuaPagerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		JingHuaPagerFragment.setPageIndex(fragment, 0);
		JingHuaPagerFragment.performRequestPage(fragment, 10001);

	}

	@Override
	public void onRefreshFooter() {
		JingHuaPagerFragment.incrementPageIndex(fragment);
		// The index is advanced before the check: with a total of 3 and index 3, the call moves to
		// 4 and requests nothing.
		if (JingHuaPagerFragment.getPageIndex(fragment) <= JingHuaPagerFragment.getPageTotal(fragment)) {
			JingHuaPagerFragment.getListView(fragment).hideFooterRefresh(true);
			JingHuaPagerFragment.getListView(fragment).enableAutoRefreshFooter(false);
			JingHuaPagerFragment.performRequestPage(fragment, 10002);
		} else {
			JingHuaPagerFragment.getListView(fragment).hideFooterRefresh(false);
			JingHuaPagerFragment.getListView(fragment).enableAutoRefreshFooter(true);
		}
	}
}
