/*
 * Feeds the activity's list of prebuilt page views to a ViewPager: the count and each page come
 * straight from that list, and pages are added to and removed from the pager's container as the
 * pager asks for them.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.bradavia.android.activity.GuideActivity;

/**
 * Shows the guide pages the activity built, one view per page, in their list order.
 */
public class GuidePagerAdapter extends PagerAdapter {

    final GuideActivity activity;

    public GuidePagerAdapter(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return GuideActivity.getPageViews(activity).size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so an identity check matches a
        // view to its key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = (View) GuideActivity.getPageViews(activity).get(position);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
