package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bradavia.android.fragment.ForumPlateListFragment;

/**
 * Any broadcast reloads the plates with code 10001 and leaves the page number as it is.
 */
public class ForumPlateListReceiver extends BroadcastReceiver {
	final ForumPlateListFragment fragment;

	public ForumPlateListReceiver(ForumPlateListFragment fragment)
	{ this.fragment = fragment;}

	public void onReceive(Context context, Intent intent) {
		ForumPlateListFragment.requestPlates(fragment, 10001);
	}
}
