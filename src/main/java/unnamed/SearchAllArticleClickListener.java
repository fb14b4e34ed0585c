/*
 * Opens the guide detail for a tapped article in the combined search results.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.bradavia.android.constants.SmpConstants;
import com.bradavia.android.entity.response.ArticlListEntity;
import com.bradavia.android.fragment.SearchAllFragment;
import com.bradavia.android.helper.ProjectHelper;
import com.bradavia.android.helper.SpmAgentHelper;

public class SearchAllArticleClickListener implements AdapterView.OnItemClickListener
{
	final SearchAllFragment fragment;
	
	public SearchAllArticleClickListener(SearchAllFragment fragment)
	{
		this.fragment = fragment;
	}
	@Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // The raw position indexes the article list with no header offset; the search-result
        // source is recorded only after the detail screen has been requested.
        ProjectHelper.switchToGonglueDetail(fragment.getActivity(), ((ArticlListEntity) SearchAllFragment.getArticleList(fragment).get(position)).getId());
        SpmAgentHelper.setSource(SmpConstants.LANMU.SMP_SEARCH_RESULT);
    }
}
