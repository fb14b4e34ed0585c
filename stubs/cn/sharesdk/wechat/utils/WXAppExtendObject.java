// Stand-in for ShareSDK's WeChat app-extend media object; no WeChat client here.
package cn.sharesdk.wechat.utils;

public class WXAppExtendObject implements WXMediaMessage.IMediaObject {
	public String extInfo;
}
