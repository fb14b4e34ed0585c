/*
 * Reloads the home page on a top pull, resetting paging and load flags first. Footer pulls are
 * ignored.
 */
package unnamed;

import com.bradavia.android.fragment.HomePagerFragment;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class HomePagerRefreshListener implements PullToRefreshListView.OnRefreshListener {
    final HomePagerFragment fragment;

    public HomePagerRefreshListener(HomePagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefreshFooter() {
    }

    @Override
    public void onRefresh() {
        // Pulls before postsLoaded is set do nothing.
        if (this.fragment.postsLoaded) {
            // Paging, the product id string and both load flags are reset before the two loads
            // start, so their results build on a clean state.
            HomePagerFragment.setPageNum(this.fragment, 0);
            this.fragment.productIds = "";
            this.fragment.homeLoaded = false;
            this.fragment.subscribeLoaded = false;
            HomePagerFragment.callLoadHomeData(this.fragment);
            HomePagerFragment.callLoadAppList(this.fragment);
        }
    }
}
