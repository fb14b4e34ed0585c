// Stand-in for the Sina Weibo SDK (share API); no Weibo client or server here.
package com.sina.weibo.sdk.api.share;

public abstract class BaseRequest {
	public String transaction;
}
