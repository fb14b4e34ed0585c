package unnamed;

import com.bradavia.android.fragment.ForumNofityListFragment;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * A pull-down restarts at page 1. A footer pull moves to the next page. Both use requestList, with
 * different codes.
 */
public class ForumNotifyListRefreshListener implements PullToRefreshListView.OnRefreshListener {
    final ForumNofityListFragment fragment;

    public ForumNotifyListRefreshListener(ForumNofityListFragment fragment) {
        this.fragment = fragment;
    }

    public void onRefresh() {
        ForumNofityListFragment.setPageNum(this.fragment, 1);
        ForumNofityListFragment.requestList(this.fragment, 10001);
    }

    public void onRefreshFooter() {
        // The page is advanced first, so requestList sees the new number.
        ForumNofityListFragment.incrementPageNum(this.fragment);
        ForumNofityListFragment.requestList(this.fragment, 10002);
    }
}
