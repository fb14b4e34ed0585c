/*
 * WebView client for the login page that keeps all navigation in the same WebView. After each page
 * finishes loading, it runs a script that reads the hidden field hidLoginMsg and passes its value
 * to window.local_obj.onJSCallback.
 */
package unnamed;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.bradavia.android.BaseWebViewClient;
import com.bradavia.android.fragment.WebLoginFragment;

/**
 * @description: <第三方登录 - WebViewClient>
 */
public class WebLoginWebViewClient extends BaseWebViewClient {
    final WebLoginFragment fragment;

    public WebLoginWebViewClient(WebLoginFragment fragment,
                                 View pgrbLoading, View loading_failed, View refreshButton,
                                 TextView title) {
        super(pgrbLoading, loading_failed, refreshButton, title);
        this.fragment = fragment;
    }

    /**
     * Returning false lets this WebView load the URL itself instead of handing it to another app.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // 不打开新的浏览器来解析，由当前webview加载页面
        return false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // The base handling runs first, then the script.
        super.onPageFinished(view, url);
        // This runs on every finished page. window.local_obj exists only if a bridge object was
        // added under that name, and a page without hidLoginMsg makes the script fail inside the
        // page.
        String urlJS = "javascript:window.local_obj.onJSCallback(document.getElementById('hidLoginMsg').value)";
        fragment.getmWebView().loadUrl(urlJS);
    }
}
