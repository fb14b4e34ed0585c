/*
 * Small working replacement for the pull-to-refresh library's web view: pulling the page down,
 * or setRefreshing, reloads it, and the refresh ends when the page has loaded. Written from its
 * callers only.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class PullToRefreshWebView extends PullToRefreshBase<WebView> {

	public PullToRefreshWebView(Context context) {
		super(context);
		init();
	}

	public PullToRefreshWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		mRefreshableView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				if (newProgress == 100) {
					onRefreshComplete();
				}
			}
		});
		setOnRefreshListener(new OnRefreshListener2<WebView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<WebView> refreshView) {
				mRefreshableView.reload();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<WebView> refreshView) {
				mRefreshableView.reload();
			}
		});
	}

	@Override
	public final Orientation getPullToRefreshScrollDirection() {
		return Orientation.VERTICAL;
	}

	@Override
	protected WebView createRefreshableView(Context context, AttributeSet attrs) {
		// The layout's attributes are not passed on to this WebView, so the page view gets none of
		// them, unlike the library, whose web view is built with them.
		return new WebView(context);
	}

	@Override
	public void onInvokeRefreshing() {
		super.onInvokeRefreshing();
		mRefreshableView.reload();
	}

	@Override
	protected boolean isReadyForPullStart() {
		return mRefreshableView.getScrollY() == 0;
	}

	@Override
	protected boolean isReadyForPullEnd() {
		float contentBottom = mRefreshableView.getContentHeight() * getResources().getDisplayMetrics().density;
		return mRefreshableView.getScrollY() + mRefreshableView.getHeight() >= Math.floor(contentBottom);
	}
}
