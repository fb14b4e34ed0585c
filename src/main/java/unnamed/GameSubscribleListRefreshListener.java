/*
 * Pages the subscription list: a footer pull moves to the next page and a top pull goes back to
 * page 1, each then calling refreshSubscribePage.
 */
package unnamed;

import com.bradavia.android.fragment.GameSubscribleListFragment;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class GameSubscribleListRefreshListener implements PullToRefreshListView.OnRefreshListener {
    final GameSubscribleListFragment fragment;

    public GameSubscribleListRefreshListener(GameSubscribleListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefreshFooter() {
        GameSubscribleListFragment.incrementPageIndex(this.fragment);
        GameSubscribleListFragment.refreshSubscribePage(this.fragment);
    }

    @Override
    public void onRefresh() {
        // Pages count from 1 here, so a pull always reloads the first page.
        GameSubscribleListFragment.setPageIndex(this.fragment, 1);
        GameSubscribleListFragment.refreshSubscribePage(this.fragment);
    }
}
