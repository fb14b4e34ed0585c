package unnamed;

import android.view.View;

import com.viewpagerindicator.TextTabPageIndicator;

/**
 * Scrolls the indicator so that the selected tab stands in its middle, then clears the pending
 * scroll.
 */
public class TextScrollToTabRunnable implements Runnable {
	final TextTabPageIndicator indicator;
	final View tabView;

	public TextScrollToTabRunnable(TextTabPageIndicator indicator, View tabView) {
		this.indicator = indicator;
		this.tabView = tabView;
	}

	@Override
	public void run() {
		// Example: a 200 px tab at left 500 in a 600 px indicator scrolls to 500 - 200 = 300.
		int scrollX = tabView.getLeft() - (indicator.getWidth() - tabView.getWidth()) / 2;
		indicator.smoothScrollTo(scrollX, 0);
		TextTabPageIndicator.setPendingScroll(indicator, null);
	}
}
