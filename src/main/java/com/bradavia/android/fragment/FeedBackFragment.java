/*
 * Shows the feedback web page under the feedback title: getLoadUrl gives BaseWebViewFragment its
 * address, and globalReload also reloads the web view when one exists.
 */
package com.bradavia.android.fragment;

import android.os.Bundle;

import com.bradavia.android.R;
import com.bradavia.android.BaseWebViewFragment;
import com.renrelix.android.fw2.utils.Helper;

/**
 * 意见反馈
 */
public class FeedBackFragment extends BaseWebViewFragment{
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		getDetailActivity().setDetailTitle(R.string.title_feed_back);
	}
	@Override
	protected String getLoadUrl(){
		return "http://feedback.example/FeedBackNew.aspx";
	}

	@Override
	public void globalReload() {
		super.globalReload();
		if(Helper.isNotNull(getmWebView()))
			getmWebView().reload();
	}
	
}
