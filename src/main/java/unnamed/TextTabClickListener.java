package unnamed;

import android.view.View;

import com.viewpagerindicator.TextTabPageIndicator;
import com.viewpagerindicator.TextPageIndicator$OnTabReselectedListener;

/**
 * A tap on a tab shows its page. Tapping the tab already selected tells the reselected
 * listener, when one is set.
 */
public class TextTabClickListener implements View.OnClickListener {
	final TextTabPageIndicator indicator;

	public TextTabClickListener(TextTabPageIndicator indicator) {
		this.indicator = indicator;
	}

	@Override
	public void onClick(View view) {
		int oldSelected = TextTabPageIndicator.getViewPager(indicator).getCurrentItem();
		int newSelected = TextTabView.getIndex((TextTabView) view);
		TextTabPageIndicator.getViewPager(indicator).setCurrentItem(newSelected);
		TextPageIndicator$OnTabReselectedListener listener = TextTabPageIndicator.getReselectedListener(indicator);
		if (oldSelected == newSelected && listener != null) {
			listener.onTabReselected(newSelected);
		}
	}
}
