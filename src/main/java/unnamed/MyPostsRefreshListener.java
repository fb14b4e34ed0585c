/*
 * Drives paging of the user's post list: a footer pull loads the next page with code 10002, and a
 * pull-down restarts at page 1 with code 10001.
 */
package unnamed;

import com.bradavia.android.fragment.MyPostsFragment;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class MyPostsRefreshListener implements PullToRefreshListView.OnRefreshListener
{
	final MyPostsFragment fragment;
	
	public MyPostsRefreshListener(MyPostsFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
    public void onRefreshFooter()
    {
        // The page number is advanced before loadPosts, so the load reads the new page.
        MyPostsFragment.nextPageNum(fragment);
        MyPostsFragment.loadPosts(fragment, 10002);
    }

    @Override
    public void onRefresh()
    {
        MyPostsFragment.setPageNum(fragment, 1);
        MyPostsFragment.loadPosts(fragment, 10001);
    }
}
