/*
 * The @JavascriptInterface mark lets page script call onJSCallback with a JSON result string.
 */
package com.bradavia.android.impl;

import android.webkit.JavascriptInterface;

/**
 * 说明:JS回调
 * 
 */
public interface LoginResultCallBackImp {
	@JavascriptInterface
	void onJSCallback(String jsonResult);
}
