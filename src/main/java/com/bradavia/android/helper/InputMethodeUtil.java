package com.bradavia.android.helper;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 输入法帮助类
 *
 */
public class InputMethodeUtil {

	/***
	 * 打开输入法键盘
	 * 
	 * @param context
	 *            上下文
	 * @param view
	 *            编辑框
	 */
	public static void openInputMethod(Context context, View view) {

		InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The keyboard is requested only when isActive() returns true. SHOW_FORCED keeps it open
		// until it is hidden explicitly.
		if (manager.isActive()) {
			manager.showSoftInput(view, InputMethodManager.SHOW_FORCED);
		}
	}

	/***
	 * 关闭输入法键盘
	 * 
	 * @param context
	 *            上下文
	 * @param view
	 *            编辑框
	 */
	public static void closeInputMethod(Context context, View view) {

		InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (manager.isActive()) {
			// Flags of 0 also hide a keyboard that was shown explicitly, such as one
			// opened with SHOW_FORCED.
			manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	/***
	 * 关闭输入法键盘
	 * 
	 * @param activity
	 *            当前Activity
	 */
	public static void closeInputMethod(Activity activity) {

		// Without a focused view there is no window token to hide from, so nothing happens.
		if (null != activity.getCurrentFocus()) {
			InputMethodManager manager = (InputMethodManager) activity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			if (manager.isActive()) {
				manager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}

	/***
	 * 关闭或打开输入法键盘
	 * 
	 * @param context
	 *            上下文
	 */
	public static void toggleInputMethod(Context context) {

		InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Shows the keyboard if hidden and hides it if shown. HIDE_NOT_ALWAYS applies only to the
		// hide case.
		manager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}
}
