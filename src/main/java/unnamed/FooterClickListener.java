package unnamed;

import android.view.View;

import com.handmark.pulltorefresh.library.SwipePullToRefreshListView;

/**
 * A tap on the list's footer loads the next page.
 */
public class FooterClickListener implements View.OnClickListener {
	final SwipePullToRefreshListView listView;

	public FooterClickListener(SwipePullToRefreshListView listView) {
		this.listView = listView;
	}

	@Override
	public void onClick(View v) {
		SwipePullToRefreshListView.invokeFooterRefresh(listView);
	}
}
