/*
 * Receives the WeChat authorization code for the login screen. Intents that are null or whose
 * action is not LOGIN_WECHAT are ignored. A missing or empty code only closes the progress dialog,
 * and a present code is passed to UserToLoginFragment.accessWechatTokenLogin.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bradavia.android.fragment.UserToLoginFragment;
import com.bradavia.android.helper.OperateHelper;
import com.renrelix.android.fw2.utils.Helper;

public class WechatCodeReceiver extends BroadcastReceiver {

	final UserToLoginFragment	fragment;

	public WechatCodeReceiver(UserToLoginFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// 判断意图消息
		if (Helper.isNull(intent) || !"LOGIN_WECHAT".equals(intent.getAction())) {
			return;
		}
		String userCode = intent.getStringExtra("KEY_WECHAT_USER_CODE");
		if (userCode == null || userCode.length() == 0) {
			OperateHelper.dismissProgressDialog();
		}
		else {
			UserToLoginFragment.accessWechatTokenLogin(this.fragment, userCode);
		}

	}
}
