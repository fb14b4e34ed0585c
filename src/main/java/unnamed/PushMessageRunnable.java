/*
 * Carries a push message and its context until run is called, then passes both to
 * ProjectHelper.dealWithUmengMsg. UmengPushMessageHandler posts it to the main looper, so that
 * work happens on the main thread.
 */
package unnamed;

import android.content.Context;

import com.bradavia.android.helper.ProjectHelper;
import com.umeng.message.entity.UMessage;

class PushMessageRunnable implements Runnable {
    final UmengPushMessageHandler handler;
    final Context context;
    final UMessage message;

    PushMessageRunnable(UmengPushMessageHandler handler, Context context, UMessage message) {
        this.handler = handler;
        this.context = context;
        this.message = message;
    }

    @Override
    public void run() {
        ProjectHelper.dealWithUmengMsg(context, message);
    }
}
