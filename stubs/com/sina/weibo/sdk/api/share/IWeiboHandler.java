// Stand-in for the Sina Weibo SDK (share API); no Weibo client or server here.
package com.sina.weibo.sdk.api.share;

public interface IWeiboHandler {
	/** Receives the result of a share request. */
	interface Response {
		void onResponse(BaseResponse response);
	}
}
