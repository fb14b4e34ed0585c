package unnamed;

import com.fortysevendeg.swipelistview.SwipeListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.SwipePullToRefreshListView;

/**
 * Registered with the pull-to-refresh base: passes a pull at the top to the list's own listener
 * as onRefresh, and a pull at the bottom as onRefreshFooter.
 */
public class RefreshListenerForwarder implements PullToRefreshBase.OnRefreshListener2<SwipeListView> {
	final SwipePullToRefreshListView listView;

	public RefreshListenerForwarder(SwipePullToRefreshListView listView) {
		this.listView = listView;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<SwipeListView> refreshView) {
		SwipePullToRefreshListView.refreshListenerOf(listView).onRefresh();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<SwipeListView> refreshView) {
		SwipePullToRefreshListView.refreshListenerOf(listView).onRefreshFooter();
	}
}
