package com.bradavia.android;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bradavia.android.helper.ProjectHelper;
import com.handmark.pulltorefresh.library.PullToRefreshWebView;
import com.renrelix.android.fw2.utils.Helper;

/**
 * JavaScript is switched on for every page this fragment shows, so the lint warning is suppressed
 * for the whole class.
 */
@SuppressLint("SetJavaScriptEnabled")
public class BaseWebViewFragment extends BaseFragment {
	private PullToRefreshWebView	pullToRefreshWebView;
	private WebView					webView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_base_webview, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initWebView(view);
		if (Helper.isNotNull(webView)) {
			// Subclasses pick the page through getLoadUrl; every load carries the header map from
			// ProjectHelper.
			webView.loadUrl(getLoadUrl(), ProjectHelper.getWebViewHeadInfo());
		}
	}

	/**
	 * Subclasses override this to choose the page loaded in onViewCreated.
	 */
	protected String getLoadUrl() {
		return "";
	}

	private void initWebView(View view) {
		pullToRefreshWebView = (PullToRefreshWebView) view.findViewById(R.id.mPullRefreshWebView);
		pullToRefreshWebView.setScrollingWhileRefreshingEnabled(true);
		webView = pullToRefreshWebView.getRefreshableView();
		// 禁止缩放
		webView.getSettings().setSupportZoom(false);
		// 隐藏原生的缩放控件
		webView.getSettings().setBuiltInZoomControls(false);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setAllowFileAccess(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setDomStorageEnabled(true);
		// Pages are always fetched fresh, never served from the WebView cache.
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.getSettings().setUseWideViewPort(true);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		
		//设置WebView的客户端
		webView.setWebViewClient(initWebViewClient());
		// Runs after all settings and the client are applied, so subclasses receive a fully
		// configured WebView.
		setJsInterface(webView);
	}

	protected WebViewClient initWebViewClient() {
		// Subclasses may override to supply their own client. The default one is given the
		// fragment's global view, loading, error and error-hint views.
		return new BaseWebViewClient(getGlobalView(), getGlobalLoading(), getGlobalError(), getGlobalErrorHint());
	}

	/**
	 * 添加JS接口,子类可重写本方法
	 */
	protected void setJsInterface(WebView webView) {
	}

	public PullToRefreshWebView getmPullToRefreshWebView() {
		if (Helper.isNull(pullToRefreshWebView)) {
			// Only logs, so a caller that runs before onViewCreated gets null back.
			Log.e("TAG", "Web子页未调用initWebView初始化");
		}
		return pullToRefreshWebView;
	}

	public WebView getmWebView() {
		if (Helper.isNull(webView)) {
			Log.e("TAG", "Web子页未调用initWebView初始化");
		}
		return webView;
	}

	/**
	 * 恢复Webview
	 */
	@Override
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void onResume() {
		super.onResume();
		// webView is assigned in onViewCreated, so this relies on the view having been created
		// first.
		webView.onResume();
	}

	/**
	 * 此方法，停止Webview中正在播放的音频或者视频
	 */
	@Override
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void onPause() {
		super.onPause();
		webView.onPause();
	}

	protected void stopWebView() {
		// Loading a blank page replaces whatever the current page is playing or showing.
		webView.loadUrl("about:blank");
	}
}
