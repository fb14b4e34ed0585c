/*
 * Pages the game label list: a footer pull loads the next page and a top pull reloads from the
 * start, both through refreshList.
 */
package unnamed;

import com.bradavia.android.fragment.GameLabelFragment;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class GameLabelRefreshListener implements PullToRefreshListView.OnRefreshListener {
    final GameLabelFragment fragment;

    public GameLabelRefreshListener(GameLabelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefreshFooter() {
        GameLabelFragment.incrementPageIndex(this.fragment);
        GameLabelFragment.refreshList(this.fragment);
    }

    @Override
    public void onRefresh() {
        // This list counts pages from 0, while the subscription lists reset to 1.
        GameLabelFragment.setPageIndex(this.fragment, 0);
        GameLabelFragment.refreshList(this.fragment);
    }
}
