/*
 * Pull-to-refresh handler for AnswerToolFragment: a pull repeats the request for the keyword last
 * stored by the search button, and pulling the footer does nothing.
 */
package unnamed;

import com.bradavia.android.fragment.tool.AnswerToolFragment;
import com.handmark.pulltorefresh.library.PullToRefreshListView.OnRefreshListener;

public class AnswerToolRefreshListener implements OnRefreshListener {
	final AnswerToolFragment fragment;

	public AnswerToolRefreshListener(AnswerToolFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefreshFooter() {
	}

	@Override
	public void onRefresh() {
		AnswerToolFragment.requestAnswers(this.fragment, AnswerToolFragment.getKeyword(this.fragment));
	}
}
