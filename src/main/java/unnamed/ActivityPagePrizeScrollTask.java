/*
 * Runs on the UI thread for each timer tick and moves the prize pager one page forward until the
 * last page, then jumps back to page 0. The fragment's auto-scrolling flag records which way the
 * next tick goes.
 */
package unnamed;

import com.bradavia.android.fragment.activity.ActivityPagePrizeFragment;

/**
 * @description: <奖品列表翻页>
 */
class ActivityPagePrizeScrollTask implements Runnable {
    final ActivityPagePrizeTimerTask timerTask;

    ActivityPagePrizeScrollTask(ActivityPagePrizeTimerTask timerTask) {
        this.timerTask = timerTask;
    }

    @Override
    public void run() {
        // A set flag means the last page was reached, so this tick jumps to page 0 with animation.
        if (ActivityPagePrizeFragment.isAutoScrolling(timerTask.fragment)) {
            ActivityPagePrizeFragment.getPrizePager(timerTask.fragment).setCurrentItem(0, true);
        } else {
            ActivityPagePrizeFragment.getPrizePager(timerTask.fragment).setCurrentItem(ActivityPagePrizeFragment.getPrizePager(timerTask.fragment).getCurrentItem() + 1, true);
        }
        // With period 3, the pages go 0, 1, 2. At page 2 (2 + 1 == 3) the flag is set, and the
        // next tick returns to 0 and clears it.
        if (ActivityPagePrizeFragment.getPrizePager(timerTask.fragment).getCurrentItem() == 0) {
            ActivityPagePrizeFragment.setAutoScrolling(timerTask.fragment, false);
        } else if ((ActivityPagePrizeFragment.getPrizePager(timerTask.fragment).getCurrentItem() + 1) == timerTask.period) {
            ActivityPagePrizeFragment.setAutoScrolling(timerTask.fragment, true);
        }
    }
}
