package unnamed;

import com.handmark.pulltorefresh.library.SwipePullToRefreshListView;

/**
 * Runs on the UI thread after a page was put at the foot of the list: shows it and ends the
 * footer load.
 */
public class AddToFootRunnable implements Runnable {
	final SwipePullToRefreshListView listView;

	public AddToFootRunnable(SwipePullToRefreshListView listView) {
		this.listView = listView;
	}

	@Override
	public void run() {
		listView.getRefreshAdapter().notifyDataSetChanged();
		listView.onRefreshFooterComplete();
	}
}
