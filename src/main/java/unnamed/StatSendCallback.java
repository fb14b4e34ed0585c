/*
 * Holds a stat tracker, an event list and a sendNow flag, and is passed to the stat code as an aj
 * callback. B() calls e.c() and then statTracker.a with the list and flag. ah() calls e.b() and
 * then statTracker.b with the same arguments.
 */
package unnamed;

import java.util.List;

/**
 * 发送结果监听
 */
public final class StatSendCallback implements com.tencent.wxop.stat.aj {

    final com.tencent.wxop.stat.t statTracker;
    final List eventList;
    final boolean sendNow;

    public StatSendCallback(com.tencent.wxop.stat.t statTracker, List eventList, boolean sendNow) {
        this.statTracker = statTracker;
        this.eventList = eventList;
        this.sendNow = sendNow;
    }

    @Override
    public final void B() {
        com.tencent.wxop.stat.e.c();
        statTracker.a(eventList, sendNow);
    }

    @Override
    public final void ah() {
        com.tencent.wxop.stat.e.b();
        statTracker.b(eventList, sendNow);
    }

}
