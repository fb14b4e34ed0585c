package unnamed;

import com.bradavia.android.fragment.GiftListMyFragment;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * Pull-to-refresh of the older "my gifts" screen (fragment/GiftListMyFragment), which names it
 * GiftListMyRefreshListener like the one of fragment/gift/GiftListMyFragment: reloads the list
 * of the current tab, 1 my packs and 0 my reservations.
 */
public class MyGiftRefreshListener implements PullToRefreshListView.OnRefreshListener {

    final GiftListMyFragment fragment;

    public MyGiftRefreshListener(GiftListMyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        if (fragment.getCurrentTab() == 1) {
            fragment.loadMyPack();
        } else if (fragment.getCurrentTab() == 0) {
            fragment.loadMyReservePack();
        }
    }
}
