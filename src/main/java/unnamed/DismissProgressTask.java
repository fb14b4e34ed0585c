/*
 * Posted to the UI thread by SsoLoginTask on a successful login; it closes the progress dialog.
 */
package unnamed;

import com.bradavia.android.helper.OperateHelper;

class DismissProgressTask implements Runnable {

	final SsoLoginTask	owner;

	DismissProgressTask(SsoLoginTask owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		OperateHelper.dismissProgressDialog();
	}
}
