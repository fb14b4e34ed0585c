/*
 * Posted by WechatTokenFetchTask when the token request fails; it closes the progress dialog and
 * shows a fixed toast.
 */
package unnamed;

import com.bradavia.android.helper.OperateHelper;
import com.renrelix.android.fw2.utils.ToastHelper;

class WechatLoginFailTask implements Runnable {

	final WechatTokenFetchTask	owner;

	WechatLoginFailTask(WechatTokenFetchTask owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		OperateHelper.dismissProgressDialog();
		ToastHelper.showToast("用户信息获取失败");
	}

}
