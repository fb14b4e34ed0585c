package unnamed;

import com.bradavia.android.fragment.SearchByTypeFragment;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class SearchByTypeRefreshListener implements PullToRefreshListView.OnRefreshListener
{

	final SearchByTypeFragment fragment;
	
	public SearchByTypeRefreshListener(SearchByTypeFragment fragment)
	{
		super();
		this.fragment = fragment;
	}

	@Override
    public void onRefresh()
    {
        // A pull-down restarts at page 0. Types 2 and 3 use startSearchListRequest; every other
        // type uses startGiftListRequest.
        SearchByTypeFragment.setPageNum(fragment, 0);
        if(SearchByTypeFragment.getSearchType(fragment) == 2 || SearchByTypeFragment.getSearchType(fragment)== 3)
            SearchByTypeFragment.startSearchListRequest(fragment, 10001);
        else
            SearchByTypeFragment.startGiftListRequest(fragment, 10001);
    }

    @Override
    public void onRefreshFooter()
    {
        SearchByTypeFragment.nextPageIndex(fragment);
        // After advancing, an index within the page count keeps the footer and requests the
        // next page with the same method as onRefresh for the search type. Otherwise the footer
        // is hidden and auto-loading stops.
        if(SearchByTypeFragment.getSearchType(fragment) == 2 || SearchByTypeFragment.getPageIndex(fragment) <= SearchByTypeFragment.getPageCount(fragment))
        {
            SearchByTypeFragment.getResultList(fragment).hideFooterRefresh(false);
            SearchByTypeFragment.getResultList(fragment).enableAutoRefreshFooter(true);
            if(SearchByTypeFragment.getSearchType(fragment) == 2 || SearchByTypeFragment.getSearchType(fragment)== 3)
                SearchByTypeFragment.startSearchListRequest(fragment, 10002);
            else
                SearchByTypeFragment.startGiftListRequest(fragment, 10002);
        } else
        {
            SearchByTypeFragment.getResultList(fragment).hideFooterRefresh(true);
            SearchByTypeFragment.getResultList(fragment).enableAutoRefreshFooter(false);
        }
    }
}
