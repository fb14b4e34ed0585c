/*
 * Handles the two tabs of the my-gifts screen. A tap acts only when the fragment's currentTab says
 * the other tab is showing. It then logs an event, swaps the list area for the loading view,
 * starts the tab's load, flips currentTab and recolors both tabs. currentTab is the only state
 * that decides which tap acts.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.bradavia.android.R;
import com.bradavia.android.fragment.GiftListMyFragment;
import com.bradavia.android.helper.ProjectHelper;

/**
 * Switches "my gifts" between my packs (currentTab 1) and my reservations (currentTab 0). A tap on
 * the tab already shown does nothing.
 */
public class GiftListMyClickListener implements View.OnClickListener {

    final GiftListMyFragment fragment;

    public GiftListMyClickListener(GiftListMyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_mygift_tab_mypack:
                // A currentTab other than 0 or 1 makes both tabs ignore taps.
                if (fragment.getCurrentTab() == 0) {
                    ProjectHelper.sendUMengEvent(fragment.getActivity(), "001", "礼包-我领取的礼包");
                    showLoading();
                    fragment.loadMyPack();
                    fragment.setCurrentTab(1);
                    // markTabs takes the active tab first; the reservation case passes the same
                    // four views in the other order.
                    markTabs(fragment.getMyPackTabText(), fragment.getMyPackIndicator(),
                            fragment.getReservedPackTabText(), fragment.getReservedPackIndicator());
                }
                break;
            case R.id.rl_mygift_tab_reserve:
                if (fragment.getCurrentTab() == 1) {
                    ProjectHelper.sendUMengEvent(fragment.getActivity(), "001", "礼包-我预约的礼包");
                    showLoading();
                    fragment.loadMyReservePack();
                    fragment.setCurrentTab(0);
                    markTabs(fragment.getReservedPackTabText(), fragment.getReservedPackIndicator(),
                            fragment.getMyPackTabText(), fragment.getMyPackIndicator());
                }
                break;
            default:
                break;
        }
    }

    /**
     * The loading view replaces the other tab's list until the new one arrives.
     */
    private void showLoading() {
        fragment.getLoadingLayout().setVisibility(View.VISIBLE);
        // The empty view is hidden too, so an empty state left by the other tab does not show
        // beside the loading view.
        fragment.getEmptyLayout().setVisibility(View.GONE);
        fragment.getListView().setVisibility(View.GONE);
    }

    /**
     * The active tab's text and indicator turn orange, the other's text black and indicator grey.
     */
    private void markTabs(TextView activeText, View activeIndicator,
                          TextView otherText, View otherIndicator) {
        int orange = fragment.getResources().getColor(R.color.mz_orange);
        activeText.setTextColor(orange);
        activeIndicator.setBackgroundColor(orange);
        // Black is a fixed Color constant, while the orange and the grey indicator come from color
        // resources.
        otherText.setTextColor(Color.BLACK);
        otherIndicator.setBackgroundColor(fragment.getResources().getColor(R.color.mz_indicator));
    }
}
