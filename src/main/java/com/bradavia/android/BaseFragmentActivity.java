package com.bradavia.android;

import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.bradavia.android.impl.FragmentKeyDownImpl;

/**
 * Base of the app's activities: a swipe from the left edge to the right closes the activity
 * (swipe back) unless a screen turns it off, and key presses are passed on to the shown fragments.
 */
public class BaseFragmentActivity extends ActionBarActivity {
	/** A swipe must start this close to the left edge and cover a third of the width. */
	private static final int EDGE_DP = 24;

	private boolean swipeBackEnable = true;
	private float downX = -1;
	private float downY;

	public void setSwipeBackEnable(boolean enable) {
		swipeBackEnable = enable;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (swipeBackEnable) {
			switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				boolean atEdge = ev.getX() < EDGE_DP * getResources().getDisplayMetrics().density;
				downX = atEdge ? ev.getX() : -1;
				downY = ev.getY();
				break;
			case MotionEvent.ACTION_UP:
				float dx = ev.getX() - downX;
				if (downX >= 0 && dx > getWindow().getDecorView().getWidth() / 3f
						&& Math.abs(ev.getY() - downY) < dx) {
					downX = -1;
					finish();
					return true;
				}
				downX = -1;
				break;
			default:
				break;
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (getSupportFragmentManager().getFragments() != null) {
			for (Fragment fragment : getSupportFragmentManager().getFragments()) {
				if (fragment instanceof FragmentKeyDownImpl && fragment.isVisible()) {
					((FragmentKeyDownImpl) fragment).onKeyDown(keyCode, event);
				}
			}
		}
		return super.onKeyDown(keyCode, event);
	}
}
