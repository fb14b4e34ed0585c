/*
 * Pull-to-refresh handler for FuliPagerFragment: a pull at the top reloads the data through
 * requestHomeData, and a footer pull does nothing.
 */
package unnamed;

import com.bradavia.android.fragment.FuliPagerFragment;
import com.handmark.pulltorefresh.library.PullToRefreshListView.OnRefreshListener;

public class FuliPagerRefreshListener implements OnRefreshListener {
	final FuliPagerFragment fragment;

	public FuliPagerRefreshListener(FuliPagerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		FuliPagerFragment.requestHomeData(fragment);

	}

	@Override
	public void onRefreshFooter() {
	}

}
