/*
 * Click handler for the task screen: a click on the finished-count text opens
 * UserFinishedTaskFragment in a detail activity with no arguments, and clicks on any other view do
 * nothing.
 */
package unnamed;

import android.view.View;

import com.bradavia.android.R;
import com.bradavia.android.fragment.UserFinishedTaskFragment;
import com.bradavia.android.fragment.UserTaskFragment;
import com.bradavia.android.helper.ProjectHelper;

public class UserTaskClickListener implements View.OnClickListener {

	final UserTaskFragment	fragment;

	public UserTaskClickListener(UserTaskFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.id_text_user_task_finish_count:
				ProjectHelper.switchToDetailActivity(this.fragment.getActivity(),
						UserFinishedTaskFragment.class.getName(), null);
				break;
			default:

				break;
		}
	}

}
