/*
 * Handles clicks on the combined search screen. The search button runs a new search with the
 * trimmed input, and each section header opens SearchByTypeFragment for one result type. Other
 * view ids are ignored.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.bradavia.android.R;
import com.bradavia.android.fragment.SearchAllFragment;
import com.bradavia.android.fragment.SearchByTypeFragment;
import com.bradavia.android.helper.ProjectHelper;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.ToastHelper;

public class SearchAllClickListener implements View.OnClickListener
{
	final SearchAllFragment fragment;
	
	public SearchAllClickListener(SearchAllFragment fragment)
	{
		this.fragment = fragment;
	}
	@Override
    public void onClick(View v)
    {
        Bundle bundle1 = null;
        switch(v.getId())
        {
        default:
            return;

        case R.id.search_button: 
            // Blank or whitespace-only input only shows a toast; the stored keyword and the
            // existing results stay as they are.
            if(SearchAllFragment.getSearchInput(fragment).getText().toString().trim().length() > 0)
            {
                // The keyword is stored before loading, because loadSearchResults and the header
                // cases below both read it through getKeyword.
                SearchAllFragment.setKeyword(fragment, SearchAllFragment.getSearchInput(fragment).getText().toString().trim());
                // Each adapter is cleared only if it is non-null, so a section whose adapter is
                // still null does not stop the new search.
                if(Helper.isNotNull(SearchAllFragment.getGameAdapter(fragment)))
                    SearchAllFragment.getGameAdapter(fragment).clearData();
                if(Helper.isNotNull(SearchAllFragment.getGiftAdapter(fragment)))
                    SearchAllFragment.getGiftAdapter(fragment).clearList();
                if(Helper.isNotNull(SearchAllFragment.getArticleAdapter(fragment)))
                    SearchAllFragment.getArticleAdapter(fragment).clearData();
                if(Helper.isNotNull(SearchAllFragment.getPostAdapter(fragment)))
                    SearchAllFragment.getPostAdapter(fragment).clearData();
                SearchAllFragment.loadSearchResults(fragment);
                // The loading section is shown and the result section hidden while
                // loadSearchResults runs.
                SearchAllFragment.getLoadingSection(fragment).setVisibility(View.VISIBLE);
                SearchAllFragment.getResultSection(fragment).setVisibility(View.GONE);
            } else
            {
                ToastHelper.showToast("\u8BF7\u8F93\u5165\u641C\u7D22\u5185\u5BB9");
            }
            return;

        // All four header cases send the stored keyword, not the current input text, so edits made
        // after the last search are not carried over. The type codes are 3 for games, 10 for
        // gifts, 11 for articles and 2 for posts.
        case R.id.gmae_header: 
            bundle1 = new Bundle();
            bundle1.putInt("KEY_SEARCH_TYPE", 3);
            bundle1.putString("KEY_SEARCH_NAME", SearchAllFragment.getKeyword(fragment));
            ProjectHelper.switchToDetailActivity(fragment.getActivity(), SearchByTypeFragment.class.getName(), bundle1);
            return;

        case R.id.gift_header: 
            bundle1 = new Bundle();
            bundle1.putInt("KEY_SEARCH_TYPE", 10);
            bundle1.putString("KEY_SEARCH_NAME", SearchAllFragment.getKeyword(fragment));
            ProjectHelper.switchToDetailActivity(fragment.getActivity(), SearchByTypeFragment.class.getName(), bundle1);
            return;

        case R.id.article_header: 
            bundle1 = new Bundle();
            bundle1.putInt("KEY_SEARCH_TYPE", 11);
            bundle1.putString("KEY_SEARCH_NAME", SearchAllFragment.getKeyword(fragment));
            ProjectHelper.switchToDetailActivity(fragment.getActivity(), SearchByTypeFragment.class.getName(), bundle1);
            return;

        case R.id.post_header: 
            bundle1 = new Bundle();
            bundle1.putInt("KEY_SEARCH_TYPE", 2);
            bundle1.putString("KEY_SEARCH_NAME", SearchAllFragment.getKeyword(fragment));
            ProjectHelper.switchToDetailActivity(fragment.getActivity(), SearchByTypeFragment.class.getName(), bundle1);
            return;
        }
    }
}
