package unnamed;

import com.handmark.pulltorefresh.library.SwipePullToRefreshListView;

/**
 * Runs on the UI thread after a page was put at the head of the list: shows it and ends the pull
 * refresh.
 */
public class AddToHeadRunnable implements Runnable {
	final SwipePullToRefreshListView listView;

	public AddToHeadRunnable(SwipePullToRefreshListView listView) {
		this.listView = listView;
	}

	@Override
	public void run() {
		listView.getRefreshAdapter().notifyDataSetChanged();
		listView.onRefreshComplete();
	}
}
