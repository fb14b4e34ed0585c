/*
 * Restarts the comment list on pull-down: the page number goes back to 1, then requestList runs
 * with code 10001. The footer callback is empty, so a footer pull loads nothing further.
 */
package unnamed;

import com.bradavia.android.fragment.ForumDebateCommentListFragment;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class ForumDebateCommentListRefreshListener implements
        PullToRefreshListView.OnRefreshListener {
    final ForumDebateCommentListFragment fragment;

    public ForumDebateCommentListRefreshListener(
            ForumDebateCommentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefreshFooter() {
    }

    @Override
    public void onRefresh() {
        // Set first so that requestList reads page 1.
        ForumDebateCommentListFragment
                .setPageNum(fragment, 1);
        ForumDebateCommentListFragment
                .requestList(fragment, 10001);
    }
}
