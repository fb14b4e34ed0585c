/*
 * Broadcast receiver that reloads its UserBlockLoginedFragment's data through accessLoadData for
 * every intent it gets. The context and intent are not read, so which broadcasts reach it is
 * decided only where it is registered.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bradavia.android.fragment.UserBlockLoginedFragment;

public class UserBlockLoginReceiver extends BroadcastReceiver
{
    // ==========================================================================
    // Fields
    // ==========================================================================
    final UserBlockLoginedFragment fragment;
    
    // ==========================================================================
    // Constructors
    // ==========================================================================
    
    public UserBlockLoginReceiver(UserBlockLoginedFragment fragment)
    {
        this.fragment = fragment;
    }
    
    @Override
    public void onReceive(Context context, Intent intent)
    {
        // Each delivery triggers a reload, so repeated broadcasts reload repeatedly.
        UserBlockLoginedFragment.accessLoadData(fragment);
    }
    
}
