/*
 * Turns a compat notification builder into a platform Notification, with one strategy per
 * implementation.
 */
package unnamed;

import android.app.Notification;

import com.renrelix.android.support.v4.app.NotificationCompat;

/**
 * 通知构建策略
 */
public interface NotificationBuildStrategy {

    Notification build(NotificationCompat.Builder builder);
}
