/*
 * Makes a pull-to-refresh list view that routes touch interception through a gesture detector.
 * Each constructor builds a detector on a MyListViewGestureListener bound to this view, and the
 * attribute constructor also removes the fading edge.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import unnamed.MyListViewGestureListener;

public class MyListView extends PullToRefreshListView {

	private GestureDetector gestureDetector;

	View.OnTouchListener touchListener;

	public MyListView(Context context) {
		super(context);
		gestureDetector = new GestureDetector(new MyListViewGestureListener(this));
	}

	/**
	 * This constructor sets up the gesture detector and removes the fading edge.
	 */
	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		gestureDetector = new GestureDetector(new MyListViewGestureListener(this));
		this.setFadingEdgeLength(0);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {

		// Intercepts only when both agree. Because of the short-circuit, the detector only sees
		// events that the parent class already chose to intercept.
		return super.onInterceptTouchEvent(event) && gestureDetector.onTouchEvent(event);

	}
}
