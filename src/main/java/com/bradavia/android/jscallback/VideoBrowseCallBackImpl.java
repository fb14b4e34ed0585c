/*
 * Single callback carrying one integer request number, with nothing returned.
 */
package com.bradavia.android.jscallback;

/**
 * 说明：视频回调
 * 
 */
public interface VideoBrowseCallBackImpl {
	public void callback(int RequestNum);
}
