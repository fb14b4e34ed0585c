/*
 * Builds a styled notification by copying the compat builder's fields into a
 * NotificationBuilderWrapper and adding each action from builder.q in order. It then applies a big
 * style when builder.l is a BigTextStyle, InboxStyle or BigPictureStyle. Any other style object is
 * ignored, and the wrapper's built Notification is returned.
 */
package unnamed;

import android.app.Notification;

import com.renrelix.android.support.v4.app.NotificationCompat.Action;
import com.renrelix.android.support.v4.app.NotificationCompat.BigPictureStyle;
import com.renrelix.android.support.v4.app.NotificationCompat.BigTextStyle;
import com.renrelix.android.support.v4.app.NotificationCompat.Builder;
import com.renrelix.android.support.v4.app.NotificationCompat.InboxStyle;

/**
 * 新风格的 Notification 构建器，带样式呈现
 */
public class StyledNotificationBuilder implements NotificationBuildStrategy {

    @Override
    public Notification build(Builder builder) {

        // Arguments are positional and must match the wrapper constructor's sixteen parameters in
        // order. Swapping two arguments of the same type, such as the two PendingIntents or two
        // ints, still compiles but misplaces the values.
        NotificationBuilderWrapper notificationBuilderWrapper =
                new NotificationBuilderWrapper(builder.a, builder.r, builder.b, builder.c, builder.h, builder.f, builder.i, builder.d, builder.e, builder.g, builder.n, builder.o, builder.p, builder.k, builder.j, builder.m);

        // 添加 Action
        for (Action action : builder.q) {
            // Only the icon, title and intent of each action are carried over to the wrapper.
            notificationBuilderWrapper.addAction(action.icon, action.title, action.actionIntent);
        }

        // 设置 Style
        if (builder.l != null) {
            if (builder.l instanceof BigTextStyle) {
                BigTextStyle bigTextStyle = (BigTextStyle) builder.l;
                // The style's four fields go to the title, compact flag, summary and big text
                // parameters in that order.
                notificationBuilderWrapper.setBigTextStyle(bigTextStyle.e, bigTextStyle.g, bigTextStyle.f, bigTextStyle.a);
            } else if (builder.l instanceof InboxStyle) {
                InboxStyle inboxStyle = (InboxStyle) builder.l;
                notificationBuilderWrapper.setInboxStyle(inboxStyle.e, inboxStyle.g, inboxStyle.f, inboxStyle.a);
            } else if (builder.l instanceof BigPictureStyle) {
                BigPictureStyle bigPictureStyle = (BigPictureStyle) builder.l;
                // The picture style passes six fields, ending with the flag that decides whether
                // the big large icon is applied.
                notificationBuilderWrapper.setBigPictureStyle(bigPictureStyle.e, bigPictureStyle.g, bigPictureStyle.f, bigPictureStyle.a, bigPictureStyle.b, bigPictureStyle.c);
            }
        }

        return notificationBuilderWrapper.build();
    }
}
