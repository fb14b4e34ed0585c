/*
 * Pages the class post list. A header pull sets the page number to 1 and requests the thread list
 * with code 10001. A footer pull increments the page number and requests with code 10002.
 */
package unnamed;

import com.bradavia.android.fragment.ForumClassPostListFragment;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class ForumClassPostListRefreshListener implements PullToRefreshListView.OnRefreshListener {
    final ForumClassPostListFragment fragment;

    public ForumClassPostListRefreshListener(ForumClassPostListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefreshFooter() {
        ForumClassPostListFragment.getAndIncrementPageNum(this.fragment);
        ForumClassPostListFragment.requestThreadList(this.fragment, 10002);
    }

    @Override
    public void onRefresh() {
        ForumClassPostListFragment.setPageNum(fragment, 1);
        ForumClassPostListFragment.requestThreadList(fragment, 10001);
    }

}
