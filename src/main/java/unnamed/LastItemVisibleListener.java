package unnamed;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.SwipePullToRefreshListView;

/**
 * Loads the next page when the last row of the list comes into view.
 */
public class LastItemVisibleListener implements PullToRefreshBase.OnLastItemVisibleListener {
	final SwipePullToRefreshListView listView;

	public LastItemVisibleListener(SwipePullToRefreshListView listView) {
		this.listView = listView;
	}

	@Override
	public void onLastItemVisible() {
		SwipePullToRefreshListView.invokeFooterRefresh(listView);
	}
}
