// Stand-in for the Umeng push SDK (notification click handler); no push server here.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

/** Routes a clicked message by what it asks to open; subclasses override the hooks they need. */
public class UmengNotificationClickHandler {
	public void handleMessage(Context context, UMessage message) {
		if (UMessage.NOTIFICATION_GO_URL.equals(message.after_open)) {
			openUrl(context, message);
		} else if (UMessage.NOTIFICATION_GO_ACTIVITY.equals(message.after_open)) {
			openActivity(context, message);
		} else if (UMessage.NOTIFICATION_GO_CUSTOM.equals(message.after_open)) {
			dealWithCustomAction(context, message);
		} else {
			launchApp(context, message);
		}
	}

	public void launchApp(Context context, UMessage message) {
	}

	public void openUrl(Context context, UMessage message) {
	}

	public void openActivity(Context context, UMessage message) {
	}

	public void dealWithCustomAction(Context context, UMessage message) {
	}
}
