// Stand-in for the WeChat SDK (request base); no WeChat client here.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
	public String transaction;

	public abstract int getType();
}
