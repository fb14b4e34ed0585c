/*
 * Forwards a key code and its KeyEvent. Because the return type is void, implementers cannot
 * report the key as consumed.
 */
package com.bradavia.android.impl;

import android.view.KeyEvent;

/**
 * 说明:FragmentActivity里面需要按键盘的时候，回调
 * 
 */
public interface FragmentKeyDownImpl {
	void onKeyDown(int keyCode, KeyEvent event);
}
