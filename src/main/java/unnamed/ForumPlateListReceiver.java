/*
 * Lets a broadcast trigger the same reload as the plate list's pull-down. The Context and the
 * Intent's extras are ignored.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bradavia.android.fragment.ForumPlateListFragment;

/**
 * Any broadcast reloads the plates from page 1 with code 10001.
 */
public class ForumPlateListReceiver extends BroadcastReceiver {
	final ForumPlateListFragment fragment;

	public ForumPlateListReceiver(ForumPlateListFragment fragment)
	{ this.fragment = fragment;}

	public void onReceive(Context context, Intent intent) {
		// Reset first so that requestPlates reads page 1.
		ForumPlateListFragment.setPageNum(fragment, 1);
		ForumPlateListFragment.requestPlates(fragment, 10001);
	}
}
