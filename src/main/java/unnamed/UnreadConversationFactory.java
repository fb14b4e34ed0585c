/*
 * Supplies car-extender unread-conversation objects: build() forwards all its arguments unchanged
 * to create(), which constructs a NotificationCompat.CarExtender.UnreadConversation. The remote
 * input is cast to the support-library RemoteInput, so any other subtype throws
 * ClassCastException.
 */
package unnamed;

import android.app.PendingIntent;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationCompat.CarExtender;
import android.support.v4.app.NotificationCompatBase.UnreadConversation;
import android.support.v4.app.NotificationCompatBase.UnreadConversation.Factory;
import android.support.v4.app.RemoteInput;
import android.support.v4.app.RemoteInputCompatBase;

public final class UnreadConversationFactory implements Factory {

    @Override
    public UnreadConversation build(String[] messages, RemoteInputCompatBase.RemoteInput remoteInput,
                                    PendingIntent replyIntent, PendingIntent readIntent, String[] participants, long timestamp) {
        return create(messages, remoteInput, replyIntent, readIntent, participants, timestamp);
    }

    public CarExtender.UnreadConversation create(String[] messages, RemoteInputCompatBase.RemoteInput remoteInput,
                                                 PendingIntent replyIntent, PendingIntent readIntent, String[] participants, long timestamp) {
        // A null remoteInput passes the cast and is handed on as null.
        return new NotificationCompat.CarExtender.UnreadConversation(messages, (RemoteInput) remoteInput, replyIntent, readIntent, participants, timestamp);
    }
}
