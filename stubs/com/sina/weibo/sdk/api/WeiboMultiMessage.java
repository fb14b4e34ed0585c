// Stand-in for the Sina Weibo SDK (share message objects); no Weibo client or server here.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
	public TextObject textObject;
	public BaseMediaObject mediaObject;
}
