/*
 * Pages the add-interest list. A header pull resets pageStart to 0 and a footer pull increments
 * it, and each then calls requestData, so pages here count from 0.
 */
package unnamed;

import com.bradavia.android.fragment.BaiduAddInterestFragment;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class BaiduAddInterestRefreshListener implements PullToRefreshListView.OnRefreshListener {
    final BaiduAddInterestFragment fragment;

    public BaiduAddInterestRefreshListener(BaiduAddInterestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.pageStart = 0;
        fragment.requestData();
    }

    @Override
    public void onRefreshFooter() {
        fragment.pageStart++;
        fragment.requestData();
    }
}
