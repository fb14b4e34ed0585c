// Stand-in for the Sina Weibo SDK (share API): no Weibo client or server can be had here. A share
// request is taken as sent and its result goes straight to the activity's IWeiboHandler.Response,
// the way the client's reply would come back through handleWeiboResponse.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.constant.WBConstants;

public class WeiboShareSDK {
	static final String EXTRA_ERR_CODE = "_weibo_resp_errcode";
	static final String EXTRA_TRANSACTION = "_weibo_transaction";

	public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
		return new ShareApi();
	}

	static final class ShareApi implements IWeiboShareAPI {
		@Override
		public boolean registerApp() {
			return true;
		}

		/** Hands a result carried by the intent to the handler; false when it carries none. */
		@Override
		public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler) {
			if (intent == null || handler == null || !intent.hasExtra(EXTRA_ERR_CODE)) {
				return false;
			}
			BaseResponse response = new BaseResponse();
			response.errCode = intent.getIntExtra(EXTRA_ERR_CODE, WBConstants.ErrorCode.ERR_FAIL);
			response.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
			handler.onResponse(response);
			return true;
		}

		/** The share counts as done: an ERR_OK result goes to the activity when it is a handler. */
		@Override
		public boolean sendRequest(Activity activity, BaseRequest request, AuthInfo authInfo, String token,
				WeiboAuthListener listener) {
			if (activity instanceof IWeiboHandler.Response) {
				Intent result = new Intent();
				result.putExtra(EXTRA_ERR_CODE, WBConstants.ErrorCode.ERR_OK);
				result.putExtra(EXTRA_TRANSACTION, request.transaction);
				return handleWeiboResponse(result, (IWeiboHandler.Response) activity);
			}
			return true;
		}
	}
}
