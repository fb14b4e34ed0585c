// Stand-in for the WeChat SDK (response base); no WeChat client here.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
	/** Result codes of a response. */
	public interface ErrCode {
		int ERR_OK = 0;
		int ERR_USER_CANCEL = -2;
		int ERR_AUTH_DENIED = -4;
	}

	public int errCode;
	public String transaction;

	public abstract int getType();
}
