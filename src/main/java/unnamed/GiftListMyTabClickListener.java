/*
 * Switches the my-gifts list between its two tabs: the pack tab (currentTab 1) and the reserve tab
 * (currentTab 0). A click acts only when the other tab is current, so tapping the tab already
 * shown does nothing. Each switch records an event, shows the loading layout while hiding the
 * empty layout and the list, and starts the load for the new tab. It then sets currentTab and
 * recolors both labels and indicators so that the chosen tab is orange.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;

import com.bradavia.android.R;
import com.bradavia.android.fragment.gift.GiftListMyFragment;
import com.bradavia.android.helper.ProjectHelper;

public class GiftListMyTabClickListener implements View.OnClickListener {
    final GiftListMyFragment giftListMyFragment;

    public GiftListMyTabClickListener(GiftListMyFragment fragment) {
        this.giftListMyFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlTabMyPack:
                // currentTab 0 means the reserve tab is showing, so this branch moves to the pack
                // tab. The value is set after the load starts, and GiftListMyRefreshListener reads
                // it to pick which list a pull reloads.
                if (GiftListMyFragment.getCurrentTab(giftListMyFragment) == 0) {
                    ProjectHelper.sendUMengEvent(giftListMyFragment.getActivity(), "001", "礼包-我领取的礼包");
                    // The loading layout is shown and both the empty layout and the list are
                    // hidden before the request. Neither the old list nor the empty state stays
                    // visible while it runs.
                    GiftListMyFragment.getLoadingLayout(giftListMyFragment).setVisibility(View.VISIBLE);
                    GiftListMyFragment.getEmptyLayout(giftListMyFragment).setVisibility(View.GONE);
                    GiftListMyFragment.getPackListView(giftListMyFragment).setVisibility(View.GONE);
                    GiftListMyFragment.invokeLoadMyPack(giftListMyFragment);
                    GiftListMyFragment.setCurrentTab(giftListMyFragment, 1);
                    // The selected tab's text and indicator use mz_orange. The other tab's text
                    // turns black and its indicator becomes mz_indicator.
                    GiftListMyFragment.getTabMyPackText(giftListMyFragment).setTextColor(
                            giftListMyFragment.getResources().getColor(R.color.mz_orange));
                    GiftListMyFragment.getTabMyReserveText(giftListMyFragment).setTextColor(Color.BLACK);
                    GiftListMyFragment.getTabMyPackIndicator(giftListMyFragment).setBackgroundColor(
                            giftListMyFragment.getResources().getColor(R.color.mz_orange));
                    GiftListMyFragment.getTabMyReserveIndicator(giftListMyFragment).setBackgroundColor(
                            giftListMyFragment.getResources().getColor(R.color.mz_indicator));
                }
                break;
            case R.id.rlTabMyReserve:
                // Mirror of the branch above: starting from currentTab 1, it loads the reserve
                // list, sets currentTab to 0 and swaps the colors.
                if (GiftListMyFragment.getCurrentTab(giftListMyFragment) == 1) {
                    ProjectHelper.sendUMengEvent(giftListMyFragment.getActivity(), "001", "礼包-我预约的礼包");
                    GiftListMyFragment.getLoadingLayout(giftListMyFragment).setVisibility(View.VISIBLE);
                    GiftListMyFragment.getEmptyLayout(giftListMyFragment).setVisibility(View.GONE);
                    GiftListMyFragment.getPackListView(giftListMyFragment).setVisibility(View.GONE);
                    GiftListMyFragment.invokeLoadMyReservePack(giftListMyFragment);
                    GiftListMyFragment.setCurrentTab(giftListMyFragment, 0);
                    GiftListMyFragment.getTabMyPackText(giftListMyFragment).setTextColor(Color.BLACK);
                    GiftListMyFragment.getTabMyReserveText(giftListMyFragment).setTextColor(
                            giftListMyFragment.getResources().getColor(R.color.mz_orange));
                    GiftListMyFragment.getTabMyPackIndicator(giftListMyFragment).setBackgroundColor(
                            giftListMyFragment.getResources().getColor(R.color.mz_indicator));
                    GiftListMyFragment.getTabMyReserveIndicator(giftListMyFragment).setBackgroundColor(
                            giftListMyFragment.getResources().getColor(R.color.mz_orange));
                }
                break;
        }
    }
}
