/*
 * Drives paging of ForumDebateFragment's list. A pull-down resets to page 1 and calls requestIndex
 * with 10001; a footer pull advances the page and calls it with 10002.
 */
package unnamed;

import com.bradavia.android.fragment.ForumDebateFragment;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class ForumDebateRefreshListener implements
        PullToRefreshListView.OnRefreshListener {
    final ForumDebateFragment fragment;

    public ForumDebateRefreshListener(
            ForumDebateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
	public void onRefreshFooter() {
        // The auto-refresh footer is enabled only around this request and switched off again as
        // soon as the call returns.
        ForumDebateFragment.getListView(fragment)
                .enableAutoRefreshFooter(true);
        // Incremented before the request so requestIndex reads the next page; for example, 1
        // becomes 2.
        ForumDebateFragment.incrementPageNum(fragment);
        ForumDebateFragment.requestIndex(fragment,
                10002);
        ForumDebateFragment.getListView(fragment)
                .enableAutoRefreshFooter(false);
    }

    @Override
	public void onRefresh() {
        ForumDebateFragment.setPageNum(fragment, 1);
        ForumDebateFragment.requestIndex(fragment, 10001);
    }
}
