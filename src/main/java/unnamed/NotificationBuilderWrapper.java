/*
 * Builds a platform Notification through Notification.Builder. The constructor copies the template
 * Notification's fields and the separately passed texts, intents, icons, progress values and
 * priority. Callers may then add actions and a big text, big picture or inbox style, and must call
 * build() last to get the result. Each style method constructs the style against the wrapped
 * builder and does not return it.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

import java.util.ArrayList;

class NotificationBuilderWrapper {

    private Notification.Builder builder;

    public NotificationBuilderWrapper(Context context, Notification n, CharSequence title, CharSequence text,
                                      CharSequence contentInfo, RemoteViews tickerView, int number, PendingIntent contentIntent,
                                      PendingIntent fullScreenIntent, Bitmap largeIcon, int progressMax, int progress,
                                      boolean progressIndeterminate, boolean useChronometer, int priority, CharSequence subText) {
        // Boolean settings are read bit by bit from n.flags. For example, flags with
        // FLAG_AUTO_CANCEL set but not FLAG_ONGOING_EVENT give setAutoCancel(true) and
        // setOngoing(false). FLAG_HIGH_PRIORITY decides whether the full-screen intent is marked
        // high priority.
        builder = new Notification.Builder(context)
                .setWhen(n.when)
                .setSmallIcon(n.icon, n.iconLevel)
                .setContent(n.contentView)
                .setTicker(n.tickerText, tickerView)
                .setSound(n.sound, n.audioStreamType)
                .setVibrate(n.vibrate)
                .setLights(n.ledARGB, n.ledOnMS, n.ledOffMS)
                .setOngoing((n.flags & Notification.FLAG_ONGOING_EVENT) != 0)
                .setOnlyAlertOnce((n.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0)
                .setAutoCancel((n.flags & Notification.FLAG_AUTO_CANCEL) != 0)
                .setDefaults(n.defaults)
                .setContentTitle(title)
                .setContentText(text)
                .setSubText(subText)
                .setContentInfo(contentInfo)
                .setContentIntent(contentIntent)
                .setDeleteIntent(n.deleteIntent)
                .setFullScreenIntent(fullScreenIntent, (n.flags & Notification.FLAG_HIGH_PRIORITY) != 0)
                .setLargeIcon(largeIcon)
                .setNumber(number)
                .setUsesChronometer(useChronometer)
                .setPriority(priority)
                .setProgress(progressMax, progress, progressIndeterminate);
    }

    /**
     * Actions are appended to the builder in the order this is called.
     */
    public void addAction(int icon, CharSequence title, PendingIntent intent) {
        builder.addAction(icon, title, intent);
    }

    public void setBigTextStyle(CharSequence bigTitle, boolean compact, CharSequence summary, CharSequence big) {
        Notification.BigTextStyle style = new Notification.BigTextStyle(builder)
                .setBigContentTitle(bigTitle)
                .bigText(big);
        // The summary text is applied only when compact is true; otherwise the summary argument is
        // ignored.
        if (compact) {
            style.setSummaryText(summary);
        }
    }

    public void setBigPictureStyle(CharSequence bigTitle, boolean compact, CharSequence summary, Bitmap pic, Bitmap bigIcon, boolean picLarge) {
        Notification.BigPictureStyle style = new Notification.BigPictureStyle(builder)
                .setBigContentTitle(bigTitle)
                .bigPicture(pic);
        // bigIcon is set only when picLarge is true, so a false flag ignores bigIcon.
        if (picLarge) {
            style.bigLargeIcon(bigIcon);
        }
        // As with the big text style, the summary is used only in compact mode.
        if (compact) {
            style.setSummaryText(summary);
        }
    }

    public void setInboxStyle(CharSequence bigTitle, boolean compact, CharSequence summary, ArrayList<CharSequence> texts) {
        Notification.InboxStyle style = new Notification.InboxStyle(builder)
                .setBigContentTitle(bigTitle);
        if (compact) {
            style.setSummaryText(summary);
        }
        // Each entry becomes one inbox line in list order, so an empty list adds no lines.
        for (CharSequence text : texts) {
            style.addLine(text);
        }
    }

    /**
     * Call this after all actions and any style have been added.
     */
    public Notification build() {
        return builder.build();
    }
}
