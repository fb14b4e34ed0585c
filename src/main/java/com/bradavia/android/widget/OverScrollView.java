/*
 * Lets the scrolled child's top and bottom padding serve as room to pull into, with scroll limits
 * at the top padding and at the content's end less the bottom padding. Flings inside those limits
 * and the spring-back after a release both run on the one Scroller, which the posted fling
 * runnable drives. A new touch stops either at once.
 */
package com.bradavia.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;
import android.widget.Scroller;

import unnamed.OverScrollFlingRunnable;
import unnamed.OverScrollTopRunnable;

/**
 * A scroll view whose child's top and bottom padding is room to pull into: it rests with the
 * top padding scrolled out of sight (OverScrollTopRunnable), and a drag into either padding
 * springs back when let go (OverScrollFlingRunnable). Flings stop at the padding too.
 */
public class OverScrollView extends ScrollView {
	private static final int BOUNCE_DURATION = 300;

	/** The scrolled child. */
	public View child;
	private final Scroller scroller;
	private final Runnable flingRunnable = new OverScrollFlingRunnable(this);
	private boolean placedAtTop;

	public OverScrollView(Context context) {
		this(context, null);
	}

	public OverScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		setOverScrollMode(OVER_SCROLL_NEVER);
	}

	public static Scroller getScroller(OverScrollView scrollView) {
		return scrollView.scroller;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		child = getChildAt(0);
		// Runs only on the first layout that has a child, so a later layout does not throw away
		// the user's scroll position.
		if (child != null && !placedAtTop) {
			placedAtTop = true;
			post(new OverScrollTopRunnable(this));
		}
	}

	private int getTopLimit() {
		return child.getPaddingTop();
	}

	private int getBottomLimit() {
		// The max keeps the range from inverting when the content is shorter than the view. For
		// example, a child 1000 high with 40 bottom padding in a view 600 high gives 360.
		return Math.max(getTopLimit(), child.getHeight() - child.getPaddingBottom() - getHeight());
	}

	@Override
	public void fling(int velocityY) {
		if (child == null) {
			super.fling(velocityY);
			return;
		}
		int y = getScrollY();
		// A fling that starts inside the padding is dropped here; the release check in
		// onTouchEvent, which runs after the super call, bounces it back instead.
		if (y >= getTopLimit() && y <= getBottomLimit()) {
			scroller.fling(0, y, 0, velocityY, 0, 0, getTopLimit(), getBottomLimit());
			startFlingRunnable();
		}
	}

	private void startFlingRunnable() {
		removeCallbacks(flingRunnable);
		post(flingRunnable);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			// Stops a running fling or bounce as soon as a finger lands, so the drag starts from
			// where the content stands.
			scroller.forceFinished(true);
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		int action = ev.getActionMasked();
		if (action == MotionEvent.ACTION_DOWN) {
			scroller.forceFinished(true);
		}
		boolean handled = super.onTouchEvent(ev);
		if (child != null && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
			int y = getScrollY();
			// Clamps into the limits. With a top padding of 40 and a release at y = 10, the target
			// is 40, so the view scrolls +30 over 300 ms. Inside the limits the target equals y
			// and nothing starts.
			int target = Math.max(getTopLimit(), Math.min(getBottomLimit(), y));
			if (target != y) {
				scroller.startScroll(0, y, 0, target - y, BOUNCE_DURATION);
				startFlingRunnable();
			}
		}
		return handled;
	}
}
