/*
 * Shows one type of notification message as a pull-to-refresh list, loaded 20 at a time from the
 * assistant endpoint. Each request passes a request code, which comes back as params[0] and picks
 * the branch in the response handlers: 10001 replaces the list with page 1, 10002 appends a page,
 * and 1046 is the reply to a delete. mPageNum is shared between loadPage and the static accessors,
 * so code outside the class, such as the refresh listener built with this fragment, can move the
 * page counter and start loads. The message type comes from the fragment arguments, but only once
 * getFragmentTitle runs.
 */
package com.bradavia.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.VolleyError;
import com.bradavia.android.BaseFragment;
import com.bradavia.android.R;
import com.bradavia.android.adapter.MessageAdapter;
import com.bradavia.android.entity.response.BaseRespEntity;
import com.bradavia.android.entity.response.MessageRespEntity;
import com.bradavia.android.entity.response.MesssageEntity;
import com.bradavia.android.impl.PagerFragmentImpl;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshListView.OnRefreshListener;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.JsonHelper;
import com.renrelix.android.fw2.utils.ResourceHelper;
import com.renrelix.android.fw2.utils.ToastHelper;

import java.util.HashMap;
import java.util.List;

import unnamed.MessageRefreshListener;

/**
 * <p>Class: MessageFragment</p>
 * <p>Description: 消息对应的Fragment, 用于分页刷新</p>
 * 
 * 
 */
public class MessageFragment extends BaseFragment implements PagerFragmentImpl {
	/**
	 * Assigned in initViews and null before onViewCreated; both response handlers dereference it.
	 */
	private PullToRefreshListView listView;
	/**
	 * Built when the field is initialised, with this fragment; it is attached to the list in
	 * initViews.
	 */
	private OnRefreshListener refreshListener = new MessageRefreshListener(this);
	
	private MessageAdapter adapter;
	
