package com.renrelix.android.fw2.utils;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

/**
 * Status bar notifications, built with the support library's NotificationCompat.
 */
public final class NotificationHelper {

	private static int nextId = 1;

	private NotificationHelper() {
	}

	/**
	 * Shows a notification of its own (each call a new id) that starts the intent when tapped and
	 * then goes away.
	 */
	public static synchronized int showNotification(Context context, int iconResId, String ticker, String title,
			String text, Intent intent) {
		int id = nextId++;
		PendingIntent pendingIntent = PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context).setSmallIcon(iconResId)
				.setTicker(ticker).setContentTitle(title).setContentText(text).setContentIntent(pendingIntent)
				.setAutoCancel(true).setWhen(System.currentTimeMillis());
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.notify(id, builder.build());
		return id;
	}
}
