/*
 * Accepts row clicks on its list and ignores them; it holds the search fragment but takes no
 * action.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.bradavia.android.fragment.SearchFragment;

public class SearchEmptyItemClickListener implements AdapterView.OnItemClickListener
{
	final SearchFragment fragment;
	
	public SearchEmptyItemClickListener(SearchFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        
    }
}
