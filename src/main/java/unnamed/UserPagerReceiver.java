/*
 * Refreshes the user block on the pager fragment for every broadcast it receives, without reading
 * the intent or checking login state.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bradavia.android.fragment.UserPagerFragment;

/**
 * 页面广播接收者
 */
public class UserPagerReceiver extends BroadcastReceiver {
	private final UserPagerFragment fragment;

	/**
	 * @param fragment
	 */
	public UserPagerReceiver(UserPagerFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		UserPagerFragment.refreshUserBlock(fragment);
	}

}
