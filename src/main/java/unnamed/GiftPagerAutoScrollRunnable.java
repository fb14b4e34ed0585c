/*
 * Advances the banner pager by one page with smooth scrolling. GiftPagerAutoScrollTask posts it to
 * the UI thread, and it reaches the fragment through that task's field.
 */
package unnamed;

import com.bradavia.android.fragment.gift.GiftPagerFragment;

/**
 * 将横幅翻到下一页
 */
class GiftPagerAutoScrollRunnable implements Runnable {

    final GiftPagerAutoScrollTask task;

    GiftPagerAutoScrollRunnable(GiftPagerAutoScrollTask scrollTask) {
        task = scrollTask;
    }

    @Override
    public void run() {
        GiftPagerFragment.getSlidePager(task.giftPagerFragment).setCurrentItem(
                GiftPagerFragment.getSlidePager(task.giftPagerFragment).getCurrentItem() + 1, true);
    }

}
