/*
 * Drives the once-a-second cooldown label on the gift detail screen. Each run reads
 * getCooldownState, and while that value is non-zero it recolors the label and reposts itself on
 * listHandler after 1000 ms. It also writes getCooldownSeconds into the text followed by a fixed
 * suffix.
 */
package unnamed;

import com.bradavia.android.R;
import com.bradavia.android.fragment.gift.GiftDetailFragment;

public class GiftDetailCooldownRunnable implements Runnable {

    final GiftDetailFragment giftDetailFragment;

    public GiftDetailCooldownRunnable(GiftDetailFragment fragment) {
        giftDetailFragment = fragment;
    }

    @Override
    public void run() {
        // At 0 the label turns orange, isListShown is cleared and no further post is made.
        if (GiftDetailFragment.getCooldownState(giftDetailFragment) == 0) {
            GiftDetailFragment.getCooldownText(giftDetailFragment).setText("可以淘号啦~");
            GiftDetailFragment.getCooldownLabel(giftDetailFragment).setTextColor(
                    giftDetailFragment.getResources().getColor(R.color.mz_orange));
            giftDetailFragment.isListShown = false;
        } else {
            GiftDetailFragment.getCooldownLabel(giftDetailFragment).setTextColor(
                    giftDetailFragment.getResources().getColor(R.color.gift_detail_action_text));
            // The repost is queued before the label text is written. isListShown stays true for as
            // long as this loop keeps reposting.
            giftDetailFragment.listHandler.postDelayed(this, 1000);
            giftDetailFragment.isListShown = true;
            GiftDetailFragment.getCooldownText(giftDetailFragment).setText(
                    GiftDetailFragment.getCooldownSeconds(giftDetailFragment) + "秒后才可再次淘号哦~");
        }
    }
}
