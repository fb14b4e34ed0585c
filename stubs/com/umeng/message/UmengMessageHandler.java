// Stand-in for the Umeng push SDK (message arrival handler); no push server here.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

/** Routes an arrived message by its display type; subclasses override the hooks they need. */
public class UmengMessageHandler {
	public void handleMessage(Context context, UMessage message) {
		if (UMessage.DISPLAY_TYPE_CUSTOM.equals(message.display_type)) {
			dealWithCustomMessage(context, message);
		} else {
			dealWithNotificationMessage(context, message);
		}
	}

	public void dealWithNotificationMessage(Context context, UMessage message) {
	}

	public void dealWithCustomMessage(Context context, UMessage message) {
	}
}
