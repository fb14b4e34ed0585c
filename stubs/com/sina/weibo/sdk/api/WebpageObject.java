// Stand-in for the Sina Weibo SDK (share message objects); no Weibo client or server here.
package com.sina.weibo.sdk.api;

public class WebpageObject extends BaseMediaObject {
	public String defaultText;
}
