/*
 * When run, calls t.a twice with the stored tracker and type, first passing true and then false,
 * on whichever thread runs it.
 */
package unnamed;

public final class StatFlushRunnable implements Runnable {

    final int type;

    final com.tencent.wxop.stat.t statTracker;

    public StatFlushRunnable(com.tencent.wxop.stat.t statTracker, int type) {
        this.statTracker = statTracker;
        this.type = type;
    }

    @Override
    public final void run() {
        com.tencent.wxop.stat.t.a(statTracker, type, true);
        com.tencent.wxop.stat.t.a(statTracker, type, false);
    }
}
