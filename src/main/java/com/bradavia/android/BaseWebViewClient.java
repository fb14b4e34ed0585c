package com.bradavia.android;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.ResourceHelper;

/**
 * Web pages of the web fragments: drives the fragment's global view while a page loads. Loading
 * shows the global view with its loading part; a page that ends blank shows the error with the
 * no-data hint, a failed load the error with the network hint, any other page hides the global
 * view. Links open in the same WebView.
 */
public class BaseWebViewClient extends WebViewClient {
	private final View globalView;
	private final View loadingView;
	private final View errorView;
	private final TextView errorHintView;
	private boolean failed;

	public BaseWebViewClient(View globalView, View loadingView, View errorView, TextView errorHintView) {
		this.globalView = globalView;
		this.loadingView = loadingView;
		this.errorView = errorView;
		this.errorHintView = errorHintView;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		failed = false;
		show(View.VISIBLE, View.GONE, null);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		if (ResourceHelper.getString(R.string.blank_page).equals(view.getTitle())) {
			show(View.GONE, View.VISIBLE, ResourceHelper.getString(R.string.no_data));
		} else {
			// Images wait for the text of the page.
			view.getSettings().setBlockNetworkImage(false);
			if (!failed) {
				setVisibility(globalView, View.GONE);
			}
		}
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		failed = true;
		show(View.GONE, View.VISIBLE, ResourceHelper.getString(R.string.label_global_view_error));
	}

	private void show(int loading, int error, String hint) {
		setVisibility(globalView, View.VISIBLE);
		setVisibility(loadingView, loading);
		setVisibility(errorView, error);
		if (hint != null && Helper.isNotNull(errorHintView)) {
			errorHintView.setText(hint);
		}
	}

	private static void setVisibility(View view, int visibility) {
		if (Helper.isNotNull(view)) {
			view.setVisibility(visibility);
		}
	}
}
