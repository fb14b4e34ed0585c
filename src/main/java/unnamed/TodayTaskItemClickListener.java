package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.bradavia.android.entity.response.UserTodayTaskEntity;
import com.bradavia.android.fragment.UserTaskDetailFragment;
import com.bradavia.android.fragment.UserTaskFragment;
import com.bradavia.android.helper.ProjectHelper;

public class TodayTaskItemClickListener implements AdapterView.OnItemClickListener {

	final UserTaskFragment	fragment;

	public TodayTaskItemClickListener(UserTaskFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * The position is used directly as an index into getUnfinishTasks, so the adapter must show
	 * that list in the same order.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 取数据
		UserTodayTaskEntity task = (UserTodayTaskEntity) UserTaskFragment.getUnfinishTasks(this.fragment).get(position);

		// 跳转界面
		Bundle bundle = new Bundle();
		// The task entity is passed as a Serializable under the key "task".
		bundle.putSerializable("task", task);

		ProjectHelper.switchToDetailActivity(this.fragment.getActivity(), UserTaskDetailFragment.class.getName(), bundle);
		// 友盟
		ProjectHelper.sendUMengEvent(this.fragment.getActivity(), "001", "用户中心-任务详情");
	}

}
