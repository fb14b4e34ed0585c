/*
 * Shows the "find" page of the user's section and also tracks today's tasks, so that a task of
 * type "15" can be reported as finished. When the view is ready it sends two requests: today's
 * tasks, tagged 1056, and the find list, which carries no tag. onResponseSuccess routes each reply
 * by that tag: 1056 stores the task type list, 1059 handles a finish-task reply, and anything else
 * is parsed as the find list. When a started activity returns with result code 0 and the stored
 * types include "15", a finish request tagged 1059 goes out, and a success there fetches today's
 * tasks again.
 */
package com.bradavia.android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.android.volley.VolleyError;
import com.bradavia.android.BaseFragment;
import com.bradavia.android.R;
import com.bradavia.android.adapter.FindAdapter;
import com.bradavia.android.constants.SmpConstants;
import com.bradavia.android.entity.response.FindDataEntity;
import com.bradavia.android.entity.response.FindDetailEntity;
import com.bradavia.android.entity.response.FindRespEntity;
import com.bradavia.android.entity.response.TaskFinishRespEntity;
import com.bradavia.android.entity.response.TodayTaskRespEntity;
import com.bradavia.android.helper.CacheHelper;
import com.bradavia.android.helper.OperateHelper;
import com.bradavia.android.helper.SpmAgentHelper;
import com.bradavia.android.helper.SpmHelper;
import com.bradavia.android.widget.ScrollListView;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.JsonHelper;
import com.renrelix.android.fw2.utils.PreferencesHelper;
import com.renrelix.android.fw2.utils.ToastHelper;

import java.util.HashMap;
import java.util.List;

import unnamed.FindItemClickListener;

/**
 * 我的-"发现"页
 * 
 */
public class UserFindFragment extends BaseFragment
{
	private AdapterView.OnItemClickListener	itemClickListener	= new FindItemClickListener(this);
	private List<String>		typeList;
	private ScrollListView		listView;
	private LinearLayout		emptyView;

	/** 获取发现列表 */
	private List<FindDetailEntity>	findList;
	/**
	 * Lets code holding an instance read its current find list; it stays null until showFind has
	 * run for the first time.
	 */
	public static List getFindList(UserFindFragment instance){
		return instance.findList;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		getDetailActivity().setDetailTitle("发现");

	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		View rootView = inflater.inflate(R.layout.fragment_user_find, container, false);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		hideGlobalLoading();
		initViews(view);
		requestMyTask();
		// The replies may arrive in either order; onResponseSuccess tells them apart by the tag,
		// not by arrival.
		requestFind();
	}

	/**
	 * 获取"发现"页数据
	 */
	private void requestFind()
	{
		String url = "http://card.example/app/PersonCenterFind?isdrivers=1";
		get(url, new HashMap<String, String>());
	}

	/**
	 * 控件初始化
	 */
	private void initViews(View view)
	{
		listView = (ScrollListView) view.findViewById(R.id.lv_user_find);
		emptyView = (LinearLayout) view.findViewById(R.id.lay_list_empty_hint);
	}

	/**
	 * 显示数据
	 */
	private void showFind(FindDataEntity entity)
	{
		findList = entity.getFind();
		// The server's count decides emptiness, not the list itself: a count of "0" shows the
		// empty hint and leaves the list view untouched, while any other count sets a new adapter,
		// even when the list is empty.
		if (entity.getFindnNum().equals("0"))
		{
			emptyView.setVisibility(View.VISIBLE);
		}
		else
		{
			emptyView.setVisibility(View.GONE);
			if (Helper.isNotEmpty(findList))
			{
				// The finished-task page writes a list under this same key, so whichever page
				// loaded last owns that cache entry.
				CacheHelper.putCacheList("KEY_CACHE_LIST_NAME", findList);
			}
			listView.setAdapter(new FindAdapter(getActivity(), findList));
			listView.setOnItemClickListener(itemClickListener);
		}
	}

	/**
	 * 返回时如果今日任务中包含类型"15"的任务,则提交完成该任务
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		switch (resultCode)
		{
			// Result code 0 is the value of Activity.RESULT_CANCELED; the switch ignores the
			// request code, so any returning activity with this code can trigger the finish
			// request.
			case 0:
				if (Helper.isNotEmpty(typeList) && typeList.contains("15"))
				{
					requestFinishTask();
				}
				break;
			default:
				break;
		}
	}

	/**
	 * 重新加载
	 */
	@Override
	public void onGlobalReload()
	{
		super.onGlobalReload();
		requestFind();
	}

