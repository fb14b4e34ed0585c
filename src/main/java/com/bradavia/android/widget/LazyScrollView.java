package com.bradavia.android.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import unnamed.LazyScrollViewHandler;
import unnamed.LazyScrollViewTouchListener;

/**
 * A scroll view that tells its listener, shortly after the finger lifts, whether it stands at
 * the bottom, at the top or in between (LazyScrollViewTouchListener, LazyScrollViewHandler).
 */
public class LazyScrollView extends ScrollView {

	/** Told where the view stands after a touch ends. */
	public interface OnScrollListener {
		void onBottom();

		void onTop();

		void onScroll();
	}

	private final Handler scrollHandler = new LazyScrollViewHandler(this);
	private OnScrollListener onScrollListener;

	public LazyScrollView(Context context) {
		this(context, null);
	}

	public LazyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnTouchListener(new LazyScrollViewTouchListener(this));
	}

	public void setOnScrollListener(OnScrollListener listener) {
		onScrollListener = listener;
	}

	/** The single child that the view scrolls. */
	public static View getContentView(LazyScrollView scrollView) {
		return scrollView.getChildAt(0);
	}

	public static OnScrollListener getOnScrollListener(LazyScrollView scrollView) {
		return scrollView.onScrollListener;
	}

	public static Handler getScrollHandler(LazyScrollView scrollView) {
		return scrollView.scrollHandler;
	}
}
