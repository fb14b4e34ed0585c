/*
 * Gives a BaseFragmentActivity a sliding side menu by holding a SlidingActivityHelper and
 * forwarding the activity's create, post-create, state-saving, key and content-view calls to it.
 * onCreate creates the helper, configures the menu and installs the behind layout. Every
 * setContentView overload ends by registering the view with the helper, so content may only be set
 * after this class's onCreate has created the helper. findViewById falls back to the helper, so
 * views in the behind layout can be found from the activity.
 */
package com.bradavia.android.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;

import com.bradavia.android.BaseFragmentActivity;
import com.bradavia.android.R;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingActivityHelper;

/**
 * 论坛侧滑菜单Activity
 * 
 */
public class ForumSlidingFragmentActivity extends BaseFragmentActivity
{
	private	SlidingActivityHelper	slidingHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		slidingHelper = new SlidingActivityHelper(this);
		slidingHelper.onCreate(savedInstanceState);

		// 禁止右滑关闭功能
		setSwipeBackEnable(false);

		// Menu setup needs the helper created just above, and the behind layout is installed after
		// it.
		configureSlidingMenu();
		initBehindContent();
	}

	@Override
	public void onPostCreate(Bundle savedInstanceState)
	{
		super.onPostCreate(savedInstanceState);
		// The helper finishes attaching the menu after the activity's own post-create step.
		slidingHelper.onPostCreate(savedInstanceState);
	}

	@Override
	public View findViewById(int id)
	{
		View view = super.findViewById(id);
		// Views not found in the main content are looked up through the helper.
		return (view != null) ? view : slidingHelper.findViewById(id);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		slidingHelper.onSaveInstanceState(outState);
	}

	@Override
	public void setContentView(int id)
	{
		// Inflates with no parent and passes the view to the View overload, which fills the parent
		// in both dimensions.
		setContentView(getLayoutInflater().inflate(id, null));
	}

	@Override
	public void setContentView(View v)
	{
		setContentView(v, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
	}

	@Override
	public void setContentView(View v, LayoutParams params)
	{
		super.setContentView(v, params);
		// Registers the same view with the helper as the content shown above the menu.
		slidingHelper.registerAboveContentView(v, params);
	}

	public void setBehindContentView(int id)
	{
		// Same pattern as setContentView: inflates with no parent and fills the parent in both
		// dimensions.
		setBehindContentView(getLayoutInflater().inflate(id, null));
	}

	public void setBehindContentView(View v)
	{
		setBehindContentView(v, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
	}

	public void setBehindContentView(View v, LayoutParams params)
	{
		slidingHelper.setBehindContentView(v, params);
	}

	public SlidingMenu getSlidingMenu()
	{
		return slidingHelper.getSlidingMenu();
	}

	public void toggle()
	{
		slidingHelper.toggle();
	}

	public void showContent()
	{
		slidingHelper.showContent();
	}

	public void showMenu()
	{
		slidingHelper.showMenu();
	}

	public void showSecondaryMenu()
	{
		slidingHelper.showSecondaryMenu();
	}

	public void setSlidingActionBarEnabled(boolean enabled)
	{
		slidingHelper.setSlidingActionBarEnabled(enabled);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		// The helper sees the key first; only keys it does not consume reach the base activity.
		boolean handled = slidingHelper.onKeyUp(keyCode, event);
		if (handled)
		{
			return handled;
		}
		return super.onKeyUp(keyCode, event);
	}

	/**
	 * 加载侧滑SlidingMenu
	 */
	private void configureSlidingMenu()
	{
		SlidingMenu menu = getSlidingMenu();
		menu.setMode(1);
		// 设置触摸屏幕的模式
		menu.setTouchModeAbove(0);
		menu.setShadowWidthRes(R.dimen.shadow_width);
		menu.setBehindOffsetRes(R.dimen.sliding_behind_offset);
		menu.setFadeDegree(0.35f);
		// Touches are only picked up within 100 of the edge, per the existing note on drag
		// distance.
		menu.setTouchmodeMarginThreshold(100); // 拖动距离大小
	}

	/**
	 *  设置侧滑菜单显示布局
	 */
	private void initBehindContent()
	{
		setBehindContentView(R.layout.fragment_forum_sliding_behind);
	}

}
