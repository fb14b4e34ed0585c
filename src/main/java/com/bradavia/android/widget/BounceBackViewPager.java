package com.bradavia.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import unnamed.BounceBackController;
import unnamed.BounceBackPageListener;

/**
 * A pager that can be pulled past its first and last page; the pages follow the finger a
 * little and spring back on release (BounceBackController). Page events go through
 * BounceBackPageListener, which passes them on to the listener set by the caller.
 */
public class BounceBackViewPager extends ViewPager {
	/** Share of the width that a full pull moves the pages. */
	private static final float MAX_PULL_TRANSLATION = 0.3f;
	/** Milliseconds for springing back from a full pull. */
	private static final int OVERSCROLL_ANIMATION_DURATION = 400;

	private final BounceBackController controller = new BounceBackController(this, null);
	private OnPageChangeListener scrollListener;
	private int scrollPosition;
	private float scrollPositionOffset;
	private int lastPosition;
	private float lastMotionX;

	public BounceBackViewPager(Context context) {
		this(context, null);
	}

	public BounceBackViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		super.setOnPageChangeListener(new BounceBackPageListener(this, null));
		// The bounce replaces the edge glow.
		setOverScrollMode(OVER_SCROLL_NEVER);
	}

	/** The listener gets the page events after this pager has read them. */
	@Override
	public void setOnPageChangeListener(OnPageChangeListener listener) {
		scrollListener = listener;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			lastMotionX = ev.getX();
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastMotionX = ev.getX();
			break;
		case MotionEvent.ACTION_MOVE:
			float x = ev.getX();
			float oldPull = BounceBackController.getPullOffset(controller);
			if (getAdapter() != null && getWidth() > 0 && scrollPositionOffset == 0f) {
				// Dragging right on the first page pulls below 0, left on the last above 0.
				float pull = oldPull + (lastMotionX - x) / getWidth();
				controller.setPull(Math.max(-1f, Math.min(1f, pull)));
				if (!BounceBackController.canPull(controller)) {
					controller.setPull(0f);
				}
			} else if (oldPull != 0f) {
				controller.setPull(0f);
			}
			lastMotionX = x;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			BounceBackController.release(controller);
			break;
		default:
			break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		float pull = BounceBackController.getPullOffset(controller);
		if (pull != 0f && getAdapter() != null) {
			int restore = canvas.save();
			canvas.translate(-pull * getWidth() * MAX_PULL_TRANSLATION, 0);
			super.dispatchDraw(canvas);
			canvas.restoreToCount(restore);
		} else {
			super.dispatchDraw(canvas);
		}
	}

	public static OnPageChangeListener getScrollListener(BounceBackViewPager pager) {
		return pager.scrollListener;
	}

	public static int getScrollPosition(BounceBackViewPager pager) {
		return pager.scrollPosition;
	}

	public static void setScrollPosition(BounceBackViewPager pager, int position) {
		pager.scrollPosition = position;
	}

	public static void setScrollPositionOffset(BounceBackViewPager pager, float offset) {
		pager.scrollPositionOffset = offset;
	}

	public static int getLastPosition(BounceBackViewPager pager) {
		return pager.lastPosition;
	}

	public static void setLastPosition(BounceBackViewPager pager, int position) {
		pager.lastPosition = position;
	}

	public static int getOverscrollAnimationDuration(BounceBackViewPager pager) {
		return OVERSCROLL_ANIMATION_DURATION;
	}

	/** Redraws the pages so that they show the current pull. */
	public static void invalidateVisibleChildren(BounceBackViewPager pager, int position) {
		for (int i = 0; i < pager.getChildCount(); i++) {
			pager.getChildAt(i).invalidate();
		}
		pager.invalidate();
	}
}
