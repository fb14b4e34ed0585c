package unnamed;

import android.view.View;

import com.viewpagerindicator.TextTabPageIndicator;

/**
 * A long press on a tab shows its page, as a tap does, and is consumed.
 */
public class TextTabLongClickListener implements View.OnLongClickListener {
	final TextTabPageIndicator indicator;

	public TextTabLongClickListener(TextTabPageIndicator indicator) {
		this.indicator = indicator;
	}

	@Override
	public boolean onLongClick(View view) {
		TextTabPageIndicator.getViewPager(indicator).setCurrentItem(TextTabView.getIndex((TextTabView) view));
		return true;
	}
}
