/*
 * Pages the collected posts list. A pull to refresh sets the page number back to 1 and loads with
 * code 10001; a footer refresh advances it and loads with code 10002.
 */
package unnamed;

import com.bradavia.android.fragment.MyCollectedPostsFragment;
import com.handmark.pulltorefresh.library.PullToRefreshListView.OnRefreshListener;

/**
 * <p>Description:我收藏(帖子)刷新监听<br>
 * </p>
 */
public class MyCollectedPostsRefreshListener implements OnRefreshListener {

	/** 我收藏(帖子)刷新监听所在的fragment */
	final MyCollectedPostsFragment fragment;

	/**
	 * <p>Description:构造函数<br></p>
	 * @param fragment
	 */
	public MyCollectedPostsRefreshListener(MyCollectedPostsFragment fragment) {
		super();
		this.fragment = fragment;
	}
	
	@Override
	public void onRefreshFooter() {
		// The returned value is discarded; only the increment matters before loadPageFor is
		// called.
		MyCollectedPostsFragment.getAndIncrementPageNum(fragment);
		MyCollectedPostsFragment.loadPageFor(fragment, 10002);
	}
	
	@Override
	public void onRefresh() {
		MyCollectedPostsFragment.setPageNum(fragment, 1);
		MyCollectedPostsFragment.loadPageFor(fragment, 10001);
	}
}
