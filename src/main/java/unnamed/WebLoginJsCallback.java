/*
 * Bridge object whose onJSCallback can be called from page JavaScript because of
 * @JavascriptInterface. It passes the login result string unchanged to the fragment for handling.
 * Such calls arrive on a WebView background thread, not the UI thread.
 */
package unnamed;

import android.webkit.JavascriptInterface;

import com.bradavia.android.fragment.WebLoginFragment;
import com.bradavia.android.impl.LoginResultCallBackImp;

/**
 * @description: <web端登录 - 回调供web端调用>
 */
public class WebLoginJsCallback implements LoginResultCallBackImp {
    /**
     * The fragment that receives every login result string.
     */
    final WebLoginFragment fragment;

    public WebLoginJsCallback(WebLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @JavascriptInterface
    public void onJSCallback(String loginJsonResult) {
        // 处理web端返回的登录结果
        WebLoginFragment.accessHandleLoginResponse(fragment, loginJsonResult);
    }
}
