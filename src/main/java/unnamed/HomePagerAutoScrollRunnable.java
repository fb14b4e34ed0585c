package unnamed;

import com.bradavia.android.fragment.HomePagerFragment;

/**
 * Performs one auto-scroll step of the home banner pager on the UI thread, using the fragment's
 * alert flag to mark the last page.
 */
class HomePagerAutoScrollRunnable implements Runnable {
    final HomePagerAutoScrollTask task;

    HomePagerAutoScrollRunnable(HomePagerAutoScrollTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // When the flag is set, the pager jumps back to page 0. Otherwise it moves forward by one
        // page, with animation in both cases.
        if (HomePagerFragment.isAlertShown(this.task.fragment)) {
            HomePagerFragment.getBannerPager(this.task.fragment).setCurrentItem(0, true);
        } else {
            HomePagerFragment.getBannerPager(this.task.fragment).setCurrentItem(HomePagerFragment.getBannerPager(this.task.fragment).getCurrentItem() + 1, true);
        }
        // The flag is updated from the page just reached. With pageCount 3: 0→1, then 2, where 2+1
        // equals 3 and the flag is set, so the next tick returns to 0 and clears it.
        if (HomePagerFragment.getBannerPager(this.task.fragment).getCurrentItem() == 0) {
            HomePagerFragment.setAlertShown(this.task.fragment, false);
        } else if (HomePagerFragment.getBannerPager(this.task.fragment).getCurrentItem() + 1 == this.task.pageCount) {
            HomePagerFragment.setAlertShown(this.task.fragment, true);
        }
    }
}
