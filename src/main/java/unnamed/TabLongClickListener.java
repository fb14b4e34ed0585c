package unnamed;

import android.view.View;

import com.viewpagerindicator.IconTabPageIndicator;

/**
 * A long press on a tab shows its page, as a tap does, and is consumed.
 */
public class TabLongClickListener implements View.OnLongClickListener {
	final IconTabPageIndicator indicator;

	public TabLongClickListener(IconTabPageIndicator indicator) {
		this.indicator = indicator;
	}

	@Override
	public boolean onLongClick(View view) {
		IconTabPageIndicator.getViewPager(indicator).setCurrentItem(IconTabView.getIndex((IconTabView) view));
		return true;
	}
}
