/*
 * Shows the user term page in the base web view fragment, sets the title on create and reloads the
 * web view on a global reload.
 */
package com.bradavia.android.fragment;

import android.os.Bundle;

import com.bradavia.android.BaseWebViewFragment;
import com.bradavia.android.R;
import com.renrelix.android.fw2.utils.Helper;

/**
 * 用户申明
 */
public class UserTermFragment extends BaseWebViewFragment {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getDetailActivity().setDetailTitle(R.string.str_title_user_term);
	}

	@Override
	protected String getLoadUrl() {
		return "http://b.example/Contract.aspx";
	}

	@Override
	public void globalReload() {
		super.globalReload();
		// The reload is skipped when no web view exists yet.
		if(Helper.isNotNull(getmWebView())){
			getmWebView().reload();
		}
	}
}
