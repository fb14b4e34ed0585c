package unnamed;

import com.bradavia.android.fragment.GiftListFragment;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * Pull-down reloads the gift list from page 0; the footer loads the next page.
 */
public class GiftListRefreshListener implements PullToRefreshListView.OnRefreshListener {

    final GiftListFragment fragment;

    public GiftListRefreshListener(GiftListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.globalReload();
    }

    @Override
    public void onRefreshFooter() {
        fragment.incrementPageNum();
        fragment.loadNextPage();
    }
}
