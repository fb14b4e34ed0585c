/*
 * Small working replacement for the swipe list view library: a ListView whose rows slide
 * sideways under the finger to show what lies behind them. A row that has two or more children
 * is swipeable: the last child is the front view, the ones under it the back view. A swipe past a
 * third of the row's width leaves it open; a touch on another row closes it. Written from its
 * callers only.
 */
package com.fortysevendeg.swipelistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListView;

public class SwipeListView extends ListView {

	private final int touchSlop;
	private float downX;
	private float downY;
	private float startTranslation;
	private View front;
	private View openFront;
	private boolean swiping;

	public SwipeListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			onDown(ev);
		} else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && startsSwipe(ev)) {
			return true;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		int action = ev.getActionMasked();
		if (action == MotionEvent.ACTION_DOWN) {
			onDown(ev);
		} else if (action == MotionEvent.ACTION_MOVE && !swiping && startsSwipe(ev)) {
			// Ends the list's own handling of this gesture.
			MotionEvent cancel = MotionEvent.obtain(ev);
			cancel.setAction(MotionEvent.ACTION_CANCEL);
			super.onTouchEvent(cancel);
			cancel.recycle();
		}
		if (!swiping) {
			return super.onTouchEvent(ev);
		}
		if (action == MotionEvent.ACTION_MOVE) {
			front.setTranslationX(startTranslation + ev.getX() - downX);
		} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			swiping = false;
			float tx = front.getTranslationX();
			if (Math.abs(tx) > front.getWidth() / 3f) {
				front.animate().translationX(Math.signum(tx) * front.getWidth() * 2 / 3f);
				openFront = front;
			} else {
				front.animate().translationX(0);
				openFront = null;
			}
		}
		return true;
	}

	private void onDown(MotionEvent ev) {
		downX = ev.getX();
		downY = ev.getY();
		swiping = false;
		front = frontViewAt((int) downX, (int) downY);
		if (openFront != null && openFront != front) {
			openFront.animate().translationX(0);
			openFront = null;
		}
		startTranslation = front == null ? 0 : front.getTranslationX();
	}

	private boolean startsSwipe(MotionEvent ev) {
		float dx = Math.abs(ev.getX() - downX);
		if (front != null && dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
			swiping = true;
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		return swiping;
	}

	private View frontViewAt(int x, int y) {
		int position = pointToPosition(x, y);
		if (position == INVALID_POSITION) {
			return null;
		}
		View row = getChildAt(position - getFirstVisiblePosition());
		if (row instanceof ViewGroup && ((ViewGroup) row).getChildCount() > 1) {
			ViewGroup group = (ViewGroup) row;
			return group.getChildAt(group.getChildCount() - 1);
		}
		return null;
	}
}
