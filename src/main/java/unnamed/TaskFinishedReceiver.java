/*
 * Refreshes the finished-task list on any broadcast it receives, ignoring the intent's contents,
 * but only when CurrentUser.getInstance().born() returns true; otherwise the broadcast is dropped.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bradavia.android.data.CurrentUser;
import com.bradavia.android.fragment.UserFinishedTaskFragment;

/**
 * 任务广播接收者
 */
public class TaskFinishedReceiver extends BroadcastReceiver {

	private final UserFinishedTaskFragment fragment;

	public TaskFinishedReceiver(UserFinishedTaskFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (CurrentUser.getInstance().born()) {
			UserFinishedTaskFragment.refreshTaskList(fragment);
		}
	}
}
