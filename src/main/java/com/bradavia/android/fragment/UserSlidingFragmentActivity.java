package com.bradavia.android.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.bradavia.android.BaseFragmentActivity;
import com.bradavia.android.R;
import com.bradavia.android.constants.SmpConstants;
import com.bradavia.android.helper.SpmAgentHelper;
import com.bradavia.android.helper.SpmHelper;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingActivityHelper;
import com.renrelix.android.fw2.utils.PreferencesHelper;

/**
 * <p>
 * Description:滑动容器
 * </p>
 */
public class UserSlidingFragmentActivity extends BaseFragmentActivity {
	private SlidingActivityHelper slidingHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created right after super.onCreate and before configureSlidingMenu and
		// initBehindContent. Both go through slidingHelper and would fail if it were still null.
		slidingHelper = new SlidingActivityHelper(this);
		slidingHelper.onCreate(savedInstanceState);
		// Swipe-back is off. The edge drag opens the sliding menu instead (TOUCHMODE_MARGIN
		// below).
		this.setSwipeBackEnable(false);
		configureSlidingMenu();
		initBehindContent();
	}

	@Override
	public void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// The behind view is set during onCreate, so it already exists when the helper finishes
		// its setup here.
		slidingHelper.onPostCreate(savedInstanceState);
	}

	@Override
	public View findViewById(int id) {
		View view = super.findViewById(id);
		if (view != null) {
			return view;
		}
		return slidingHelper.findViewById(id);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The helper writes its own state into the same bundle after the activity's state.
		slidingHelper.onSaveInstanceState(outState);
	}

	@Override
	public void setContentView(int id) {
		// Every setContentView overload ends in the three-argument one, so the helper registers
		// each content view as the above view. The view is inflated without a parent, and the
		// one-argument overload supplies MATCH_PARENT params.
		setContentView(getLayoutInflater().inflate(id, null));
	}

	@Override
	public void setContentView(View v) {
		setContentView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	@Override
	public void setContentView(View v, ViewGroup.LayoutParams params) {
		super.setContentView(v, params);
		slidingHelper.registerAboveContentView(v, params);
	}

	/**
	 * Set the behind view content to an explicit view. This view is placed directly into the behind view 's view hierarchy.
	 * It can itself be a complex view hierarchy.
	 * @param view The desired content to display.
	 * @param layoutParams Layout parameters for the view.
	 */
	public void setBehindContentView(View view, ViewGroup.LayoutParams layoutParams) {
		slidingHelper.setBehindContentView(view, layoutParams);
	}

	/**
	 * Set the behind view content to an explicit view. This view is placed directly into the behind view 's view hierarchy.
	 * It can itself be a complex view hierarchy. The view fills the behind view in width and height.
	 * @param view The desired content to display.
	 */
	public void setBehindContentView(View view) {
		setBehindContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/**
	 * Set the behind view content to the given resource. The behind view 's current content is removed and the given resources is
	 * inflated and added in its place.
	 * @param id The desired resource to display.
	 */
	public void setBehindContentView(int id) {
		setBehindContentView(getLayoutInflater().inflate(id, null));
	}

	/**
	 * Gets the actual sliding menu.
	 * @return sliding menu
	 */
	public SlidingMenu getSlidingMenu() {
		return slidingHelper.getSlidingMenu();
	}

	/**
	 * Toggle the SlidingMenu. If it is open, it will be closed, and vice versa.
	 */
	public void toggle() {
		slidingHelper.toggle();
	}

	/**
	 * Close the SlidingMenu and show the content view.
	 */
	public void showContent() {
		slidingHelper.showContent();
	}

	/**
	 * Open the SlideingMenu and show the menu view.
	 */
	public void showMenu() {
		slidingHelper.showMenu();
	}

	/**
	 * Open the SlideingMenu and show the secondary (right) menu view. Will default to the regular menu if there is only one.
	 */
	public void showSecondaryMenu() {
		slidingHelper.showSecondaryMenu();
	}

	/**
	 * Controls whether the ActionBar slides along with the above view.
	 * @param slidingActionBarEnabled false to make the ActionBar stationary
	 */
	public void setSlidingActionBarEnabled(boolean slidingActionBarEnabled) {
		slidingHelper.setSlidingActionBarEnabled(slidingActionBarEnabled);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// The helper sees key-up events first. The activity handles the key only when the helper
		// did not consume it.
		boolean handled = slidingHelper.onKeyUp(keyCode, event);
		if (handled) {
			return handled;
		}
		return super.onKeyUp(keyCode, event);
	}

	/**
	 * <p>
	 * Description: 配置菜单
	 * </p>
	 */
	private void configureSlidingMenu() {
		SlidingMenu slidingMenu = getSlidingMenu();
		// Left-side menu only. Fade degree is 0.35. Above-view touches open the menu only within a
		// 100 margin from the edge.
		slidingMenu.setMode(SlidingMenu.LEFT);
		slidingMenu.setShadowWidthRes(R.dimen.shadow_width);
		slidingMenu.setBehindOffsetRes(R.dimen.offset_behind);
		slidingMenu.setFadeDegree(0.35f);
		slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
		slidingMenu.setTouchmodeMarginThreshold(100);
	}

	/**
	 * 设置菜单视图
	 */
	private void initBehindContent() {
		setBehindContentView(R.layout.layout_user_center);
	}

	@Override
	public void onResume() {
		super.onResume();
		SpmAgentHelper.getCreateDate(this.getClass().getSimpleName());
	}

	@Override
	public void onPause() {
		super.onPause();
		SpmAgentHelper.getEndDate(this.getClass().getSimpleName());
		// Unlike the fragments, the target source here is the user center column constant.
		SpmHelper.saveSpm(this, this.getClass().getSimpleName(), "0", "", "",
				SpmAgentHelper.getEventSource(PreferencesHelper.getInstance().getString("KEY_SOURCE_LANMU", "0"),
				PreferencesHelper.getInstance().getString("KEY_SOURCE_PINDAO", "0")),
				SpmAgentHelper.getTargetSource(SmpConstants.LANMU.SMP_USER_CENTER),
				SpmAgentHelper.getEventArgument("0", "", SmpConstants.ARGUMENT.SMP_USER_PAGER, "0"));

	}
}
