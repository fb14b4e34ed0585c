/*
 * Runs on the UI thread after the owner's hop and closes the progress dialog through
 * OperateHelper.dismissProgressDialog.
 */
package unnamed;

import com.bradavia.android.helper.OperateHelper;

class ProgressDismissRunnable implements Runnable {
 
	final ActivityDismissProgressRunnable owner;
	
	ProgressDismissRunnable(ActivityDismissProgressRunnable owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		OperateHelper.dismissProgressDialog();
	}
}
