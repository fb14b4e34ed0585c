/*
 * Carries the same request code, result code and Intent that an activity result provides.
 */
package com.bradavia.android.impl;

import android.content.Intent;

/**
 * 说明：Fragment的ActivityResult回调
 * 
 */
public interface OnFragmentResult {
	void onFragmentResult(int requestCode,int resultCode,Intent data);
}
