/*
 * Starts a new search on the by-type screen when its search button is pressed.
 */
package unnamed;

import android.view.View;

import com.bradavia.android.R;
import com.bradavia.android.fragment.SearchByTypeFragment;
import com.renrelix.android.fw2.utils.ToastHelper;

public class SearchByTypeClickListener implements View.OnClickListener
{
	final SearchByTypeFragment fragment;
	
	public SearchByTypeClickListener(SearchByTypeFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view)
    {
        switch(view.getId())
        {
        case R.id.btn_search: 
            // Empty trimmed input only shows a toast; the previous search name and page are kept.
            if(SearchByTypeFragment.getSearchEditText(fragment).getText().toString().trim().length() > 0)
            {
                SearchByTypeFragment.setSearchName(fragment, SearchByTypeFragment.getSearchEditText(fragment).getText().toString().trim());
                // The page resets to 0, and types 2 and 3 use the search-list request while all
                // other types use the gift request; code 10001 marks a fresh load, the same code
                // SearchByTypeRefreshListener uses for a pull-down.
                SearchByTypeFragment.setPageNum(fragment, 0);
                if(SearchByTypeFragment.getSearchType(fragment) == 2 || SearchByTypeFragment.getSearchType(fragment) == 3)
                    SearchByTypeFragment.startSearchListRequest(fragment, 10001);
                else
                    SearchByTypeFragment.startGiftListRequest(fragment, 10001);
            } else
            {
                ToastHelper.showToast("\u8BF7\u8F93\u5165\u641C\u7D22\u5185\u5BB9");
            }
            break;
        }
    }
}
