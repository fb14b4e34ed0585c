/*
 * Shows today's finished tasks with a count line and reloads them from the server whenever the
 * page is shown, reloaded or asked to refresh. A local broadcast receiver for "UPDATE_USER_INFO"
 * is registered in onCreate and unregistered in onDestroy, so those two calls must stay paired.
 * Each load goes through loadTasks, which sends the task request only when the current user passes
 * its born() check. The reply is parsed in onResponseSuccess and drawn by showTasks.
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
import android.widget.AdapterView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bradavia.android.BaseFragment;
import com.bradavia.android.R;
import com.bradavia.android.adapter.TaskAdapter;
import com.bradavia.android.data.CurrentUser;
import com.bradavia.android.entity.response.UserTaskDataEntity;
import com.bradavia.android.entity.response.UserTaskRespEntity;
import com.bradavia.android.entity.response.UserTodayTaskEntity;
import com.bradavia.android.helper.CacheHelper;
import com.bradavia.android.widget.ScrollListView;
import com.renrelix.android.fw2.utils.AppHelper;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.JsonHelper;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import unnamed.TaskFinishedReceiver;
import unnamed.FinishedTaskClickListener;
import unnamed.FinishedTaskItemClickListener;

/**
 * "我的"-"已完成"列表页
 * 
 */
public class UserFinishedTaskFragment extends BaseFragment
{
	/**已完成*/
	private TextView						finishText;
	/**已完成任务列表*/
	private ScrollListView					taskListView;
	private BroadcastReceiver				receiver			= new TaskFinishedReceiver(this);
	private View.OnClickListener			clickListener		= new FinishedTaskClickListener(this);
	private LocalBroadcastManager			broadcastManager;
	private AdapterView.OnItemClickListener	itemClickListener	= new FinishedTaskItemClickListener(this);
	/** 第二个任务列表 */
	private ScrollListView					secondListView;
	/** 已完成任务集合 */
	private List<UserTodayTaskEntity>		finishedTasks;
	/**
	 * Lets code holding an instance rerun the task request directly, without the born() check that
	 * loadTasks applies.
	 */
	public static void refreshTaskList(UserFinishedTaskFragment instance)
	{
		instance.requestUserTasks();
	}
	/** 获取已完成列表 */
	public static List getFinishedTasks(UserFinishedTaskFragment instance){
		return instance.finishedTasks;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		getDetailActivity().setDetailTitle(R.string.fragment_title_finished_task);

		// 注册broadcaseReceiver
		broadcastManager = LocalBroadcastManager.getInstance(getActivity());
		broadcastManager.registerReceiver(receiver, new IntentFilter("UPDATE_USER_INFO"));

		// 临时记录为完成的"任务Id"
		File unFinishFile = new File(AppHelper.getBaseFilePath().concat("KEY_UNFINISH_IDS"));
		// The path is built from the app's base file path and is created only when it does not yet
		// exist.
		if (!unFinishFile.exists())
		{
			unFinishFile.mkdirs();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View rootView = inflater.inflate(R.layout.fragment_user_finished_task, container, false);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		initViews(view);
		// On first display onResume also runs after this, so loadTasks is reached from both
		// places.
		loadTasks();
	}

	/**
	 * 重新加载
	 */
	@Override
	public void globalReload()
	{
		super.globalReload();
		loadTasks();
	}

	/**
	 * 页面显示时刷新任务
	 */
	@Override
	public void onResume()
	{
		super.onResume();
		loadTasks();
	}

	/**
	 * 加载任务数据
	 */
	private void loadTasks()
	{
		hideGlobalLoading();
		// When the check fails, nothing is requested and the list keeps whatever it last showed.
		if (CurrentUser.getInstance().born())
		{
			requestUserTasks();
		}
	}

	/**
	 * 请求解析成功
	 */
	@Override
	public boolean onResponseSuccess(int id, String response, Object... params)
	{
		UserTaskRespEntity entity = JsonHelper.fromJson(response, UserTaskRespEntity.class);
		// An unparsable reply shows the server error and returns false; a parsed reply without
		// task data leaves the screen unchanged.
		if (Helper.isNull(entity))
		{
			showServerError();
			return false;
		}
		else
		{
			UserTaskDataEntity taskEntity = entity.getUserTask();
			if (Helper.isNotEmpty(taskEntity))
			{
				showTasks(taskEntity);
				hideGlobalLoading();
			}
		}
		hideGlobalLoading();
		return true;
	}

	/**
	 * 请求失败
	 */
	@Override
	public boolean onResponseError(int id, String response, VolleyError error, Object... params)
	{
		return super.onResponseError(id, response, error, params);
	}

	private void initViews(View view)
	{
		finishText = (TextView) view.findViewById(R.id.txt_finished_task_finish);
		taskListView = (ScrollListView) view.findViewById(R.id.lv_finished_task);
		secondListView = (ScrollListView) view.findViewById(R.id.lv_finished_repeat_task);
		finishText.setOnClickListener(clickListener);
	}

	/**
	 * 显示任务列表
	 */
	private void showTasks(UserTaskDataEntity taskEntity)
	{
		/**隐藏页面loading*/
		hideGlobalLoading();
		
		/**已完成的任务数*/
		String everydayTask = taskEntity.getTask().getFinishTask();
		
		// For a count of "3" this builds 哇，做完了<font color='red'>3</font>个任务, which Html.fromHtml
		// renders with the 3 in red; a count of "0" uses the plain encouragement text instead.
		String text = "哇，做完了<font color='red'>" + everydayTask + "</font>个任务";
		// 判断已完成任务数是否为"0",为0则显示"还没有完成任务，快去完成吧"；如果不为零显示"完成多少个任务提示语"
		boolean task_1=everydayTask.equals("0");
		String showText=task_1?"今天还没有完成任务哦，快去完成吧~":text;
		finishText.setText(Html.fromHtml(showText));
		
		// 已完成任务列表
		finishedTasks = taskEntity.getTask().getFinishTaskList();
		if (Helper.isNotEmpty(finishedTasks))
		{
			// The find page caches its list under this same key, so the later load replaces the
			// other page's entry.
			CacheHelper.putCacheList("KEY_CACHE_LIST_NAME", finishedTasks);
		}
		// The adapter is replaced on every load, even when the list is empty.
		taskListView.setAdapter(new TaskAdapter(getActivity(), finishedTasks));
		taskListView.setOnItemClickListener(itemClickListener);
	}

	/**
	 * 请求用户任务数据
	 */
	private void requestUserTasks()
	{
		// Loading is shown here and is hidden again by onResponseSuccess when a reply arrives.
		showGlobalLoading();
		String url = "http://card.example/app/NBbsShopAction?isdrivers=1";
		get(url, new HashMap<String, String>());
	}

	/**
	 * 注销广播接收器
	 */
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// This call matches the registration in onCreate; dropping either side leaves the receiver
		// attached after the fragment is gone.
		broadcastManager.unregisterReceiver(receiver);
	}
}
