/*
 * Reloads the rank menu when a broadcast arrives and the product id list kept in preferences
 * differs from the fragment's copy.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bradavia.android.fragment.RankPagerFragment;
import com.renrelix.android.fw2.utils.PreferencesHelper;

public class RankPagerReceiver extends BroadcastReceiver
{
	final RankPagerFragment fragment;

	public RankPagerReceiver(RankPagerFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
    public void onReceive(Context context, Intent intent)
    {
        // The stored copy is compared first, so a repeat broadcast with an unchanged list causes
        // no reload.
        if(fragment.productIdList.equals(PreferencesHelper.getInstance().getString("KEY_PRODUCT_ID_LIST")))
        {
            return;
        } else
        {
        	// The new list is stored before loadRankMenu runs, so the menu is built from the
        	// current preference value.
        	fragment.productIdList = PreferencesHelper.getInstance().getString("KEY_PRODUCT_ID_LIST");        
        	RankPagerFragment.loadRankMenu(fragment);
        }
    }
}
