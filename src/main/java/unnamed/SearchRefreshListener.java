package unnamed;

import com.bradavia.android.fragment.SearchFragment;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class SearchRefreshListener implements PullToRefreshListView.OnRefreshListener
{
	final SearchFragment fragment;
	
	public SearchRefreshListener(SearchFragment fragment)
	{
		this.fragment = fragment;
	}
	
	/**
	 * A pull-down does nothing. A footer pull only advances the page index (nextPageIndex); nothing
	 * is loaded.
	 */
	@Override
    public void onRefresh()
    {
        
    }

    @Override
    public void onRefreshFooter()
    {
    	SearchFragment.nextPageIndex(fragment);
    }
}
