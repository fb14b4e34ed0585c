/*
 * Fills the game search box from a tapped tag. The view's tag string is written into the
 * fragment's search input and the cursor is moved to its end. The search itself is not started
 * here.
 */
package unnamed;

import android.text.Selection;
import android.view.View;

import com.bradavia.android.fragment.SearchGameFragment;
import com.bradavia.android.helper.ProjectHelper;
import com.renrelix.android.fw2.utils.Helper;

public class SearchGameTagClickListener implements View.OnClickListener
{
    // ==========================================================================
    // Fields
    // ==========================================================================
    final SearchGameFragment fragment;
    
    // ==========================================================================
    // Constructors
    // ==========================================================================
    
    public SearchGameTagClickListener(SearchGameFragment fragment)
    {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View view)
    {
        
        // The tag is cast to String, so every view wired to this listener needs a String tag or
        // none. A null or empty tag does nothing.
        String searchKey = (String) view.getTag();
        if (Helper.isNotEmpty(searchKey))
        {
            
            ProjectHelper.sendUMengEvent(fragment.getActivity(),
                    "001",
                    "通知");
            SearchGameFragment.getSearchInput(fragment).setText(searchKey);
            // Setting the selection at the text length puts the cursor after the last character;
            // for example, tag "rpg" leaves the cursor at 3.
            Selection.setSelection(
                    SearchGameFragment.getSearchInput(fragment).getText(),
                    SearchGameFragment.getSearchInput(fragment).getText()
                            .length());
        }
    }
}
