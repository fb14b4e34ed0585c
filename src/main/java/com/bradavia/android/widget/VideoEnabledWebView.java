package com.bradavia.android.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import unnamed.VideoHideCustomViewRunnable;

/**
 * A web view whose full-screen video closes when the video ends: the page calls
 * _VideoEnabledWebView.notifyVideoEnd(), and the chrome client set on this view is told to hide
 * its custom (full-screen) view.
 */
public class VideoEnabledWebView extends WebView {

	/** The object that the page reaches as _VideoEnabledWebView. */
	public static class JavascriptInterface {
		public final VideoEnabledWebView webView;

		JavascriptInterface(VideoEnabledWebView webView) {
			this.webView = webView;
		}

		/** Called from the page's script thread; the chrome client is told on the main thread. */
		@android.webkit.JavascriptInterface
		public void notifyVideoEnd() {
			webView.post(new VideoHideCustomViewRunnable(this));
		}
	}

	private WebChromeClient videoEnabledWebChromeClient;

	public VideoEnabledWebView(Context context) {
		this(context, null);
	}

	@SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
	public VideoEnabledWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		getSettings().setJavaScriptEnabled(true);
		addJavascriptInterface(new JavascriptInterface(this), "_VideoEnabledWebView");
	}

	@Override
	public void setWebChromeClient(WebChromeClient client) {
		videoEnabledWebChromeClient = client;
		super.setWebChromeClient(client);
	}

	public static WebChromeClient getVideoEnabledWebChromeClient(VideoEnabledWebView webView) {
		return webView.videoEnabledWebChromeClient;
	}
}
