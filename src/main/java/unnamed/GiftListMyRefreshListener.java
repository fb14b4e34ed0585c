/*
 * Reloads the tab currently shown on the my-gifts list when the list is pulled down. Tab 1 reloads
 * through invokeLoadMyPack and tab 0 through invokeLoadMyReservePack. Any other currentTab value
 * loads nothing.
 */
package unnamed;

import com.bradavia.android.fragment.gift.GiftListMyFragment;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class GiftListMyRefreshListener implements PullToRefreshListView.OnRefreshListener {
    final GiftListMyFragment giftListMyFragment;

    public GiftListMyRefreshListener(GiftListMyFragment fragment) {
        giftListMyFragment = fragment;
    }

    @Override
    public void onRefresh() {
        if (GiftListMyFragment.getCurrentTab(giftListMyFragment) == 1) {
            GiftListMyFragment.invokeLoadMyPack(giftListMyFragment);
        } else if (GiftListMyFragment.getCurrentTab(giftListMyFragment) == 0) {
            GiftListMyFragment.invokeLoadMyReservePack(giftListMyFragment);
        }
    }

    /**
     * Footer pulls do nothing here, so no further page is requested through this listener.
     */
    @Override
    public void onRefreshFooter() {

    }
}
