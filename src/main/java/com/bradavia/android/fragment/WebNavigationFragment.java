/*
 * Shows a web page with back, forward and refresh buttons and records usage statistics for it. The
 * title, URL and an extra argument come from the fragment arguments. onResume and onPause bracket
 * the time the page is visible. onPause also saves a record that combines the last chosen column
 * and channel, read from preferences, with this page's URL and argument.
 */
package com.bradavia.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Toast;

import com.bradavia.android.BaseWebViewFragment;
import com.bradavia.android.R;
import com.bradavia.android.constants.SmpConstants;
import com.bradavia.android.helper.SpmAgentHelper;
import com.bradavia.android.helper.SpmHelper;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.PreferencesHelper;

/**
 * 导航Fragment
 */
public class WebNavigationFragment extends BaseWebViewFragment implements View.OnClickListener {
	
	/**
	 * Empty by default; onCreate replaces it only when the arguments carry
	 * KEY_WEB_DETAIL_ARGUMENT, and onPause sends it with the statistics record.
	 */
	String argument="";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The arguments are read before super.onCreate. The title is set only when one was passed;
		// otherwise the activity keeps its current title.
		if(Helper.isNotNull(getArguments().getString("KEY_WEB_DETAIL_TITLE")))
		getDetailActivity().setDetailTitle(getArguments().getString("KEY_WEB_DETAIL_TITLE"));
		setHasOptionsMenu(true);
		if(Helper.isNotNull(getArguments().getString("KEY_WEB_DETAIL_ARGUMENT")))
		argument= getArguments().getString("KEY_WEB_DETAIL_ARGUMENT");
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return inflater.inflate(R.layout.fragment_detail_webpage_navi, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initViews(view);
	}
	
	@Override
	protected String getLoadUrl() {
		return getArguments().getString("KEY_WEB_DETAIL_URL");
	}

	@Override
	public void onClick(View clickView) {
		// Dispatches by view id; clicks from any other view are ignored.
		switch (clickView.getId()) {
		case R.id.btnPrevious:
			goBack();
			break;

		case R.id.btnForward:
			goForward();
			break;

		case R.id.btnRefresh:
			reloadPage();
			break;

		default:
			break;
		}
	}
	
	@Override
	public void globalReload() {
		super.globalReload();
		// The null check covers the time before the base class has created the WebView.
		if (Helper.isNotNull(getmWebView())) {
			getmWebView().reload();
		}
	}
	
	/**
	 * 初始化View和事件
	 */
	private void initViews(View view) {
		ImageView previousButton = (ImageView) view.findViewById(R.id.btnPrevious);
		ImageView forwardButton = (ImageView) view.findViewById(R.id.btnForward);
		ImageView refreshButton = (ImageView) view.findViewById(R.id.btnRefresh);
		previousButton.setOnClickListener(this);
		forwardButton.setOnClickListener(this);
		refreshButton.setOnClickListener(this);
	}

	/**
	 * 重新加载网页
	 */
	private void reloadPage() {
		if (Helper.isNotNull(getmWebView())) {
			getmWebView().reload();
		}
	}

	/**
	 * 前进
	 */
	private void goForward() {
		WebView webView = getmWebView();
		// Falls back to a toast when there is no WebView or no forward history, as on a freshly
		// loaded page.
		if (Helper.isNotNull(webView) && webView.canGoForward()) {
			webView.goForward();
		} else {
			Toast.makeText(getActivity(), R.string.web_detail_toast_forward, Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * 后退
	 */
	private void goBack() {
		WebView webView = getmWebView();
		// Same pattern as goForward: without back history, such as on the first page, only a toast
		// is shown.
		if (Helper.isNotNull(webView) && webView.canGoBack()) {
			webView.goBack();
		} else {
			Toast.makeText(getActivity(), R.string.web_detail_toast_back, Toast.LENGTH_SHORT).show();
		}
	}
	
	@Override
	public void onResume() {
		// 针对Fragment的时间统计写法
		super.onResume();
		// Start mark for this fragment's visible time, keyed by its class simple name; onPause
		// closes it with the same key.
		SpmAgentHelper.getCreateDate(WebNavigationFragment.this.getClass().getSimpleName());
	}
	@Override
	public void onPause() {
		super.onPause();
		// 针对Fragment的时间统计写法
		SpmAgentHelper.getEndDate(WebNavigationFragment.this.getClass().getSimpleName());
		// 当前用户最后点击的栏目
		String spmSourceLanmu=PreferencesHelper.getInstance().getString("KEY_SOURCE_LANMU", "0");
		// 当前用户最后点击的频道
		String spmSourcePindao=PreferencesHelper.getInstance().getString("KEY_SOURCE_PINDAO", "0");
		// Both preference values default to "0" when unset. The record holds the screen name, the
		// literal "0" and two empty strings, a source built from column and channel, a target
		// fixed to the web column, and an argument made from the URL and the extra argument.
		SpmHelper.saveSpm(getActivity(), WebNavigationFragment.this.getClass().getSimpleName(),"0", "", "",
				SpmAgentHelper.getEventSource(spmSourceLanmu,spmSourcePindao), 
				SpmAgentHelper.getTargetSource(SmpConstants.LANMU.SMP_WEB),
				SpmAgentHelper.getEventArgument(getArguments().getString("KEY_WEB_DETAIL_URL"), "", argument,"0"));

	}
	
}