	/**
	 * 页面显示统计
	 */
	@Override
	public void onResume()
	{
		super.onResume();
		SpmAgentHelper.getCreateDate(getClass().getSimpleName());
	}

	/**
	 * 页面统计，数据提交
	 */
	@Override
	public void onPause()
	{
		super.onPause();

		/************************ spm统计 ***********************/
		SpmAgentHelper.getEndDate(getClass().getSimpleName());
		// Both stored source values default to "0" when unset, and they are combined into the
		// event source of the page record saved on every pause.
		String source = PreferencesHelper.getInstance().getString("KEY_SOURCE_LANMU", "0");
		String spmC = PreferencesHelper.getInstance().getString("KEY_SOURCE_PINDAO", "0");
		SpmHelper.saveSpm(
				getActivity(), getClass().getSimpleName(), "0",
				"", "",
				SpmAgentHelper.getEventSource(source, spmC),
				SpmAgentHelper.getTargetSource("0"),
				SpmAgentHelper.getEventArgument("0", "0",
						SmpConstants.ARGUMENT.SMP_UES_FIND, "0"));
	}

	/**
	 * 获取今日任务
	 */
	private void requestMyTask()
	{
		// The tag 1056 is passed as an extra argument and is matched against params[0] in the
		// response callbacks.
		String url = "http://card.example/app/NBbsMyTask?isdrivers=1";
		get(url, new HashMap<String, String>(), Integer.valueOf(1056));
	}

	/**
	 * 提交完成类型"15"的任务
	 */
	private void requestFinishTask()
	{
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("typeid", "15");
		String url = "http://card.example/app/NBbsFinishTask?isdrivers=1";
		get(url, params, Integer.valueOf(1059));
	}

	@Override
	public boolean onResponseSuccess(int id, String response, Object... params)
	{
		// With no extra params loadType is 0, so the reply falls through to the find-list parsing
		// at the end; this is how the untagged find request is recognized.
		int loadType = params.length != 0 ? (int) params[0] : 0;

		/** 今日任务列表 */
		if (loadType == 1056)
		{
			TodayTaskRespEntity entity = JsonHelper.fromJson(response, TodayTaskRespEntity.class);
			// A missing list or an unparsed response keeps the previous typeList rather than clearing it.
			if (Helper.isNotNull(entity) && Helper.isNotNull(entity.getTypeList()))
			{
				typeList = entity.getTypeList();
			}
			return true;
		}

		/** 完成任务 */
		if (loadType == 1059)
		{
			// 首先判断status的状态，如果status为"0",则代表"完成"了
			TaskFinishRespEntity entity = JsonHelper.fromJson(response, TaskFinishRespEntity.class);
			if (Helper.isNull(entity))
			{
				return true;
			}
			int status = Integer.parseInt(entity.getResultCode());
			if (status == 0)
			{
				OperateHelper.showFinishTaskHint(getActivity(), entity.getData());
				// Fetching the tasks again after a finish lets typeList reflect the server's new
				// state before the next activity result arrives.
				requestMyTask();
			}
			return true;
		}

		FindRespEntity entity = JsonHelper.fromJson(response, FindRespEntity.class);
		if (Helper.isNull(entity))
		{
			showServerError();
			return false;
		}
		else
		{
			FindDataEntity findData = entity.getUserFind();
			// A parsed reply without find data shows the empty hint and still returns true, so
			// only an unparsable reply reaches the server-error path.
			if (Helper.isNotEmpty(findData))
			{
				showFind(findData);
				hideGlobalLoading();
			}
			else
			{
				emptyView.setVisibility(View.VISIBLE);
			}
		}
		hideGlobalLoading();
		return true;
	}

	@Override
	public boolean onResponseError(int id, String response, VolleyError error, Object... params)
	{
		int loadType = params.length != 0 ? (int) params[0] : 0;
		// A failed finish request only shows a toast, and failures of the other requests go to the
		// base class handling.
		if (loadType == 1059)
		{
			ToastHelper.showToast("完成任务下载失败！");
			return true;
		}
		return super.onResponseError(id, response, error, params);
	}
}