	/**
	 * loadPage sends whatever value this holds, so a request made before getFragmentTitle runs
	 * uses type 1.
	 */
	private int messageType = 1;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.common_listview, container, false);
		return view;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		initViews(view);
		
		/* 重置页码 */
		mPageNum = 1;
		// Request code 10001 makes the success handler clear the list and insert the results at
		// the head.
		loadPage(10001);
	}
	
	@Override
	public void globalReload() {
		super.globalReload();
		
		/* 重置页码 */
		mPageNum = 1;
		loadPage(10001);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Reloads with request code 10001 from the first page, so mPageNum is reset here. On
		// first display, both this and onViewCreated send a request.
		/* 重置页码 */
		mPageNum = 1;
		loadPage(10001);
	}
	
	@Override
	public boolean onResponseSuccess(int respCode, String respMessage, Object... params) {
		// With no extra parameter, reqCode is 0: the list branch runs and updates the footer, but
		// the default case adds nothing.
		int reqCode = params.length != 0 ? (Integer) params[0] : 0;
		if (reqCode == 1046) {
			/* 处理消息删除服务端返回 */
			BaseRespEntity baseRespEntity = JsonHelper.fromJson(respMessage, BaseRespEntity.class);
			// parseInt throws if the result code is not numeric; only 0 counts as success.
			if (Integer.parseInt(baseRespEntity.getResultCode()) == 0) {
				ToastHelper.showToast(R.string.hint_delete_success);
				/* 重新加载页面 */
				listView.setRefreshing();
			} else {
				ToastHelper.showToast(baseRespEntity.getResultMessage());
			}
		} else {
			/* 处理消息列表加载服务端返回 */
			MessageRespEntity messageRespEntity = JsonHelper.fromJson(respMessage, MessageRespEntity.class);
			// On a null entity or missing data only the loading indicator is hidden; the list and
			// footer stay as they were.
			if (Helper.isEmpty(messageRespEntity) || Helper.isEmpty(messageRespEntity.getDataEntity())) {
				hideGlobalLoading();
			} else {
				List<MesssageEntity> messages = messageRespEntity.getDataEntity().getMsgList();
				// A page shorter than the requested 20 is taken as the last one; for example 7
				// items hides the footer and stops auto-loading, while exactly 20 keeps both on.
				if (Helper.isEmpty(messages) || messages.size() < 20) {
					listView.hideFooterRefresh(true);
					listView.enableAutoRefreshFooter(false);
				} else {
					listView.hideFooterRefresh(false);
					listView.enableAutoRefreshFooter(true);
				}
				switch (reqCode) {
					case 10001:
						// Clearing first makes a page-1 load replace the old items instead of
						// stacking duplicates above them.
						listView.getRefreshAdapter().getItemList().clear();
						listView.addItemsToHead(messages);
						break;
					case 10002:
						// Appends only; the page number is advanced through
						// getAndIncrementPageNum, not here.
						listView.addItemsToFoot(messages);
						break;
					default:
						break;
				}
				hideGlobalLoading();
			}
		}
		return true;
	}
	
	@Override
	public boolean onResponseError(int respCode, String respMessage, VolleyError error, Object... params) {
		int reqCode = params.length != 0 ? (Integer) params[0] : 0;
		if (reqCode == 1046) {
			/* 处理消息删除服务端返回 */
			ToastHelper.showToast(R.string.hint_delete_fail);
			// Returning true marks the delete failure as handled after the toast; every other code
			// falls to the base handler.
			return true;
		} else {
			return super.onResponseError(respCode, respMessage, error, params);
		}
	}
	
	/**
	 * <p>Method: initViews</p>
	 * <p>Description: 初始化视图</p>
	 * 
	 * 
	 * @param view
	 */
	private void initViews(View view) {
		listView = (PullToRefreshListView) view.findViewById(R.id.lsv_common);
		// The footer stays hidden and auto-load stays off until a full page of 20 arrives.
		listView.hideFooterRefresh(true);
		listView.enableAutoRefreshFooter(false);
		listView.setOnRefreshListener(refreshListener);
		
		/* 设置空视图 */
		View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_list, null);
		listView.setEmptyView(emptyView);
		
		// The adapter is given the list view as well as the activity.
		adapter = new MessageAdapter(getActivity(), listView);
		listView.setRefreshAdapter(adapter);
	}
	
	/**
	 * <p>Method: loadPage</p>
	 * <p>Description: 加载页面</p>
	 * 
	 * 
	 */
	private void loadPage(int reqCode) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("a", "NotificationList");
		params.put("m", "notification");
		params.put("messageType", String.valueOf(messageType));
		// "limit" carries the page number, not a count; for page 3 the request sends limit=3 and
		// nums=20.
		params.put("limit", String.valueOf(mPageNum));
		// This page size must match the 20 used as the last-page test in onResponseSuccess.
		params.put("nums", String.valueOf(20));
		get("http://assistant.example/index.php?isdrivers=1", params, reqCode);
	}
	
	/**
	 * <p>Method: deleteMessages</p>
	 * <p>Description: 删除消息的工具方法</p>
	 * 
	 * 
	 * @param msgIds
	 */
	private void deleteMessages(String msgIds) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("a", "DelNotication");
		params.put("m", "notification");
		// msgIds is sent unchanged, and the reply is tagged 1046 so the delete branches handle it.
		params.put("ids", msgIds);
		get("http://assistant.example/index.php?isdrivers=1", params, 1046);
	}
	
	@Override
	public String getFragmentTitle() {
		// Needs arguments to be set, as MessageIndexFragment does; a missing key reads as 0 and
		// gets the user title. This getter also fixes the type that loadPage sends.
		messageType = getArguments().getInt("KEY_MSG_TYPE");
		String title;
		if (messageType == 2) {
			title = ResourceHelper.getString(R.string.title_message_system);
		} else if (messageType == 3) {
			title = ResourceHelper.getString(R.string.title_message_post);
		} else {
			title = ResourceHelper.getString(R.string.title_message_user);
		}
		return title;
	}
	
	/* Accessors. */
	public static int getAndIncrementPageNum(MessageFragment fragment) {
		// Post-increment: with mPageNum at 1 this returns 1 and leaves the field at 2.
		return fragment.mPageNum++;
	}
	
	public static void loadPageFor(MessageFragment fragment, int reqCode) {
		// Lets other classes reach the private loadPage with either request code.
		fragment.loadPage(reqCode);
	}
	
	public static int setPageNum(MessageFragment fragment, int pageNum) {
		// Returns the value it stored so callers can use it in the same expression.
		fragment.mPageNum = pageNum;
		return pageNum;
	}
	
}
