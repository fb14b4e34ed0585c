/*
 * Pages the rank list through the fragment's shared pageIndex and pageTotal. A pull-down restarts
 * at index 0, and a footer pull advances the index and sets the footer's visibility before each
 * load.
 */
package unnamed;

import com.bradavia.android.fragment.RankListFragment;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class RankListRefreshListener implements PullToRefreshListView.OnRefreshListener
{
	final RankListFragment fragment;
	
	public RankListRefreshListener(RankListFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void onRefresh()
    {
        fragment.pageIndex = 0;
        RankListFragment.loadRankList(fragment);
    }

    @Override
    public void onRefreshFooter()
    {
    	fragment.pageIndex++;
        // Indexes start at 0, so with pageTotal 3, moving to index 2 gives 2 + 1 >= 3; the footer
        // is hidden and auto-loading stops, but page 2 is still loaded below.
        if(fragment.pageIndex + 1 >= fragment.pageTotal)
        {
            RankListFragment.getRefreshListView(fragment).hideFooterRefresh(true);
            RankListFragment.getRefreshListView(fragment).enableAutoRefreshFooter(false);
        } else
        {
            RankListFragment.getRefreshListView(fragment).hideFooterRefresh(false);
            RankListFragment.getRefreshListView(fragment).enableAutoRefreshFooter(true);
        }
        RankListFragment.loadRankList(fragment);
    }
}
