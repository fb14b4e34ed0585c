package unnamed;

import com.bradavia.android.R;
import com.bradavia.android.fragment.GiftDetailFragment;

/**
 * Tao-list cooldown of the older gift detail screen (fragment/GiftDetailFragment), which names
 * it RefreshRunnable; that name in unnamed/ belongs to a support-library runnable. Ticks once a
 * second while the pending count is non-zero, showing the seconds left, and stops at 0.
 */
public class GiftDetailRefreshRunnable implements Runnable {

    final GiftDetailFragment fragment;

    public GiftDetailRefreshRunnable(GiftDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (GiftDetailFragment.getPendingCount(fragment) == 0) {
            GiftDetailFragment.getDialogHintText(fragment).setText("可以淘号啦~");
            GiftDetailFragment.getDialogCloseText(fragment).setTextColor(
                    fragment.getResources().getColor(R.color.mz_orange));
            fragment.autoRefreshEnabled = false;
        } else {
            GiftDetailFragment.getDialogCloseText(fragment).setTextColor(
                    fragment.getResources().getColor(R.color.gift_detail_action_text));
            fragment.refreshHandler.postDelayed(this, 1000);
            fragment.autoRefreshEnabled = true;
            GiftDetailFragment.getDialogHintText(fragment).setText(
                    GiftDetailFragment.decrementPendingCount(fragment) + "秒后才可再次淘号哦~");
        }
    }
}
