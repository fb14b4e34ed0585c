/*
 * Feeds a fragment pager from a list of fragments that the caller supplies and that is held by
 * reference. getItem and getCount read that list directly. getPageTitle asks each fragment for its
 * own title when it implements PagerFragmentImpl, and getIconResId gives the same drawable for
 * every tab.
 */
package com.bradavia.android.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.bradavia.android.R;
import com.bradavia.android.impl.PagerFragmentImpl;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.ResourceHelper;
import com.viewpagerindicator.IconPagerAdapter;

import java.util.List;

/**
 * 
 * @Description:Fragment Page适配器
 * @File:PagerListFragmentAdapter.java
 * @Package com.bradavia.android.adapter
 */

public class PagerListFragmentAdapter extends FragmentStatePagerAdapter implements IconPagerAdapter{

	/** Fragment列表 */
	private List<Fragment> fragments;

	/**
	 * 
	 * @Description:构造函数
	 * @param fm
	 * @param fragments
	 */
	public PagerListFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;

	}

	@Override
	public Fragment getItem(int position) {
		// position must lie within the list, since an out-of-range index throws from List.get.
		return this.fragments.get(position);
	}

	@Override
	public int getCount() {
		return this.fragments.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		CharSequence pageTitle = null;
		
		Fragment fragment = this.fragments.get(position);
		
		// A null entry, or one that does not implement PagerFragmentImpl, gets the message_title
		// string resource, so every page has a title.
		if (Helper.isNotNull(fragment)&&fragment instanceof PagerFragmentImpl) {
			PagerFragmentImpl pagerFragment = (PagerFragmentImpl) fragment;
			pageTitle = pagerFragment.getFragmentTitle();			
		}else{
			pageTitle = ResourceHelper.getString(R.string.message_title);
		}

		return pageTitle;
	}
	

	@Override
	public int getIconResId(int index) {
		return R.drawable.logo_tabpager;
	}

}
