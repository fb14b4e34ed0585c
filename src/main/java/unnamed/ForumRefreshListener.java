/*
 * Links pull-to-refresh gestures to the fragment's loading. Pulling down resets to page 1 and
 * loads with 10001. Pulling up at the footer advances the page and loads with 10002.
 */
package unnamed;

import com.bradavia.android.fragment.ForumPostListFragment;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class ForumRefreshListener implements PullToRefreshListView.OnRefreshListener {
  final ForumPostListFragment fragment;

  public ForumRefreshListener(ForumPostListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onRefreshFooter() {
    // incrementPageNum runs before callLoadPosts(10002).
    ForumPostListFragment.incrementPageNum(fragment);
    ForumPostListFragment.callLoadPosts(fragment, 10002);
  }

  @Override
  public void onRefresh() {
    ForumPostListFragment.setPageNum(fragment, 1);
    ForumPostListFragment.callLoadPosts(fragment, 10001);
  }

}
