package unnamed;

import android.view.View;

import com.viewpagerindicator.IconTabPageIndicator;

/**
 * Scrolls the indicator so that the selected tab stands in its middle, then clears the pending
 * scroll.
 */
public class ScrollToTabRunnable implements Runnable {
	final IconTabPageIndicator indicator;
	final View tabView;

	public ScrollToTabRunnable(IconTabPageIndicator indicator, View tabView) {
		this.indicator = indicator;
		this.tabView = tabView;
	}

	@Override
	public void run() {
		// Example: a 200 px tab at left 500 in a 600 px indicator scrolls to 500 - 200 = 300.
		int scrollX = tabView.getLeft() - (indicator.getWidth() - tabView.getWidth()) / 2;
		indicator.smoothScrollTo(scrollX, 0);
		IconTabPageIndicator.setPendingScroll(indicator, null);
	}
}
