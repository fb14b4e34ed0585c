/*
 * When run, posts a ProgressDismissRunnable to the activity's UI thread, where
 * OperateHelper.dismissProgressDialog is called.
 */
package unnamed;

import android.app.Activity;

/**
 * 取消在主线程中的对话框
 */
public final class ActivityDismissProgressRunnable implements Runnable {

	final Activity activity;

	public ActivityDismissProgressRunnable(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		this.activity.runOnUiThread(new ProgressDismissRunnable(this));
	}
}
