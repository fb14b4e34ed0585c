// Stand-in for the WeChat SDK: there is no WeChat client to sign in on here. A sign-in request is
// answered as the client answers a user who agrees: the app's <package>.wxapi.WXEntryActivity is
// started with ERR_OK and a code made from the request's state, and handleIntent hands them to the
// activity's onResp.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;

public class WXAPIFactory {
	static final String EXTRA_ERR_CODE = "_wxapi_resp_errcode";
	static final String EXTRA_CODE = "_wxapi_resp_code";
	static final String EXTRA_STATE = "_wxapi_resp_state";

	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return new Api(context.getApplicationContext() != null ? context.getApplicationContext() : context);
	}

	static final class Api implements IWXAPI {
		private final Context context;

		Api(Context context) {
			this.context = context;
		}

		/** Hands a sign-in result carried by the intent to the handler; false when it carries none. */
		@Override
		public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
			if (intent == null || handler == null || !intent.hasExtra(EXTRA_ERR_CODE)) {
				return false;
			}
			SendAuth.Resp resp = new SendAuth.Resp();
			resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_USER_CANCEL);
			resp.code = intent.getStringExtra(EXTRA_CODE);
			resp.state = intent.getStringExtra(EXTRA_STATE);
			handler.onResp(resp);
			return true;
		}

		/** A sign-in request comes back to the entry activity as granted, with its code. */
		@Override
		public boolean sendReq(BaseReq req) {
			if (!(req instanceof SendAuth.Req)) {
				return false;
			}
			Intent result = new Intent();
			result.setClassName(context, context.getPackageName() + ".wxapi.WXEntryActivity");
			result.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			result.putExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_OK);
			result.putExtra(EXTRA_CODE, "code-" + ((SendAuth.Req) req).state);
			result.putExtra(EXTRA_STATE, ((SendAuth.Req) req).state);
			context.startActivity(result);
			return true;
		}
	}
}
