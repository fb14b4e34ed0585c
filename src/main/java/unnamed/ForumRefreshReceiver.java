/*
 * Broadcast receiver that asks its SlidingForumFragment to show its showcase for every intent it
 * receives. The context and intent contents are ignored, so what triggers it depends only on where
 * and how it is registered.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bradavia.android.fragment.SlidingForumFragment;

public class ForumRefreshReceiver extends BroadcastReceiver
{
    // ==========================================================================
    // Fields
    // ==========================================================================
    final SlidingForumFragment fragment;
    
    // ==========================================================================
    // Constructors
    // ==========================================================================
    
    public ForumRefreshReceiver(SlidingForumFragment fragment)
    {
        this.fragment = fragment;
    }
    
    @Override
    public void onReceive(Context context, Intent intent)
    {
        // Runs on every delivery, so repeated broadcasts call callShowShowcase again each time.
        SlidingForumFragment.callShowShowcase(fragment);
        
    }
    
}
