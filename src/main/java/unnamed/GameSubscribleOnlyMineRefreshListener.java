/*
 * Pages the user-only subscription list: a footer pull asks for the following page and a top pull
 * restarts at page 1, both through requestNextPage.
 */
package unnamed;

import com.bradavia.android.fragment.GameSubscribleOnlyMineFragment;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class GameSubscribleOnlyMineRefreshListener implements PullToRefreshListView.OnRefreshListener {
    final GameSubscribleOnlyMineFragment fragment;

    public GameSubscribleOnlyMineRefreshListener(GameSubscribleOnlyMineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefreshFooter() {
        // Advances the page before requesting, so requestNextPage fetches the next page.
        GameSubscribleOnlyMineFragment.incrementPageIndex(this.fragment);
        GameSubscribleOnlyMineFragment.requestNextPage(this.fragment);
    }

    @Override
    public void onRefresh() {
        // Page numbering starts at 1, so resetting to 1 makes requestNextPage fetch the first page
        // again rather than the second.
        GameSubscribleOnlyMineFragment.setPageIndex(this.fragment, 1);
        GameSubscribleOnlyMineFragment.requestNextPage(this.fragment);
    }
}
