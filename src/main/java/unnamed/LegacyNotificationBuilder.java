/*
 * Builds a notification the older way: it takes the Notification in builder.r, sets its latest
 * event info from four builder fields, and adds FLAG_HIGH_PRIORITY when builder.j is above zero.
 * The same object is modified in place and returned.
 */
package unnamed;

import android.app.Notification;

import com.renrelix.android.support.v4.app.NotificationCompat.Builder;

/**
 * 传统的 Notification 构建器
 */
public class LegacyNotificationBuilder implements NotificationBuildStrategy {

    @Override
    public Notification build(Builder builder) {
        Notification notification = builder.r;

        notification.setLatestEventInfo(builder.a, builder.b, builder.c, builder.d);
        if (builder.j > 0) {
            notification.flags |= Notification.FLAG_HIGH_PRIORITY;
        }

        return notification;
    }
}
