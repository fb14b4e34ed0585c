/*
 * Pages the activity notification list: pulling the header does nothing, while pulling the footer
 * raises the fragment's page number and then loads that page, in that order.
 */
package unnamed;

import com.bradavia.android.fragment.ActivityNotifyFragment;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class ActivityNotifyRefreshListener implements PullToRefreshListView.OnRefreshListener {
    final ActivityNotifyFragment fragment;

    public ActivityNotifyRefreshListener(ActivityNotifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onRefreshFooter() {
        ActivityNotifyFragment.increasePageNum(fragment);
        ActivityNotifyFragment.loadData(fragment);
    }
}
