/*
 * Delivers an integer command together with a JSON string to the implementer.
 */
package com.bradavia.android.jscallback;

/**
 * 说明：H5Fragment回调
 * 
 */
public interface ArticleDetailCallBackImpl {
	public void callback(int command,String jsonStr);
}
