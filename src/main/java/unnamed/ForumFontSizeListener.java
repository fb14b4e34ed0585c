/*
 * Turns a radio choice in the font-size dialog into a text size. The checked id picks a size that
 * is stored on the SlidingForumFragment, then that stored size is read back and passed to
 * ForumPostDetailFragment.type_face, and finally the dialog is closed. The size must be set before
 * it is read back for type_face.
 */
package unnamed;

import android.widget.RadioGroup;

import com.bradavia.android.R;
import com.bradavia.android.fragment.ForumPostDetailFragment;
import com.bradavia.android.fragment.SlidingForumFragment;

/**
 * Maps the radio buttons to font sizes: bigge 24, biggest 20, middle 16, smallest 14.
 */
public class ForumFontSizeListener implements RadioGroup.OnCheckedChangeListener
{
    // ==========================================================================
    // Fields
    // ==========================================================================
    
    final SlidingForumFragment fragment;
    
    // ==========================================================================
    // Constructors
    // ==========================================================================
    
    public ForumFontSizeListener(SlidingForumFragment fragment)
    {
        this.fragment = fragment;
    }
    
    @Override
    public void onCheckedChanged(RadioGroup group, int checked_id)
    {
        switch (checked_id)
        {
            case R.id.bigge:
                SlidingForumFragment.setFontSize(fragment, 24);
                break;
            
            case R.id.biggest:
                SlidingForumFragment.setFontSize(fragment, 20);
                break;
            
            case R.id.middle:
                SlidingForumFragment.setFontSize(fragment, 16);
                break;
            
            case R.id.smallest:
                SlidingForumFragment.setFontSize(fragment, 14);
                break;
            
            // An unknown id leaves the stored size as it was. The lines after the switch still
            // run, so the previous size is applied again and the dialog still closes.
            default:
                break;
        }
        
        // The size is read back from the fragment rather than taken from the case. For example,
        // checking middle stores 16, and that 16 is then passed here.
        ForumPostDetailFragment
                .type_face(SlidingForumFragment.getFontSize(fragment));
        
        SlidingForumFragment.getFontSizeDialog(fragment).dismiss();
    }
    
}
