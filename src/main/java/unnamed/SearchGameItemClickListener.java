/*
 * Opens the game home for a tapped search result. The row's GameSubscribeEntity is looked up in
 * the fragment's adapter. Its forum id is saved as KEY_PLATE_ID, and its products id is passed to
 * switchToGameHome.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.bradavia.android.entity.response.GameSubscribeEntity;
import com.bradavia.android.fragment.SearchGameFragment;
import com.bradavia.android.helper.ProjectHelper;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.PreferencesHelper;

public class SearchGameItemClickListener implements AdapterView.OnItemClickListener
{
    // ==========================================================================
    // Fields
    // ==========================================================================
    final SearchGameFragment fragment;
    
    // ==========================================================================
    // Constructors
    // ==========================================================================
    
    public SearchGameItemClickListener(SearchGameFragment fragment)
    {
        this.fragment = fragment;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id)
    {
        // The list position is shifted down by one before indexing, so a tap at position 3 reads
        // item 2 of the adapter's item list.
        GameSubscribeEntity searchEntity =
                (GameSubscribeEntity) fragment.adapter.getItemList().get(position - 1);
        
        // If the entry at that index is null, nothing is saved and no screen opens.
        if (Helper.isNotNull(searchEntity))
        {
            // The plate id is written before navigating, so it is already stored when the game
            // home opens.
            PreferencesHelper.getInstance().putString(
                    "KEY_PLATE_ID", searchEntity.getForumId());
            ProjectHelper.switchToGameHome(fragment.getActivity(),
                    searchEntity.getProductsId());
        }
        
    }
    
}
