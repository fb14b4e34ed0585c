/*
 * Serves a fixed array of fragments to a view pager, one page per element, taking each tab title
 * from a fragment that implements PagerFragmentImpl.
 */
package com.bradavia.android.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.bradavia.android.BaseFragment;
import com.bradavia.android.R;
import com.bradavia.android.impl.PagerFragmentImpl;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.ResourceHelper;

/**
 * fragment + viewpager 组装配器
 */
public class PagerFragmentAdapter extends FragmentPagerAdapter
{
	private BaseFragment[] fragments;
	
	public PagerFragmentAdapter(FragmentManager fm,BaseFragment[] fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		// Hands back the same array instance each time; position must lie within the array.
		return fragments[position];
	}

	@Override
	public int getCount() {
		return fragments.length;
	}
	

	
	@Override
	public CharSequence getPageTitle(int position)
	{
		// A null slot or a fragment lacking PagerFragmentImpl gets the generic unknown-title
		// string.
		if(Helper.isNotNull(fragments[position])&&fragments[position] instanceof PagerFragmentImpl)
		{
			return ((PagerFragmentImpl)fragments[position]).getFragmentTitle();
		}
		else
		{
			return ResourceHelper.getString(R.string.unknow);	
		}
	}
}
