/*
 * Hosts three MessageFragment pages, for message types 1, 2 and 3, in a ViewPager with a text tab
 * strip. Each page gets its type through its arguments bundle, and the pages are managed by this
 * fragment's child fragment manager. Creating the view clears the stored new-message flag.
 */
package com.bradavia.android.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bradavia.android.BaseFragment;
import com.bradavia.android.R;
import com.bradavia.android.adapter.PagerListFragmentAdapter;
import com.renrelix.android.fw2.utils.PreferencesHelper;
import com.viewpagerindicator.TextTabPageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Class: MessageIndexFragment</p>
 * <p>Description: 消息首页</p>


 */
public class MessageIndexFragment extends BaseFragment {
	private TextTabPageIndicator tabIndicator = null;
	private FragmentStatePagerAdapter pagerAdapter = null;
	/**
	 * Rebuilt in initViews, so it holds only the pages for the current view.
	 */
	private List<Fragment> fragments = new ArrayList<Fragment>();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title is set in onCreate, before any view exists.
		getDetailActivity().setDetailTitle(R.string.title_forum_notify);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.frg_user_notify, container, false);
		return view;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		initViews(view);
		// Runs every time the view is created, so opening this screen marks new messages as seen.
		PreferencesHelper.getInstance().putBoolean("KEY_NEW_MSG", false);
		hideGlobalLoading();
	}
	
	/**
	 * <p>Method: initViews</p>
	 * <p>Description: 初始化视图</p>
	 * 
	 * 
	 * @param view
	 */
	private void initViews(View view) {
		ViewPager viewPager = (ViewPager) view.findViewById(R.id.view_pager);
		Bundle bundle = null;
		
		// Without the clear, a recreated view would add three more pages after the old ones.
		fragments.clear();
		/* 初始化Views, 消息类型为1至3 */
		for (int i = 1; i < 4; ++i) {
			bundle = new Bundle();
			bundle.putInt("KEY_MSG_TYPE", i);
			MessageFragment messageFragment = new MessageFragment();
			messageFragment.setArguments(bundle);
			fragments.add(messageFragment);
		}
		// The child fragment manager is used because the pages live inside this fragment.
		pagerAdapter = new PagerListFragmentAdapter(getChildFragmentManager(), fragments);
		
		viewPager.setAdapter(pagerAdapter);
		// Keeps one page on each side of the current one; from the middle page, both of the others
		// stay alive.
		viewPager.setOffscreenPageLimit(1);
	
		tabIndicator = (TextTabPageIndicator) view.findViewById(R.id.text_tab_indicator);
		// Bound after the pager has its adapter, so the indicator sees all three pages.
		tabIndicator.setViewPager(viewPager);
	}
	
}
