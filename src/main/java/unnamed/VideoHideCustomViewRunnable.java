/*
 * Reaches the web view through the JavascriptInterface's webView and asks its
 * VideoEnabledWebChromeClient to hide the custom view. If no such client is set, running it does
 * nothing.
 */
package unnamed;

import com.bradavia.android.widget.VideoEnabledWebView;
import com.bradavia.android.widget.VideoEnabledWebView.JavascriptInterface;

/**
 * 隐藏自定义的视图
 * 
 */
public class VideoHideCustomViewRunnable implements Runnable {
	final JavascriptInterface jsInterface;
	
	public VideoHideCustomViewRunnable(JavascriptInterface jsInterface){
		this.jsInterface = jsInterface;
	}
	
	@Override
	public void run() {
		if (VideoEnabledWebView.getVideoEnabledWebChromeClient(jsInterface.webView) != null) {
			VideoEnabledWebView.getVideoEnabledWebChromeClient(jsInterface.webView).onHideCustomView();
		}	
	}
}
