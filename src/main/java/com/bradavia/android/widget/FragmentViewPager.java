package com.bradavia.android.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The home screen's tab pager. Tabs change only through the bottom bar (which marks the
 * selected tab), so the pager takes no swipes of its own.
 */
public class FragmentViewPager extends ViewPager {

	public FragmentViewPager(Context context) {
		super(context);
	}

	public FragmentViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return false;
	}
}
