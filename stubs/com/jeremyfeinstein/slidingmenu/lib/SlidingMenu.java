/*
 * Small working replacement for the sliding menu library: a layout that keeps a menu view behind
 * the content view. Opening slides the content aside, by the layout's width less the behind
 * offset, to show the menu; a drag from the content's edge (or anywhere on it while open), a tap
 * on the open content, showMenu, showContent and toggle move it. The menu is dimmed by the fade
 * degree while it is covered, and the content casts a shadow on it. Written from its callers only.
 */
package com.jeremyfeinstein.slidingmenu.lib;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

	/** The menu lies on the left; the content slides right to show it. */
	public static final int LEFT = 0;
	/** The menu lies on the right; the content slides left to show it. */
	public static final int RIGHT = 1;
	/** A closed menu opens only by a drag that starts within the margin threshold of the edge. */
	public static final int TOUCHMODE_MARGIN = 0;

	private final FrameLayout behind;
	private final FrameLayout above;
	private final int touchSlop;
	private int mode = LEFT;
	private int touchModeAbove = TOUCHMODE_MARGIN;
	private int marginThreshold;
	private int behindOffset;
	private int shadowWidth;
	private float fadeDegree;
	/** 0 when closed, 1 when open. */
	private float openFraction;
	private boolean menuShowing;
	private ValueAnimator animator;
	private float downX;
	private float downY;
	private float startFraction;
	private boolean dragging;

	public SlidingMenu(Context context) {
		super(context);
		behind = new FrameLayout(context);
		above = new FrameLayout(context);
		addView(behind);
		addView(above);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		setOpenFraction(0);
	}

	public void setMode(int mode) {
		this.mode = mode;
		requestLayout();
	}

	public void setShadowWidthRes(int resId) {
		shadowWidth = getResources().getDimensionPixelSize(resId);
		invalidate();
	}

	/** The width of content left in view when the menu is open. */
	public void setBehindOffsetRes(int resId) {
		behindOffset = getResources().getDimensionPixelSize(resId);
		requestLayout();
	}

	public void setFadeDegree(float fadeDegree) {
		this.fadeDegree = fadeDegree;
		invalidate();
	}

	public void setTouchModeAbove(int touchMode) {
		touchModeAbove = touchMode;
	}

	public void setTouchmodeMarginThreshold(int threshold) {
		marginThreshold = threshold;
	}

	public void setMenu(View view, ViewGroup.LayoutParams params) {
		behind.removeAllViews();
		behind.addView(view, params);
	}

	public View getMenu() {
		return behind;
	}

	public void setContent(View view, ViewGroup.LayoutParams params) {
		above.removeAllViews();
		above.addView(view, params);
	}

	public boolean isMenuShowing() {
		return menuShowing;
	}

	public void showMenu(boolean animate) {
		menuShowing = true;
		moveTo(1, animate);
	}

	public void showContent(boolean animate) {
		menuShowing = false;
		moveTo(0, animate);
	}

	public void toggle() {
		if (menuShowing) {
			showContent(true);
		} else {
			showMenu(true);
		}
	}

	private int behindWidth() {
		return Math.max(0, getWidth() - behindOffset);
	}

	private void moveTo(float fraction, boolean animate) {
		if (animator != null) {
			animator.cancel();
		}
		if (!animate) {
			setOpenFraction(fraction);
			return;
		}
		animator = ValueAnimator.ofFloat(openFraction, fraction);
		animator.setDuration(250);
		animator.addUpdateListener(animation -> setOpenFraction((Float) animation.getAnimatedValue()));
		animator.start();
	}

	private void setOpenFraction(float fraction) {
		openFraction = Math.max(0, Math.min(1, fraction));
		above.setTranslationX(openFraction * behindWidth() * (mode == LEFT ? 1 : -1));
		behind.setVisibility(openFraction > 0 ? VISIBLE : INVISIBLE);
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = Math.max(0, getMeasuredWidth() - behindOffset);
		behind.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		int width = right - left;
		int height = bottom - top;
		above.layout(0, 0, width, height);
		int behindLeft = mode == LEFT ? 0 : behindOffset;
		behind.layout(behindLeft, 0, behindLeft + behind.getMeasuredWidth(), height);
		setOpenFraction(openFraction);
	}

	@Override
	protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
		if (child == above && openFraction > 0) {
			if (fadeDegree > 0) {
				// The covered part of the menu is darker; the open menu is not dimmed.
				int alpha = (int) (255 * fadeDegree * (1 - openFraction));
				canvas.drawColor(Color.argb(alpha, 0, 0, 0));
			}
			if (shadowWidth > 0) {
				int edge = (int) above.getTranslationX() + (mode == LEFT ? 0 : getWidth());
				GradientDrawable shadow = new GradientDrawable(
						mode == LEFT ? GradientDrawable.Orientation.RIGHT_LEFT : GradientDrawable.Orientation.LEFT_RIGHT,
						new int[] { 0x66000000, 0x00000000 });
				shadow.setBounds(mode == LEFT ? edge - shadowWidth : edge, 0, mode == LEFT ? edge : edge + shadowWidth, getHeight());
				shadow.draw(canvas);
			}
		}
		return super.drawChild(canvas, child, drawingTime);
	}

	/** True where a touch may start a drag: on the open content, or at the content's edge. */
	private boolean canStartDrag(float x) {
		if (menuShowing) {
			return mode == LEFT ? x >= behindWidth() : x <= behindOffset;
		}
		if (touchModeAbove != TOUCHMODE_MARGIN) {
			return true;
		}
		return mode == LEFT ? x <= marginThreshold : x >= getWidth() - marginThreshold;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				downX = ev.getX();
				downY = ev.getY();
				startFraction = openFraction;
				dragging = false;
				// A touch on the open content belongs to the menu: it closes it.
				return menuShowing && canStartDrag(downX);
			case MotionEvent.ACTION_MOVE:
				float dx = Math.abs(ev.getX() - downX);
				if (!dragging && dx > touchSlop && dx > Math.abs(ev.getY() - downY) && canStartDrag(downX)) {
					dragging = true;
				}
				return dragging;
			default:
				return false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				return canStartDrag(ev.getX());
			case MotionEvent.ACTION_MOVE:
				if (!dragging && Math.abs(ev.getX() - downX) > touchSlop) {
					dragging = true;
				}
				if (dragging && behindWidth() > 0) {
					float moved = (ev.getX() - downX) / behindWidth();
					setOpenFraction(startFraction + (mode == LEFT ? moved : -moved));
				}
				return true;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (dragging && openFraction > 0.5f) {
					showMenu(true);
				} else {
					showContent(true);
				}
				dragging = false;
				return true;
			default:
				return true;
		}
	}
}
