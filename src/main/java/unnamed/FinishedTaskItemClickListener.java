/*
 * Opens the detail screen for a tapped row of the finished-task list and then logs an analytics
 * event.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.bradavia.android.entity.response.UserTodayTaskEntity;
import com.bradavia.android.fragment.UserFinishedTaskFragment;
import com.bradavia.android.fragment.UserTaskDetailFragment;
import com.bradavia.android.helper.ProjectHelper;

/**
 * 我的任务列表点击事件监听
 */
public class FinishedTaskItemClickListener implements AdapterView.OnItemClickListener {

	private final UserFinishedTaskFragment fragment;

	public FinishedTaskItemClickListener(UserFinishedTaskFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> view, View target, int position, long id) {
		// The position is used unadjusted as an index into the fragment's finished-task list.
		UserTodayTaskEntity selected = (UserTodayTaskEntity) UserFinishedTaskFragment.getFinishedTasks(fragment).get(position);
		Bundle b = new Bundle();
		// The entity travels serialized under the key "task", and the detail fragment is named by
		// class name and opened in a separate detail activity.
		b.putSerializable("task", selected);
		ProjectHelper.switchToDetailActivity(fragment.getActivity(), UserTaskDetailFragment.class.getName(), b);
		ProjectHelper.sendUMengEvent(fragment.getActivity(), "001", "用户中心-任务详情");
	}

}
