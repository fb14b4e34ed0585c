/*
 * Pages the question list. A header pull goes back to page 1 and a footer pull moves to the next
 * page, and each then calls requestData, so pages here count from 1.
 */
package unnamed;

import com.bradavia.android.fragment.BaiduKnowFragment;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class BaiduKnowRefreshListener implements PullToRefreshListView.OnRefreshListener {
    final BaiduKnowFragment fragment;

    public BaiduKnowRefreshListener(BaiduKnowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        this.fragment.page = 1;
        this.fragment.requestData();
    }

    @Override
    public void onRefreshFooter() {
        this.fragment.page++;
        this.fragment.requestData();
    }

}
