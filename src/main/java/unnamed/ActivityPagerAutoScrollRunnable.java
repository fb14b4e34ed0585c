/*
 * Advances the top banner pager one page forward with animation each time it runs. The target
 * index is always current + 1; it never goes back to 0 here.
 */
package unnamed;

import com.bradavia.android.fragment.activity.ActivityPagerFragment;

/**
 * @description: <自动播放的Runnable>
 */
class ActivityPagerAutoScrollRunnable implements Runnable {
   /**
    * The timer task that created this runnable, used only to reach its fragment's pager.
    */
   final ActivityPagerAutoScrollTask timerTask;
   
   ActivityPagerAutoScrollRunnable(ActivityPagerAutoScrollTask timerTask) {
	   this.timerTask = timerTask;
   }
   
	@Override
	public void run() {
		ActivityPagerFragment.getAdverPager(timerTask.fragment)
			.setCurrentItem(
					ActivityPagerFragment.getAdverPager(timerTask.fragment)
					.getCurrentItem() + 1, 
					true);
	}

}
