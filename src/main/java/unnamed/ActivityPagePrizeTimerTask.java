/*
 * A timer task that hands each tick to the UI thread, where the pager may be touched, by creating
 * a new ActivityPagePrizeScrollTask.
 */
package unnamed;

import android.app.Activity;

import com.bradavia.android.fragment.activity.ActivityPagePrizeFragment;
import com.renrelix.android.fw2.utils.Helper;

import java.util.TimerTask;

/**
 * @description: <奖品列表自动翻页>
 */
public class ActivityPagePrizeTimerTask extends TimerTask {
    final ActivityPagePrizeFragment fragment;
    /**
     * The scroll task compares this with the current item + 1, so it acts as the number of pages.
     */
    final int period;

    public ActivityPagePrizeTimerTask(ActivityPagePrizeFragment fragment, int period) {
        this.fragment = fragment;
        this.period = period;
    }

    @Override
    public void run() {
        final Activity activity = fragment.getActivity();
        // getActivity is null when the fragment is not attached, and the tick is then dropped.
        if (!Helper.isNull(activity)) {
            activity.runOnUiThread(new ActivityPagePrizeScrollTask(this));
        }
    }
}
