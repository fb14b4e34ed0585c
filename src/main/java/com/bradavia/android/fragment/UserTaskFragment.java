/*
 * Task screen for the current user: it loads a task summary from the server and shows finished and
 * unfinished counts, a list of unfinished tasks and a list of mid links. Loading starts in
 * onViewCreated and globalReload only when born() is true, and the reply goes through
 * onResponseSuccess into bindUserTask. A local broadcast receiver on UPDATE_USER_INFO and the item
 * listeners call back into the fragment through the static accessors, such as requestTasks to
 * reload. Cached unfinished ids are read in onCreate, and unfinished tasks are written to the
 * cache after each load.
 */
package com.bradavia.android.fragment;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bradavia.android.BaseFragment;
import com.bradavia.android.R;
import com.bradavia.android.adapter.MidLinkAdapter;
import com.bradavia.android.adapter.TaskAdapter;
import com.bradavia.android.constants.SmpConstants;
import com.bradavia.android.data.CurrentUser;
import com.bradavia.android.entity.response.UserTaskDataEntity;
import com.bradavia.android.entity.response.UserTaskRespEntity;
import com.bradavia.android.entity.response.UserTodayTaskEntity;
import com.bradavia.android.helper.CacheHelper;
import com.bradavia.android.helper.SpmAgentHelper;
import com.bradavia.android.helper.SpmHelper;
import com.bradavia.android.widget.ScrollListView;
import com.renrelix.android.fw2.utils.AppHelper;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.JsonHelper;
import com.renrelix.android.fw2.utils.PreferencesHelper;
import com.renrelix.android.fw2.utils.ResourceHelper;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import unnamed.LoginStateReceiver;
import unnamed.UserTaskClickListener;
import unnamed.TodayTaskItemClickListener;
import unnamed.TaskItemClickListener;

/**
 * 任务分配页面
 */
public class UserTaskFragment extends BaseFragment {
	private BroadcastReceiver updateUserReceiver = new LoginStateReceiver(this);
	private LocalBroadcastManager broadcastManager;
	private List<String> unfinishIds;
	/**
	 * Replaced on each successful load; it is null until the first one, and getUnfinishTasks
	 * returns it as it is.
	 */
	private List<UserTodayTaskEntity> unfinishTasks;
	private List<UserTodayTaskEntity> pendingTasks;

	private ScrollListView bottomListView;
	private ScrollListView midLinkListView;

	private ScrollListView taskListView;
	private TextView finishCountText;
	private TextView unfinishCountText;

	private TextView hintText;

	/**
	 * In this class only the finish count text gets this listener.
	 */
	private View.OnClickListener clickListener = new UserTaskClickListener(UserTaskFragment.this);

	/**
	 * 任务点击
	 */
	private AdapterView.OnItemClickListener taskItemClickListener = new TodayTaskItemClickListener(
			UserTaskFragment.this);

	private AdapterView.OnItemClickListener midLinkItemClickListener = new TaskItemClickListener(this);

	// 供外部监听器访问的成员
	public static void requestTasks(UserTaskFragment fragment) {
		fragment.loadTasks();
	}

	public static List getUnfinishTasks(UserTaskFragment fragment) {
		return fragment.unfinishTasks;
	}

