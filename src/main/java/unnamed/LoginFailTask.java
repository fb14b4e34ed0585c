/*
 * Posted to the UI thread by SsoLoginTask on failure: it closes the progress dialog, then shows a
 * fixed failure toast.
 */
package unnamed;

import com.bradavia.android.helper.OperateHelper;
import com.renrelix.android.fw2.utils.ToastHelper;

class LoginFailTask implements Runnable {

	final SsoLoginTask	owner;

	LoginFailTask(SsoLoginTask owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		OperateHelper.dismissProgressDialog();
		ToastHelper.showToast("登录失败");
	}

}
