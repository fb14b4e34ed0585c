/*
 * Implementers put their back-key handling in onBack, which takes no arguments and returns
 * nothing.
 */
package com.bradavia.android.impl;

/**
 * @说明：FragmentActivity按下返回键调用
 */
public interface FragmentBackPressedImpl {
	public void onBack();
}
