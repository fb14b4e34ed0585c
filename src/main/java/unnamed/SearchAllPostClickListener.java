/*
 * Opens the forum post detail for a tapped post in the combined search results, passing its title,
 * its id and the search-result source.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.bradavia.android.constants.SmpConstants;
import com.bradavia.android.entity.response.PostEntity;
import com.bradavia.android.fragment.SearchAllFragment;
import com.bradavia.android.helper.ProjectHelper;

public class SearchAllPostClickListener implements AdapterView.OnItemClickListener
{
	final SearchAllFragment fragment;
	
	public SearchAllPostClickListener(SearchAllFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // The raw position indexes the post list directly with no header offset, and the same
        // element is read twice to get its title and its id.
        ProjectHelper.switchToForumPostDetail(fragment.getActivity(), ((PostEntity) SearchAllFragment.getPostList(fragment).get(position)).getTitle(), ((PostEntity) SearchAllFragment.getPostList(fragment).get(position)).getPostId(), SmpConstants.LANMU.SMP_SEARCH_RESULT);
    }
    
}
