/*
 * Small working replacement for the sliding menu library: what an activity hands on to put its
 * content view into a SlidingMenu, with a behind (menu) view beside it. Written from the app's
 * two sliding activities.
 */
package com.jeremyfeinstein.slidingmenu.lib.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

public class SlidingActivityHelper {

	private static final String KEY_MENU_OPEN = "SlidingActivityHelper.open";

	private final Activity activity;
	private SlidingMenu slidingMenu;
	private View aboveView;
	private ViewGroup.LayoutParams aboveParams;
	private boolean slidingActionBarEnabled;

	public SlidingActivityHelper(Activity activity) {
		this.activity = activity;
	}

	public void onCreate(Bundle savedInstanceState) {
		slidingMenu = new SlidingMenu(activity);
	}

	/**
	 * Moves the content into the sliding menu: the activity's content view, or with a sliding
	 * action bar the window's whole content, action bar included.
	 */
	public void onPostCreate(Bundle savedInstanceState) {
		View content = aboveView;
		ViewGroup.LayoutParams params = aboveParams;
		if (slidingActionBarEnabled) {
			ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
			content = decor.getChildAt(0);
			params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		}
		if (content == null || !(content.getParent() instanceof ViewGroup)) {
			return;
		}
		ViewGroup parent = (ViewGroup) content.getParent();
		parent.removeView(content);
		slidingMenu.setContent(content, params);
		parent.addView(slidingMenu, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		if (savedInstanceState != null && savedInstanceState.getBoolean(KEY_MENU_OPEN)) {
			slidingMenu.showMenu(false);
		}
	}

	public void onSaveInstanceState(Bundle outState) {
		outState.putBoolean(KEY_MENU_OPEN, slidingMenu.isMenuShowing());
	}

	/** Looks in the menu view, for ids that the activity's own views do not hold. */
	public View findViewById(int id) {
		return slidingMenu == null ? null : slidingMenu.getMenu().findViewById(id);
	}

	public void registerAboveContentView(View view, ViewGroup.LayoutParams params) {
		aboveView = view;
		aboveParams = params;
	}

	public void setBehindContentView(View view, ViewGroup.LayoutParams params) {
		slidingMenu.setMenu(view, params);
	}

	public SlidingMenu getSlidingMenu() {
		return slidingMenu;
	}

	public void toggle() {
		slidingMenu.toggle();
	}

	public void showContent() {
		slidingMenu.showContent(true);
	}

	public void showMenu() {
		slidingMenu.showMenu(true);
	}

	/** There is one menu, so this shows it. */
	public void showSecondaryMenu() {
		showMenu();
	}

	public void setSlidingActionBarEnabled(boolean enabled) {
		slidingActionBarEnabled = enabled;
	}

	/** Back closes an open menu. */
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && slidingMenu.isMenuShowing()) {
			showContent();
			return true;
		}
		return false;
	}
}
