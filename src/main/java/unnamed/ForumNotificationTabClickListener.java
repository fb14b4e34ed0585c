/*
 * Handles the title and the two tabs of ForumNotificationragment. The title sends a back press to
 * the activity. A tab acts only while the loading layout is gone. It records a notify type (left
 * 1, right 2), starts the matching load with 10001, swaps the selected and normal backgrounds and
 * text colors of the two tab buttons, shows the loading layout and hides the list.
 */
package unnamed;

import android.view.View;

import com.bradavia.android.R;
import com.bradavia.android.fragment.ForumNotificationragment;

public class ForumNotificationTabClickListener implements View.OnClickListener {
    final ForumNotificationragment fragment;

    public ForumNotificationTabClickListener(
            ForumNotificationragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_area_tab_title:
                this.fragment.getActivity().onBackPressed();
                break;
            case R.id.btn_area_tab_left:
                // Tabs switch only while no load is in progress
                if (ForumNotificationragment.getLoadingLayout(this.fragment)
                        .getVisibility() == View.GONE) {
                    // Set before loading so that ForumNotificationRefreshListener later picks
                    // callLoadNews for a pull-down on this tab.
                    ForumNotificationragment.setNotifyType(fragment, 1);
                    ForumNotificationragment.callLoadNews(fragment,
                            10001);
                    // The left button takes the selected drawable and tab_text_selected, while the
                    // right one reverts to its normal drawable and highlight_orange. Both buttons
                    // are restyled every time, so their look never depends on which tab was active
                    // before.
                    ForumNotificationragment.getLeftTabButton(fragment)
                            .setBackgroundResource(
                                    R.drawable.bg_notify_tab_left_selected);
                    ForumNotificationragment.getLeftTabButton(fragment)
                            .setTextColor(
                                    this.fragment.getResources().getColor(
                                            R.color.tab_text_selected));
                    ForumNotificationragment.getRightTabButton(fragment)
                            .setBackgroundResource(
                                    R.drawable.bg_notify_tab_right_normal);
                    ForumNotificationragment.getRightTabButton(fragment)
                            .setTextColor(
                                    this.fragment.getResources().getColor(
                                            R.color.highlight_orange));
                    // Making the loading layout visible blocks both tab branches until it is
                    // hidden again, so a second tap during the load does nothing.
                    ForumNotificationragment.getLoadingLayout(this.fragment)
                            .setVisibility(View.VISIBLE);
                    ForumNotificationragment.getListView(this.fragment)
                            .setVisibility(View.GONE);
                }
                break;
            case R.id.btn_area_tab_right:
                if (ForumNotificationragment.getLoadingLayout(this.fragment)
                        .getVisibility() == View.GONE) {
                    // Type 2 pairs with callLoadTypeList, both here and in the refresh listener.
                    ForumNotificationragment.setNotifyType(fragment, 2);
                    ForumNotificationragment.callLoadTypeList(fragment,
                            10001);
                    // Mirrors the left tab with the sides swapped; a styling change in one branch
                    // needs the same change in the other.
                    ForumNotificationragment.getRightTabButton(fragment)
                            .setBackgroundResource(
                                    R.drawable.bg_notify_tab_right_selected);
                    ForumNotificationragment.getRightTabButton(fragment)
                            .setTextColor(
                                    this.fragment.getResources().getColor(
                                            R.color.tab_text_selected));
                    ForumNotificationragment.getLeftTabButton(fragment)
                            .setBackgroundResource(
                                    R.drawable.bg_notify_tab_left_normal);
                    ForumNotificationragment.getLeftTabButton(fragment)
                            .setTextColor(
                                    this.fragment.getResources().getColor(
                                            R.color.highlight_orange));
                    // The loading layout is shown and the list hidden, which closes the visibility
                    // gate for further tab taps.
                    ForumNotificationragment.getLoadingLayout(this.fragment)
                            .setVisibility(View.VISIBLE);
                    ForumNotificationragment.getListView(this.fragment)
                            .setVisibility(View.GONE);
                }
                break;
        }
    }
}
