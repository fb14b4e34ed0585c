/*
 * Opens the detail screen for a tapped by-type search result. The search type selects both the
 * list to read and the destination: 10 gives gift detail, 11 gives guide detail, 2 gives post
 * detail and 3 gives game home. A tap under any other type does nothing.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.bradavia.android.constants.SmpConstants;
import com.bradavia.android.entity.response.ArticlListEntity;
import com.bradavia.android.entity.response.GameSubscribeEntity;
import com.bradavia.android.entity.response.GiftRecommendRespEntity;
import com.bradavia.android.entity.response.PostEntity;
import com.bradavia.android.fragment.SearchByTypeFragment;
import com.bradavia.android.helper.ProjectHelper;
import com.bradavia.android.helper.SpmAgentHelper;

public class SearchByTypeItemClickListener implements AdapterView.OnItemClickListener
{
	final SearchByTypeFragment fragment;
	
	public SearchByTypeItemClickListener(SearchByTypeFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int position, long id)
    {
        // The header count is subtracted from every lookup, e.g. with 1 header, tapped position 4
        // reads element 3 of the list for the current type.
        int i = SearchByTypeFragment.getResultList(fragment).getRefreshableView().getHeaderViewsCount();
        // For gifts the pack id is turned into a string by appending it to an empty StringBuilder.
        if(SearchByTypeFragment.getSearchType(fragment) == 10)
            ProjectHelper.switchToGiftDetail(fragment.getActivity(), (new StringBuilder()).append(((GiftRecommendRespEntity)SearchByTypeFragment.getGiftList(fragment).get(position - i)).getPackId()).toString(), SmpConstants.LANMU.SMP_SEARCH_RESULT);
        else
        if(SearchByTypeFragment.getSearchType(fragment) == 11)
        {
            // Unlike the other types, articles record the search-result source before opening the
            // detail screen.
            SpmAgentHelper.setSource(SmpConstants.LANMU.SMP_SEARCH_RESULT);
            ProjectHelper.switchToGonglueDetail(fragment.getActivity(), ((ArticlListEntity)SearchByTypeFragment.getArticleList(fragment).get(position - i)).getId());
        } else
        if(SearchByTypeFragment.getSearchType(fragment) == 2)
            ProjectHelper.switchToForumPostDetail(fragment.getActivity(), ((PostEntity)SearchByTypeFragment.getPostList(fragment).get(position - i)).getTitle(), ((PostEntity)SearchByTypeFragment.getPostList(fragment).get(position - i)).getPostId(), SmpConstants.LANMU.SMP_SEARCH_RESULT);
        else
        if(SearchByTypeFragment.getSearchType(fragment) == 3)
            ProjectHelper.switchToGameHome(fragment.getActivity(), ((GameSubscribeEntity)SearchByTypeFragment.getGameList(fragment).get(position - i)).getProductsId());
    }
}
