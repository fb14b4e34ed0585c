/*
 * Opens the avatar dialog of its UserBlockLoginedFragment whenever any attached view is tapped.
 * Neither the view nor its id is checked, so one instance can serve several views.
 */
package unnamed;

import android.view.View;

import com.bradavia.android.fragment.UserBlockLoginedFragment;

public class UserBlockClickListener implements View.OnClickListener
{
    // ==========================================================================
    // Fields
    // ==========================================================================
    final UserBlockLoginedFragment fragment;
    
    // ==========================================================================
    // Constructors
    // ==========================================================================
    
    public UserBlockClickListener(UserBlockLoginedFragment fragment)
    {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View v)
    {
        // 更换头像
        UserBlockLoginedFragment.accessShowAvatarDialog(fragment);
    }
}
