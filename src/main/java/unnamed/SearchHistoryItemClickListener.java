/*
 * Copies a tapped search-history entry into the search box without starting a search.
 */
package unnamed;

import android.text.Selection;
import android.view.View;
import android.widget.AdapterView;

import com.bradavia.android.fragment.SearchFragment;
import com.bradavia.android.helper.ProjectHelper;

public class SearchHistoryItemClickListener implements AdapterView.OnItemClickListener
{
	final SearchFragment fragment;
	
	public SearchHistoryItemClickListener(SearchFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // An analytics event is sent before the text is filled in.
        ProjectHelper.sendUMengEvent(fragment.getActivity(), "001", "\u641C\u7D22-\u5386\u53F2");
        // The raw position indexes searchHistory directly, and the text is read from that entry's
        // "search" key.
        SearchFragment.getSearchEditText(fragment).setText(fragment.searchHistory.get(position).get("search"));
        // The cursor is moved to the end of the new text so typing continues after it.
        Selection.setSelection(SearchFragment.getSearchEditText(fragment).getText(), SearchFragment.getSearchEditText(fragment).getText().length());
    }
}
