/*
 * Moves the banner pager one page forward with animation on the UI thread, jumping back to page 0
 * after the last page; the fragment's header-added flag records that the last page has been
 * reached.
 */
package unnamed;

import com.bradavia.android.fragment.FuliPagerFragment;

class FuliPagerScrollRunnable implements Runnable {

	final FuliPagerAutoScrollTask task;

	FuliPagerScrollRunnable(FuliPagerAutoScrollTask task) {
		this.task = task;
	}

	@Override
	public void run() {

		// While the flag is set, the pager returns to the first page instead of moving forward.
		if (FuliPagerFragment.isHeaderAdded(task.fragment)) {
			FuliPagerFragment.getBannerPager(task.fragment).setCurrentItem(0, true);
		} else {
			FuliPagerFragment.getBannerPager(task.fragment).setCurrentItem(FuliPagerFragment.getBannerPager(task.fragment).getCurrentItem() + 1, true);
		}

		// After the move, page 0 clears the flag and the last page (pageCount - 1) sets it; e.g.
		// with 4 pages, reaching item 3 sets the flag, so the next tick goes back to 0.
		if (FuliPagerFragment.getBannerPager(task.fragment).getCurrentItem() == 0) {
			FuliPagerFragment.setHeaderAdded(task.fragment, false);
		} else if (FuliPagerFragment.getBannerPager(task.fragment).getCurrentItem() + 1 == task.pageCount) {
			FuliPagerFragment.setHeaderAdded(task.fragment, true);
		}
	}
}
