// Stand-in for the Sina Weibo SDK (share message objects); no Weibo client or server here.
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

/** Common type of the media parts a Weibo message carries. */
public abstract class BaseMediaObject {
	public String identify;
	public String title;
	public String description;
	public String actionUrl;
	public Bitmap thumbImage;

	public void setThumbImage(Bitmap bitmap) {
		this.thumbImage = bitmap;
	}
}
