package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bradavia.android.fragment.UserTaskDetailFragment;

/**
 * Any broadcast it receives marks the shown task as finished. The intent's contents are never
 * read.
 */
public class TaskDoneReceiver extends BroadcastReceiver {

	final UserTaskDetailFragment	fragment;

	public TaskDoneReceiver(UserTaskDetailFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		// The status text is hidden and the finish button set to selected with the text "已完成".
		UserTaskDetailFragment.getStatusText(this.fragment).setVisibility(View.GONE);
		UserTaskDetailFragment.getFinishButton(this.fragment).setSelected(true);
		UserTaskDetailFragment.getFinishButton(this.fragment).setText("已完成");
	}

}
