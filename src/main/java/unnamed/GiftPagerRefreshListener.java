/*
 * Connects the gift pager's pull-to-refresh list to paging. A footer pull increments the page
 * number and requests the next page. A top pull sets the page number back to 0 and requests the
 * list from the start.
 */
package unnamed;

import com.bradavia.android.fragment.gift.GiftPagerFragment;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class GiftPagerRefreshListener implements PullToRefreshListView.OnRefreshListener {

    final GiftPagerFragment giftPagerFragment;

    public GiftPagerRefreshListener(GiftPagerFragment fragment) {
        giftPagerFragment = fragment;
    }

    /**
     * 底部上拉
     */
    @Override
    public void onRefreshFooter() {
        GiftPagerFragment.incrementPageNum(giftPagerFragment);
        GiftPagerFragment.performRequestNextPage(giftPagerFragment);
    }

    /**
     * 顶部下拉
     */
    @Override
    public void onRefresh() {
        GiftPagerFragment.setPageNum(giftPagerFragment, 0);
        GiftPagerFragment.performRequestPackList(giftPagerFragment);
    }
}
