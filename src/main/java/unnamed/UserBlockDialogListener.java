/*
 * Handles a two-item picker dialog on the UserBlockLoginedFragment. Choice 0 opens the gallery
 * with code 1, choice 1 opens the camera with code 2, and any other value is ignored. Unlike
 * UserAvatarDialogListener, it records no tracking entry and has no reset choice.
 */
package unnamed;

import android.content.DialogInterface;

import com.bradavia.android.fragment.UserBlockLoginedFragment;

public class UserBlockDialogListener implements DialogInterface.OnClickListener
{
    // ==========================================================================
    // Fields
    // ==========================================================================
    
    final UserBlockLoginedFragment fragment;
    
    // ==========================================================================
    // Constructors
    // ==========================================================================
    
    public UserBlockDialogListener(UserBlockLoginedFragment fragment)
    {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // For a list dialog, which is the position of the tapped item, so reordering the items
        // changes which action each row runs.
        switch (which)
        {
            case 0:
                // 系统图库
                UserBlockLoginedFragment.accessOpenGallery(fragment,
                        1);
                break;
            
            case 1:
                // 系统摄像头
                UserBlockLoginedFragment.accessOpenCamera(fragment,
                        2);
                break;
        }
    }
    
}
