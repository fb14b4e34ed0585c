/*
 * Single callback carrying one integer request number, with nothing returned.
 */
package com.bradavia.android.jscallback;

/**
 * 说明：图片回调
 * 
 */
public interface ImageBrowseCallBackImpl {
	public void callback(int RequestNum);
}
