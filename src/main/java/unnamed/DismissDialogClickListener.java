/*
 * Closes the font-size dialog of the SlidingForumFragment it was built with. It does this on a
 * click on any view it is attached to, because the view id is never checked.
 */
package unnamed;

import android.view.View;

import com.bradavia.android.fragment.SlidingForumFragment;

public class DismissDialogClickListener implements View.OnClickListener
{
    // ==========================================================================
    // Fields
    // ==========================================================================
    
    final SlidingForumFragment fragment;
    
    // ==========================================================================
    // Constructors
    // ==========================================================================
    
    public DismissDialogClickListener(SlidingForumFragment fragment)
    {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View v)
    {
        // The dialog is fetched through the fragment's static accessor at click time, so whichever
        // dialog the fragment returns then is the one dismissed.
        SlidingForumFragment.getFontSizeDialog(fragment).dismiss();
    }
}
