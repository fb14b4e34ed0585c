/*
 * Fires timer ticks that advance the home banner pager, passing each tick to the UI thread because
 * view changes cannot be made from the timer thread.
 */
package unnamed;

import android.app.Activity;

import com.bradavia.android.fragment.HomePagerFragment;
import com.renrelix.android.fw2.utils.Helper;

import java.util.TimerTask;

public class HomePagerAutoScrollTask extends TimerTask {
    final HomePagerFragment fragment;
    /**
     * Total number of banner pages. The scroll runnable compares against it to detect the last
     * page.
     */
    final int pageCount;

    public HomePagerAutoScrollTask(HomePagerFragment fragment, int pageCount) {
        this.fragment = fragment;
        this.pageCount = pageCount;
    }

    @Override
    public void run() {
        final Activity activity = this.fragment.getActivity();
        // A fragment not attached to an activity returns null here, and the tick is then skipped.
        if (!Helper.isNull(activity)) {
            activity.runOnUiThread(new HomePagerAutoScrollRunnable(this));
        }
    }
}
