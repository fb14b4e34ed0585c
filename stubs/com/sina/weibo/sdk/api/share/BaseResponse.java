// Stand-in for the Sina Weibo SDK (share API); no Weibo client or server here.
package com.sina.weibo.sdk.api.share;

/** Result of a share request; errCode is one of WBConstants.ErrorCode. */
public class BaseResponse {
	public int errCode;
	public String errMsg;
	public String transaction;

	@Override
	public String toString() {
		return "errCode=" + errCode + " errMsg=" + errMsg + " transaction=" + transaction;
	}
}
