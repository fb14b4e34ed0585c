/*
 * Timer task for banner auto-scrolling. It runs on a Timer thread, so each run hands the page turn
 * to the UI thread through runOnUiThread with a new GiftPagerAutoScrollRunnable.
 */
package unnamed;

import com.bradavia.android.fragment.gift.GiftPagerFragment;
import com.renrelix.android.fw2.utils.Helper;

import android.app.Activity;

import java.util.TimerTask;

/**
 * 自动滚动任务
 */
public class GiftPagerAutoScrollTask extends TimerTask {

    final GiftPagerFragment giftPagerFragment;

    public GiftPagerAutoScrollTask(GiftPagerFragment fragment) {
        this.giftPagerFragment = fragment;
    }

    @Override
    public void run() {
        // 切换到主线程中执行
        Activity activity = giftPagerFragment.getActivity();
        // getActivity() returns null while the fragment is not attached. That tick is then skipped
        // instead of touching the pager.
        if (!Helper.isNull(activity)) {
            activity.runOnUiThread(new GiftPagerAutoScrollRunnable(this));
        }
    }

}
