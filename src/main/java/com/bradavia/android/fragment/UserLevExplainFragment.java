/*
 * Shows a fixed level-explanation page under its own title; it sends no request, so the loading
 * overlay is hidden as soon as the view exists.
 */
package com.bradavia.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bradavia.android.BaseFragment;
import com.bradavia.android.R;

public class UserLevExplainFragment extends BaseFragment {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title is set in onCreate, before the layout is inflated.
		getDetailActivity().setDetailTitle(R.string.user_lev_explain);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_user_lev_explain,
				container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		hideGlobalLoading();
	}
}
