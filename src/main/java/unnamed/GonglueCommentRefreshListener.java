/*
 * Paging handler for the comment list: a pull resets the page index to 0 and requests with code
 * 10001.
 */
package unnamed;

import com.bradavia.android.fragment.gonglue.GonglueCommentListFragment;
import com.handmark.pulltorefresh.library.PullToRefreshListView.OnRefreshListener;

public class GonglueCommentRefreshListener implements OnRefreshListener {
	final GonglueCommentListFragment fragment;

	public GonglueCommentRefreshListener(GonglueCommentListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		GonglueCommentListFragment.setPageIndex(this.fragment, 0);
		GonglueCommentListFragment.requestData(this.fragment, 10001);
	}

	@Override
	public void onRefreshFooter() {
		// The index is incremented before the check. While it stays below the page count, the
		// footer stays visible with auto-refresh on; once it reaches the count, the footer is
		// hidden and auto-refresh is turned off.
		GonglueCommentListFragment.increasePageIndex(this.fragment);
		if (GonglueCommentListFragment.getPageCount(this.fragment) > GonglueCommentListFragment.getPageIndex(this.fragment)) {
			GonglueCommentListFragment.getListView(this.fragment).hideFooterRefresh(false);
			GonglueCommentListFragment.getListView(this.fragment).enableAutoRefreshFooter(true);
		} else {
			GonglueCommentListFragment.getListView(this.fragment).hideFooterRefresh(true);
			GonglueCommentListFragment.getListView(this.fragment).enableAutoRefreshFooter(false);
			GonglueCommentListFragment.requestData(this.fragment, 10002);
		}
	}
}
