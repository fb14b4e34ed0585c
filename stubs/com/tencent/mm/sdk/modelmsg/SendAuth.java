// Stand-in for the WeChat SDK (sign-in request and response); no WeChat client here.
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public final class SendAuth {
	static final int TYPE = 1;

	public static class Req extends BaseReq {
		public String scope;
		public String state;

		@Override
		public int getType() {
			return TYPE;
		}
	}

	public static class Resp extends BaseResp {
		/** The code to trade for a token; null unless the user agreed. */
		public String code;
		public String state;

		@Override
		public int getType() {
			return TYPE;
		}
	}
}
