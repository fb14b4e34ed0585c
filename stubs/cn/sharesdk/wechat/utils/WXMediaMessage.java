// Stand-in for ShareSDK's WeChat message type; no WeChat client here.
package cn.sharesdk.wechat.utils;

public class WXMediaMessage {
	/** The media part of a message. */
	public interface IMediaObject {
	}

	public IMediaObject mediaObject;
}
