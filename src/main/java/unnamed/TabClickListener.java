package unnamed;

import android.view.View;

import com.viewpagerindicator.IconTabPageIndicator;
import com.viewpagerindicator.IconTabPageIndicator$OnTabReselectedListener;

/**
 * A tap on a tab shows its page. Tapping the tab already selected tells the reselected
 * listener, when one is set.
 */
public class TabClickListener implements View.OnClickListener {
	final IconTabPageIndicator indicator;

	public TabClickListener(IconTabPageIndicator indicator) {
		this.indicator = indicator;
	}

	@Override
	public void onClick(View view) {
		int oldSelected = IconTabPageIndicator.getViewPager(indicator).getCurrentItem();
		int newSelected = IconTabView.getIndex((IconTabView) view);
		IconTabPageIndicator.getViewPager(indicator).setCurrentItem(newSelected);
		IconTabPageIndicator$OnTabReselectedListener listener = IconTabPageIndicator.getReselectedListener(indicator);
		if (oldSelected == newSelected && listener != null) {
			listener.onTabReselected(newSelected);
		}
	}
}
