package unnamed;

import com.bradavia.android.fragment.GiftPagerFragment;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * Pull-down reloads the package-level gift pager's list from page 0; the footer loads the next
 * page.
 */
public class GiftMainRefreshListener implements PullToRefreshListView.OnRefreshListener {

    final GiftPagerFragment fragment;

    public GiftMainRefreshListener(GiftPagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        GiftPagerFragment.setPageNum(fragment, 0);
        GiftPagerFragment.requestPacks(fragment);
    }

    @Override
    public void onRefreshFooter() {
        GiftPagerFragment.incrementPageNum(fragment);
        GiftPagerFragment.requestMorePacks(fragment);
    }
}
