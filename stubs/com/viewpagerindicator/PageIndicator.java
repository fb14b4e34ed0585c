/*
 * Small working replacement for the view pager indicator library: what an indicator bound to a
 * ViewPager offers. Written from its implementers in the app.
 */
package com.viewpagerindicator;

import android.support.v4.view.ViewPager;

public interface PageIndicator extends ViewPager.OnPageChangeListener {

	/** Binds the indicator to the pager, which must already have its adapter. */
	void setViewPager(ViewPager view);

	void setViewPager(ViewPager view, int initialPosition);

	void setCurrentItem(int item);

	/** The indicator is the pager's listener, so other listeners are set here. */
	void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

	/** Rebuilds the indicator from the pager's adapter. */
	void notifyDataSetChanged();
}
