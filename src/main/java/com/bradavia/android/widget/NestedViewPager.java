package com.bradavia.android.widget;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

/**
 * A pager nested in another scrolling container: it keeps a sideways drag while it can still
 * turn a page in that direction, and hands the drag to its parent at its first or last page.
 */
public class NestedViewPager extends ViewPager {
	private float lastX;

	public NestedViewPager(Context context) {
		super(context);
	}

	public NestedViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		ViewParent parent = getParent();
		if (parent != null) {
			switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				lastX = ev.getX();
				parent.requestDisallowInterceptTouchEvent(true);
				break;
			case MotionEvent.ACTION_MOVE:
				float dx = ev.getX() - lastX;
				lastX = ev.getX();
				// A finger moving right shows the page on the left (direction -1).
				if (dx != 0 && !ViewCompat.canScrollHorizontally(this, dx > 0 ? -1 : 1)) {
					parent.requestDisallowInterceptTouchEvent(false);
				}
				break;
			default:
				break;
			}
		}
		return super.dispatchTouchEvent(ev);
	}
}
