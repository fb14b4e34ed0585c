/*
 * Shows the details of one task passed in the arguments under "task", fetched from the server by
 * its task id. onCreate registers a local broadcast receiver for CHANGE_TASK_STATE and reads the
 * task, and onViewCreated binds the views and starts the request. onResponseSuccess parses the
 * reply and passes its data to bindTaskDetail. The receiver and the button listener reach the
 * status text and finish button through the static accessors, and the receiver is removed in
 * onDestroy.
 */
package com.bradavia.android.fragment;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.bradavia.android.BaseFragment;
import com.bradavia.android.R;
import com.bradavia.android.entity.response.TaskDetailEntity;
import com.bradavia.android.entity.response.TaskDetailRespEntity;
import com.bradavia.android.entity.response.UserTodayTaskEntity;
import com.bradavia.android.widget.ScrollListView;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.JsonHelper;

import java.util.HashMap;

import unnamed.TaskDoneReceiver;
import unnamed.NewbieForumClickListener;

/**
 * 用户任务详情
 */
public class UserTaskDetailFragment extends BaseFragment {
	private Button finishButton;

	/**
	 * Stays registered for the fragment's whole life, including while no view exists.
	 */
	private BroadcastReceiver stateChangeReceiver = new TaskDoneReceiver(this);
	private LocalBroadcastManager broadcastManager;

	private ScrollListView scrollList;

	private TextView characterRewardText;
	private TextView endTimeText;
	private TextView gaoBeansText;

	private TextView natureText;
	private TextView rewardText;
	private TextView statusText;
	private TextView titleText;

	/**
	 * Replaced by each successful reply; bindTaskDetail reads its app mark.
	 */
	private TaskDetailRespEntity taskDetail;
	/**
	 * initViews and loadTaskDetail both read this, so it must be set before the view is built.
	 */
	private UserTodayTaskEntity task;

	// 供外部监听器访问的成员
	public static TextView getStatusText(UserTaskDetailFragment fragment) {
		return fragment.statusText;
	}

	public static Button getFinishButton(UserTaskDetailFragment fragment) {
		return fragment.finishButton;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		broadcastManager = LocalBroadcastManager.getInstance(getActivity());
		broadcastManager.registerReceiver(stateChangeReceiver, new IntentFilter("CHANGE_TASK_STATE"));
		// If the arguments lack "task", this is null and initViews throws on it.
		task = (UserTodayTaskEntity) this.getArguments().getSerializable("task");
		getDetailActivity().setDetailTitle(R.string.str_title_task_detail);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		broadcastManager.unregisterReceiver(stateChangeReceiver);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.layout_my_task_detail, container, false);
	}

	@Override
	public void onViewCreated(View itemView, Bundle savedInstanceState) {
		super.onViewCreated(itemView, savedInstanceState);
		this.initViews(itemView);
		this.loadTaskDetail();
	}

	@Override
	public void globalReload() {
		super.globalReload();
		// A reload repeats the same request for the same task id.
		this.loadTaskDetail();
	}

	@Override
	public boolean onResponseSuccess(int requestId, String url, Object... obj) {
		// Parses the string passed in as url into the reply entity; a null result shows the server
		// error and returns false.
		TaskDetailEntity rep = JsonHelper.fromJson(url, TaskDetailEntity.class);
		if (Helper.isNull(rep)) {
			this.showServerError();
			return false;
		}
		taskDetail = rep.getData();
		// Empty data leaves the views as laid out, but the loading overlay is still hidden.
		if (Helper.isNotEmpty(taskDetail)) {
			bindTaskDetail(taskDetail);
		}
		hideGlobalLoading();
		return true;
	}

	/**
	 * <p>
	 * Description: 初始化控件
	 * </p>
	 * @param itemView
	 */
	private void initViews(View itemView) {
		titleText = (TextView) itemView.findViewById(R.id.id_text_my_task_detail_title);
		natureText = (TextView) itemView.findViewById(R.id.id_text_my_task_detail_nature);
		endTimeText = (TextView) itemView.findViewById(R.id.id_text_my_task_detail_end_time);
		gaoBeansText = (TextView) itemView.findViewById(R.id.id_text_my_task_detail_gao_beans);
		characterRewardText = (TextView) itemView.findViewById(R.id.id_text_my_task_detail_character_reward);
		scrollList = (ScrollListView) itemView.findViewById(R.id.id_list_my_task_detail_gifts);
		statusText = (TextView) itemView.findViewById(R.id.id_text_my_task_detail_status);
		finishButton = (Button) itemView.findViewById(R.id.id_btn_my_task_detail_do);
		rewardText = (TextView) itemView.findViewById(R.id.id_text_my_task_detail_reward);
		// A finished task hides the status text and gets a selected, relabelled button with no
		// click listener; otherwise the button gets NewbieForumClickListener.
		if (task.isTaskHadFinish()) {
			statusText.setVisibility(View.GONE);
			finishButton.setSelected(true);
			finishButton.setText("已完成");
		}
		else {
			finishButton.setOnClickListener(new NewbieForumClickListener(this));
		}
	}

	/**
	 * <p>
	 * Description: 构造视图实体
	 * </p>
	 * @param taskDetailRespEntity
	 */
	private void bindTaskDetail(TaskDetailRespEntity taskDetailRespEntity) {
		titleText.setText(taskDetailRespEntity.getTaskTitle());
		natureText.setText("任务性质：" + taskDetailRespEntity.getTaskNature());
		// A missing end time hides the row instead of showing the label followed by null.
		if (taskDetailRespEntity.getTaskEndTime() == null) {
			endTimeText.setVisibility(View.GONE);
		}
		else {
			endTimeText.setText("截止时间：" + taskDetailRespEntity.getTaskEndTime());
		}
		// Beans and character reward are compared as text, so a value of 0 hides its row; a value
		// of 5, for example, shows the label with 5 in red.
		if (!String.valueOf(taskDetailRespEntity.getGaoBeans()).equals("0")) {
			gaoBeansText.setText(Html.fromHtml("获得镐豆：<font color='red'>" + String.valueOf(taskDetailRespEntity.getGaoBeans()) + "</font>"));
		}
		else {
			gaoBeansText.setVisibility(View.GONE);
		}
		if (!String.valueOf(taskDetailRespEntity.getCharacterReward()).equals("0")) {
			characterRewardText.setText(Html.fromHtml("获得人品：<font color='red'>" + String.valueOf(taskDetailRespEntity.getCharacterReward()) + "</font>"));
		}
		else {
			characterRewardText.setVisibility(View.GONE);
		}
		// Two tab characters indent the reward text.
		rewardText.setText("\t\t" + taskDetailRespEntity.getTaskReward());
		// The finish button is made visible only when the app mark equals 5; nothing here hides
		// it, so in other cases its layout visibility holds.
		if (Helper.isNotNull(taskDetail) && Helper.isNotEmpty(taskDetail.getAppMark()) && taskDetail.getAppMark() == 5) {
			finishButton.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * <p>
	 * Description: 加载任务详情
	 * </p>
	 */
	private void loadTaskDetail() {
		HashMap<String, String> params = new HashMap<String, String>();
		// Only the task id is added; the query string already carries the other parameter.
		params.put("taskid", String.valueOf(task.getTaskId()));
		this.get("http://card.example/app/BbsTask?isdrivers=1", params);
	}
}
