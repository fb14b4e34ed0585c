/*
 * Posted to the UI thread by SsoLoginTask when the response parses to no entity; it closes the
 * progress dialog and toasts the user_to_login_params_null_hint string.
 */
package unnamed;

import com.bradavia.android.R;
import com.bradavia.android.helper.OperateHelper;
import com.renrelix.android.fw2.utils.ResourceHelper;
import com.renrelix.android.fw2.utils.ToastHelper;

class SsoLoginNullTask implements Runnable {

	final SsoLoginTask	owner;

	SsoLoginNullTask(SsoLoginTask owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		OperateHelper.dismissProgressDialog();
		ToastHelper.showToast(ResourceHelper.getString(R.string.user_to_login_params_null_hint));
	}
}
