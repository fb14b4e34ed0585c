/*
 * Passes the guide pager's page selections on to the activity's dot indicator; scroll progress and
 * scroll state changes are ignored.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.bradavia.android.activity.GuideActivity;

/**
 * Moves the guide's dot indicator to the page that was selected.
 */
public class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

    final GuideActivity activity;

    public GuidePageChangeListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Called once the pager settles on a new page, with its zero-based position in the page
        // list.
        GuideActivity.selectDot(activity, position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
