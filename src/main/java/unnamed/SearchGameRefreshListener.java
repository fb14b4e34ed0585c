/*
 * Paging for the game search list. A footer pull advances the fragment's page and searches again,
 * while a normal pull resets the page to 1 and searches again.
 */
package unnamed;

import com.bradavia.android.fragment.SearchGameFragment;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class SearchGameRefreshListener implements
        PullToRefreshListView.OnRefreshListener
{
    final SearchGameFragment fragment;
    
    public SearchGameRefreshListener(SearchGameFragment fragment)
    {
        this.fragment = fragment;
    }
    
    @Override
    public void onRefreshFooter()
    {
        // The page is advanced before doSearch is called.
        SearchGameFragment.getAndIncrementPage(fragment);
        SearchGameFragment.doSearch(fragment);
    }
    
    @Override
    public void onRefresh()
    {
        SearchGameFragment.setPage(fragment, 1);
        SearchGameFragment.doSearch(fragment);
    }
}