	public static List getPendingTasks(UserTaskFragment fragment) {
		return fragment.pendingTasks;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (Helper.isNotNull(getDetailActivity()) || Helper.isNotNull(getActivity())) {
			getDetailActivity().setDetailTitle(R.string.str_title_task);
		}
		broadcastManager = LocalBroadcastManager.getInstance(getActivity());
		// Registered for the fragment's whole life and removed in onDestroy.
		broadcastManager.registerReceiver(updateUserReceiver, new IntentFilter("UPDATE_USER_INFO"));
		// The path is the base file path with the key name appended; it is created as a directory
		// if missing, and then the cached id list is read.
		File file = new File(AppHelper.getBaseFilePath().concat("KEY_UNFINISH_IDS"));
		if (!file.exists()) {
			file.mkdirs();
		}
		unfinishIds = CacheHelper.getCacheList("KEY_UNFINISH_IDS");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.layout_user_task, container, false);
	}

	@Override
	public void onViewCreated(View itemView, Bundle savedInstanceState) {
		super.onViewCreated(itemView, savedInstanceState);
		this.initViews(itemView);
		// The overlay is hidden first; loadTasks shows it again only when born() is true, so other
		// users see the empty layout.
		this.hideGlobalLoading();
		if (CurrentUser.getInstance().born()) {
			this.loadTasks();
		}
	}

	@Override
	public void globalReload() {
		super.globalReload();
		// Follows the same flow as onViewCreated.
		this.hideGlobalLoading();
		if (CurrentUser.getInstance().born()) {
			this.loadTasks();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		this.hideGlobalLoading();
		if (CurrentUser.getInstance().born()) {

		}
		SpmAgentHelper.getCreateDate(this.getClass().getSimpleName());
	}

	@Override
	public boolean onResponseSuccess(int requestId, String url, Object... obj) {
		// Parses the string passed in as url; a null result shows the server error and returns
		// false.
		UserTaskRespEntity rep = JsonHelper.fromJson(url, UserTaskRespEntity.class);
		if (Helper.isNull(rep)) {
			this.showServerError();
			return false;
		}
		UserTaskDataEntity data = rep.getUserTask();
		// Empty task data is skipped, but the overlay is still hidden.
		if (Helper.isNotEmpty(data)) {
			this.bindUserTask(data);
			this.hideGlobalLoading();
		}
		this.hideGlobalLoading();
		return true;
	}

	@Override
	public boolean onResponseError(int requestId, String url, VolleyError error, Object... obj) {
		return super.onResponseError(requestId, url, error, obj);
	}

	/**
	 * <p>
	 * Description: 初始化控件
	 * </p>
	 * @param itemView
	 */
	private void initViews(View itemView) {
		finishCountText = (TextView) itemView.findViewById(R.id.id_text_user_task_finish_count);
		unfinishCountText = (TextView) itemView.findViewById(R.id.id_text_user_task_unfinish_count);
		taskListView = (ScrollListView) itemView.findViewById(R.id.id_list_user_task_task);
		midLinkListView = (ScrollListView) itemView.findViewById(R.id.id_list_user_task_mid_link);
		bottomListView = (ScrollListView) itemView.findViewById(R.id.id_list_user_task_question);
		hintText = (TextView) itemView.findViewById(R.id.id_text_user_task_hint);
		hintText.setVisibility(View.GONE);
		finishCountText.setOnClickListener(clickListener);
	}

	/**
	 * <p>
	 * Description: 初始化绑定界面
	 * </p>
	 * @param userTaskDataEntity
	 */
	private void bindUserTask(UserTaskDataEntity userTaskDataEntity) {
		this.hideGlobalLoading();
		// When the reply has no links, the mid link list keeps its previous adapter, or none.
		if (Helper.isNotEmpty(userTaskDataEntity.getMidLinkList())) {
			midLinkListView.setAdapter(new MidLinkAdapter(getActivity(), userTaskDataEntity.getMidLinkList()));
		}

		// getTask() must be non-null here, or binding throws.
		String finish = userTaskDataEntity.getTask().getFinishTask();
		String temp = "已完成" + finish + "个任务";
		SpannableString finishHint = new SpannableString(temp);
		// Colours only the count: the three-character prefix ends at index 3, so for finish "12"
		// the span covers indices 3 to 5.
		finishHint.setSpan(new ForegroundColorSpan(Color.parseColor(ResourceHelper.getString(R.color.grey_color))), 3, finish.length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		String unfinishHint = "还有<font color='red'>" + userTaskDataEntity.getTask().getUnFinishTask() + "</font>个任务等着你来做";
		// An unfinished count of "0" replaces the red-count sentence with a no-tasks message; any
		// other value keeps it.
		if (userTaskDataEntity.getTask().getUnFinishTask().equals("0")) {
			unfinishHint = "今天已经没有任务了哦~";
		}

		finishCountText.setText(finishHint);
		unfinishCountText.setText(Html.fromHtml(unfinishHint));
		unfinishTasks = userTaskDataEntity.getTask().getUnFinishTaskList();
		if (Helper.isNotEmpty(unfinishTasks)) {
			// Only a non-empty list overwrites the cache, so an empty reply leaves the previously
			// cached list in place.
			CacheHelper.putCacheList("KEY_CACHE_LIST_NAME", unfinishTasks);
		}
		// Unlike the links, the task adapter is rebuilt on every reply, even when the list is
		// empty or null.
		taskListView.setAdapter(new TaskAdapter(getActivity(), unfinishTasks));
		taskListView.setOnItemClickListener(taskItemClickListener);
	}

	/**
	 * <p>
	 * Description: 加载我的任务
	 * </p>
	 */
	private void loadTasks() {
		// The overlay is shown before the request, and the reply path hides it.
		this.showGlobalLoading();
		HashMap<String, String> params = new HashMap<String, String>();
		// No parameters are added; the request relies on the query string alone.
		this.get("http://card.example/app/NBbsShopAction?isdrivers=1", params);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		broadcastManager.unregisterReceiver(updateUserReceiver);
	}

	@Override
	public void onPause() {
		super.onPause();
		SpmAgentHelper.getEndDate(this.getClass().getSimpleName());
		// Ends page timing and saves the page event, tagged with the task argument.
		SpmHelper.saveSpm(getActivity(), this.getClass().getSimpleName(), "0", "", "",
				SpmAgentHelper.getEventSource(PreferencesHelper.getInstance().getString("KEY_SOURCE_LANMU", "0"),
				PreferencesHelper.getInstance().getString("KEY_SOURCE_PINDAO", "0")),
				SpmAgentHelper.getTargetSource("0"),
				SpmAgentHelper.getEventArgument("0", "0", SmpConstants.ARGUMENT.SMP_UES_TASK, "0"));
	}
}
