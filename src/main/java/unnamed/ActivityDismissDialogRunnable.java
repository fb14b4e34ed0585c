/*
 * When run, posts a DialogDismissRunnable to the activity's UI thread so the stored dialog is
 * dismissed there, whichever thread ran this.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;

/**
 * 取消在主线程中的对话框
 */
public final class ActivityDismissDialogRunnable implements Runnable {

	final Activity activity;
	final Dialog dialog;

	public ActivityDismissDialogRunnable(Activity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void run() {
		this.activity.runOnUiThread(new DialogDismissRunnable(this));
	}
}
