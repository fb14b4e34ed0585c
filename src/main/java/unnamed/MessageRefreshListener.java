/*
 * Pages the message list. A pull to refresh resets the page number to 1 and loads with code 10001;
 * a footer refresh advances it and loads with code 10002.
 */
package unnamed;

import com.bradavia.android.fragment.MessageFragment;
import com.handmark.pulltorefresh.library.PullToRefreshListView.OnRefreshListener;

public class MessageRefreshListener implements OnRefreshListener {

	final MessageFragment fragment;

	public MessageRefreshListener(MessageFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onRefreshFooter() {
		MessageFragment.getAndIncrementPageNum(fragment);
		MessageFragment.loadPageFor(fragment, 10002);
	}

	@Override
	public void onRefresh() {
		MessageFragment.setPageNum(fragment, 1);
		MessageFragment.loadPageFor(fragment, 10001);
	}
}
