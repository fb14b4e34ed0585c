/*
 * Click listener that dismisses the dialog and then finishes the activity.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * 关闭对话框并结束当前Activity
 */
public final class DialogDismissFinishClickListener implements OnClickListener {

	final Dialog dialog;
	final Activity activity;

	public DialogDismissFinishClickListener(Dialog dialog, Activity activity) {
		this.dialog = dialog;
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Dismissing first closes the dialog while its activity is still running.
		this.dialog.dismiss();
		this.activity.finish();
	}
}
