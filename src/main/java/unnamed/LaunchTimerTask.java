/*
 * Timer task that sends message 3 to the launch window's UI handler and then calls cancel on the
 * window's hide timer. The message is queued for the handler's thread, because this runs on the
 * timer's thread.
 */
package unnamed;

import java.util.TimerTask;

import master.com.tmiao.android.gamemaster.ui.window.LaunchWindow;

/**
 * @ClassName: LaunchTimerTask
 */
public class LaunchTimerTask extends TimerTask {
    final LaunchWindow window;

    public LaunchTimerTask(LaunchWindow object) {
        super();
        this.window=object;
    }

    @Override
    public void run() {
        window.uiHandler.sendEmptyMessage(3);
        window.hideTimer.cancel();
    } 
}
