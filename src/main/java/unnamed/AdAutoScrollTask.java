package unnamed;

import android.app.Activity;

import com.bradavia.android.fragment.GiftListFragment;
import com.renrelix.android.fw2.utils.Helper;

import java.util.TimerTask;

/**
 * Timer step of the gift list's advert pager: moves it one page on, on the UI thread. The page
 * index only grows; AdPageChangeListener folds it onto the adverts.
 */
public class AdAutoScrollTask extends TimerTask {

    final GiftListFragment fragment;

    public AdAutoScrollTask(GiftListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Without an activity there is no UI thread to post to.
        final Activity activity = fragment.getActivity();
        if (Helper.isNotNull(activity)) {
            activity.runOnUiThread(this::showNextPage);
        }
    }

    private void showNextPage() {
        fragment.getAdViewPager().setCurrentItem(fragment.getAdViewPager().getCurrentItem() + 1, true);
    }
}
