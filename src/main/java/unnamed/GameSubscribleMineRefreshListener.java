/*
 * Pages the user's subscription list: a footer pull advances with nextPageIndex and a top pull
 * resets to page 1, both then calling requestList.
 */
package unnamed;

import com.bradavia.android.fragment.GameSubscribleMineFragment;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class GameSubscribleMineRefreshListener implements PullToRefreshListView.OnRefreshListener {
    final GameSubscribleMineFragment fragment;

    public GameSubscribleMineRefreshListener(GameSubscribleMineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefreshFooter() {
        // The index is advanced before requestList, which reads it, so the request asks for the
        // following page.
        GameSubscribleMineFragment.nextPageIndex(this.fragment);
        GameSubscribleMineFragment.requestList(this.fragment);
    }

    @Override
    public void onRefresh() {
        GameSubscribleMineFragment.setPageIndex(this.fragment, 1);
        GameSubscribleMineFragment.requestList(this.fragment);
    }
}
