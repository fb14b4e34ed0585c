/*
 * Hosts four search tabs in a pager with a tab indicator: game search first, gift search second,
 * and generic search fragments third and fourth. Each tab gets a one-based "type" argument, and
 * the tab shown first comes from the KEY_SEARCH_INDEX argument read in onCreate.
 */
package com.bradavia.android.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bradavia.android.BaseFragment;
import com.bradavia.android.R;
import com.bradavia.android.adapter.PagerListFragmentAdapter;
import com.bradavia.android.fragment.gift.GiftSearchFragment;
import com.bradavia.android.widget.BounceBackViewPager;
import com.renrelix.android.fw2.utils.Helper;
import com.viewpagerindicator.TextTabPageIndicator;

import java.util.ArrayList;
import java.util.List;

public class SearchIndexFragment extends BaseFragment {
	int	startIndex	= 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title is set only when a detail activity is the host.
		if(Helper.isNotNull(getDetailActivity())){
			getDetailActivity().setDetailTitle(R.string.title_detail_search_index);
		}
		if (Helper.isNotNull(getArguments())) {
			// Without arguments startIndex stays 0; with arguments but no key it becomes 1.
			startIndex = getArguments().getInt("KEY_SEARCH_INDEX", 1);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.gf_basic_pager_fragment, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		setupPager(view);
		hideGlobalLoading();
	}

	private void setupPager(View view) {
		int typeNum = 4;
		List<Fragment> fragmentList = new ArrayList<Fragment>();
		for (int i = 0; i < typeNum; i++) {
			Bundle bundle = new Bundle();
			// Tabs receive types 1 to 4 in pager order.
			bundle.putInt("type", i + 1);
			if (i == 0) {
				SearchGameFragment fragment = new SearchGameFragment();
				fragment.setArguments(bundle);
				fragmentList.add(fragment);
			} else if (i == 1) {
				GiftSearchFragment fragment = new GiftSearchFragment();
				fragment.setArguments(bundle);
				fragmentList.add(fragment);
			} else {
				SearchFragment fragment = new SearchFragment();
				fragment.setArguments(bundle);
				fragmentList.add(fragment);
			}
		}
		BounceBackViewPager mViewPager = (BounceBackViewPager) view.findViewById(R.id.gf_view_pager);
		TextTabPageIndicator mIndicator = (TextTabPageIndicator) view.findViewById(R.id.gf_indicator);
		// Child fragment manager, because these pages live inside this fragment.
		mViewPager.setAdapter(new PagerListFragmentAdapter(getChildFragmentManager(), fragmentList));
		mIndicator.setViewPager(mViewPager);
		// Must follow setViewPager, since the indicator moves the pager it is bound to.
		mIndicator.setCurrentItem(startIndex);
	}
}
