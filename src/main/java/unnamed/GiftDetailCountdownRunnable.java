/*
 * Counts down a days/hours/minutes/seconds timer held in GiftDetailFragment, one second per run,
 * and writes the four values into their text views. Each run first borrows from larger units.
 * Then, if seconds are non-zero, it reposts itself on countdownHandler after 1000 ms and
 * decrements. A run that finds seconds at 0 with no larger unit above 0 neither reposts nor
 * updates the views, which ends the loop.
 */
package unnamed;

import com.bradavia.android.fragment.gift.GiftDetailFragment;

public class GiftDetailCountdownRunnable implements Runnable {
    final GiftDetailFragment giftDetailFragment;

    public GiftDetailCountdownRunnable(GiftDetailFragment fragment) {
        giftDetailFragment = fragment;
    }

    @Override
    public void run() {
        // Each check borrows from the next larger unit when a smaller unit runs out. For example, 0d
        // 0h 2m 0s becomes minutes 1 and seconds 60, then the decrement shows 0:0:1:59.
        if (GiftDetailFragment.getSeconds(giftDetailFragment) == 0 && (GiftDetailFragment.getMinutes(giftDetailFragment) > 0
                || GiftDetailFragment.getHours(giftDetailFragment) > 0 || GiftDetailFragment.getDays(giftDetailFragment) > 0)) {
            GiftDetailFragment.setMinutes(giftDetailFragment, GiftDetailFragment.getMinutes(giftDetailFragment) - 1);
            GiftDetailFragment.setSeconds(giftDetailFragment, 60L);
        }
        // Minutes turn negative here through the borrow above. For example, 0d 1h 0m 0s gives
        // minutes -1 and seconds 60, and this step makes it 0h 59m 60s, which is shown as
        // 0:0:59:59.
        if (GiftDetailFragment.getMinutes(giftDetailFragment) < 0 && (GiftDetailFragment.getHours(giftDetailFragment) > 0 || GiftDetailFragment.getDays(giftDetailFragment) > 0)) {
            GiftDetailFragment.setHours(giftDetailFragment, GiftDetailFragment.getHours(giftDetailFragment) - 1);
            GiftDetailFragment.setMinutes(giftDetailFragment, 59L);
        }

        // Same borrow one level up. 1d 0h 0m 0s passes through all three steps to 0d 23h 59m 60s,
        // which is shown as 0:23:59:59.
        if (GiftDetailFragment.getHours(giftDetailFragment) < 0 && GiftDetailFragment.getDays(giftDetailFragment) > 0) {
            GiftDetailFragment.setDays(giftDetailFragment, GiftDetailFragment.getDays(giftDetailFragment) - 1);
            GiftDetailFragment.setHours(giftDetailFragment, 23L);
        }

        if (GiftDetailFragment.getSeconds(giftDetailFragment) != 0) {
            // The post is queued before the decrement. When the decrement brings every unit to 0
            // or below, the removeCallbacks call takes countdownRunnable off countdownHandler in
            // the same run.
            giftDetailFragment.countdownHandler.postDelayed(this, 1000);
            GiftDetailFragment.setSeconds(giftDetailFragment, GiftDetailFragment.getSeconds(giftDetailFragment) - 1);
            if (GiftDetailFragment.getSeconds(giftDetailFragment) <= 0
                    && GiftDetailFragment.getMinutes(giftDetailFragment) <= 0
                    && GiftDetailFragment.getHours(giftDetailFragment) <= 0
                    && GiftDetailFragment.getDays(giftDetailFragment) <= 0) {
                giftDetailFragment.countdownHandler.removeCallbacks(giftDetailFragment.countdownRunnable);
            }
            // The views change only on runs that decrement. Values are written without padding, so
            // 5 seconds shows as 5.
            GiftDetailFragment.getDaysView(giftDetailFragment).setText(GiftDetailFragment.getDays(giftDetailFragment) + "");
            GiftDetailFragment.getHoursView(giftDetailFragment).setText(GiftDetailFragment.getHours(giftDetailFragment) + "");
            GiftDetailFragment.getMinutesView(giftDetailFragment).setText(GiftDetailFragment.getMinutes(giftDetailFragment) + "");
            GiftDetailFragment.getSecondsView(giftDetailFragment).setText(GiftDetailFragment.getSeconds(giftDetailFragment) + "");
        }
    }

}
