/*
 * Updates the top banner's dot indicators whenever a page is selected. The dot whose index equals
 * the position modulo the advert list size gets ic_point_select, and every other dot gets
 * ic_pointer. Scroll callbacks are ignored.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.bradavia.android.R;
import com.bradavia.android.entity.response.ActivityAdverListRespEntity;
import com.bradavia.android.fragment.activity.ActivityPagerFragment;
import com.renrelix.android.fw2.utils.Helper;

import java.util.List;

/**
 * @description: <顶部滑动监听>
 */
public class ActivityPagerBannerPageListener implements ViewPager.OnPageChangeListener {
	
	final ActivityPagerFragment fragment;
	/**
	 * The list is used only for its size, read through the reference passed in.
	 */
	private List<ActivityAdverListRespEntity> list = null;
	
	public ActivityPagerBannerPageListener(ActivityPagerFragment fragment, List adverList) {
		this.fragment = fragment;
		this.list = adverList;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int position) {
		// Any exception, for example from casting a child that is not an ImageView, is printed and
		// stops the loop.
		try {
			for (int i = 0; i < ActivityPagerFragment.getIndicatorLayout(fragment).getChildCount(); i++) {
				ImageView view = (ImageView) ActivityPagerFragment.getIndicatorLayout(fragment).getChildAt(i);
				if (Helper.isNotNull(view)) {
					// For example, with 3 adverts, position 4 selects dot 1. An empty list leaves
					// every dot as ic_pointer and avoids dividing by zero.
					if (list.size() != 0 && position % list.size() == i) {
						view.setImageResource(R.drawable.ic_point_select);
					} else {
						view.setImageResource(R.drawable.ic_pointer);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
