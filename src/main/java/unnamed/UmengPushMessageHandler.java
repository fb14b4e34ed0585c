/*
 * Handles incoming notification messages by posting them to the main thread. There
 * PushMessageRunnable passes them to the same shared message handler used for notification clicks.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import com.bradavia.android.app.ProjectApplication;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

public class UmengPushMessageHandler extends UmengMessageHandler {
    final ProjectApplication application;

    public UmengPushMessageHandler(ProjectApplication application) {
        this.application = application;
    }

    /**
     * Posting through a Handler bound to the application's main looper makes the message work run
     * on the main thread, whichever thread delivered the message.
     */
    @Override
    public void dealWithNotificationMessage(Context context, UMessage message) {
        // 调用super，会展示通知，不调用super，则不展示通知。
        new Handler(application.getMainLooper()).post(new PushMessageRunnable(this, context, message));
    }
}
