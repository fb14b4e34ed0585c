/*
 * Broadcast receiver for the task screen: on any received intent it reloads tasks through
 * UserTaskFragment.requestTasks, but only when CurrentUser.getInstance().born() is true; the
 * intent itself is not read.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bradavia.android.data.CurrentUser;
import com.bradavia.android.fragment.UserTaskFragment;

public class LoginStateReceiver extends BroadcastReceiver {

	final UserTaskFragment	fragment;

	public LoginStateReceiver(UserTaskFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (CurrentUser.getInstance().born()) {
			UserTaskFragment.requestTasks(this.fragment);
		}
	}

}
