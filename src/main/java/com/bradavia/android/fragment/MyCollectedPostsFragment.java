/*
 * Lists the current user's collected posts in a pull-to-refresh list, 20 per page, and hosts
 * click, long-click and refresh listeners that are built with this fragment. Requests tagged 10001
 * reload from page 1 and 10002 append a page; responses tagged 1001 are the result of removing a
 * collection. The static accessors expose the page counter, loadPage and the list view to those
 * listeners. Resume and pause bracket a timing record, and each pause saves a tracking event with
 * the collect argument.
 */
package com.bradavia.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.android.volley.VolleyError;
import com.bradavia.android.BaseFragment;
import com.bradavia.android.R;
import com.bradavia.android.adapter.MyCollectedPostAdapter;
import com.bradavia.android.constants.SmpConstants.ARGUMENT;
import com.bradavia.android.entity.response.BaseRespEntity;
import com.bradavia.android.entity.response.PostEntity;
import com.bradavia.android.entity.response.PostRespEntity;
import com.bradavia.android.helper.SpmAgentHelper;
import com.bradavia.android.helper.SpmHelper;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshListView.OnRefreshListener;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.JsonHelper;
import com.renrelix.android.fw2.utils.PreferencesHelper;
import com.renrelix.android.fw2.utils.ToastHelper;

import java.util.HashMap;
import java.util.List;

import unnamed.CollectedPostLongClickListener;
import unnamed.MyCollectedPostsItemClickListener;
import unnamed.MyCollectedPostsRefreshListener;

/**
 * <p>Class: MyCollectedPostsFragment</p>
 * <p>Description: 我的收藏Fragment</p>
 * 
 * 
 */
public class MyCollectedPostsFragment extends BaseFragment {
	/* 帖子列表 */
	private PullToRefreshListView listView;
	
	/* 监听器 */
	private OnRefreshListener refreshListener = new MyCollectedPostsRefreshListener(this);
	/**
	 * Built when the field is initialised; it is attached to the list in initViews.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new MyCollectedPostsItemClickListener(this);
	/**
	 * Attached to the inner ListView rather than to the pull-to-refresh wrapper.
	 */
	private AdapterView.OnItemLongClickListener itemLongClickListener = new CollectedPostLongClickListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		/* 设置标题 */
		getDetailActivity().setDetailTitle(R.string.title_my_collect);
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
		
		/* 重置页码 */
		mPageNum = 1;
		
		initViews(view);
		// initViews must come before loadPage so listView exists when the response is handled.
		loadPage(10001);
	};
	
	@Override
	public void globalReload() {
		super.globalReload();
		/* 重置页码 */
		mPageNum = 1;
		
		loadPage(10001);
	};
	
	@Override
	public void onResume() {
		super.onResume();
		/* 重置页码 */
		mPageNum = 1;
		// Together with onViewCreated, this sends two page-1 requests on first display.
		loadPage(10001);
		// Starts the timing that getEndDate in onPause closes, keyed by the same simple class
		// name.
		SpmAgentHelper.getCreateDate(this.getClass().getSimpleName());
	}
	
	@Override
	public boolean onResponseSuccess(int respCode, String respMessage, Object... params) {
		int reqCode = params.length != 0 ? (Integer) params[0] : 0;
		// Only shows a toast; unlike the list branch it does not touch the list.
		if (reqCode == 1001) {
			/* 处理删除收藏结果 */
			BaseRespEntity baseRespEntity = JsonHelper.fromJson(respMessage, BaseRespEntity.class);
			 // parseInt throws on a non-numeric result code; 0 means the collection was removed.
			 if (Integer.parseInt(baseRespEntity.getResultCode()) == 0) {
				ToastHelper.showToast(R.string.hint_uncollect_success);
			 } else {
				ToastHelper.showToast(baseRespEntity.getResultMessage());
			 }
			 return true;
		} else {
			/* 处理帖子列表加载结果 */
			 PostRespEntity postRespEntity = JsonHelper.fromJson(respMessage, PostRespEntity.class);
			 // A null entity shows the server error and leaves the list and footer unchanged.
			 if (Helper.isEmpty(postRespEntity)) {
				showServerError();
				return false;
			 } else {
				List<PostEntity> posts = postRespEntity.getPosts();
				/* 控制加载控件显示, 以及自动加载 */
				if (Helper.isEmpty(posts) || posts.size() < 20) {
					listView.hideFooterRefresh(true);
					listView.enableAutoRefreshFooter(false);
				} else {
					listView.hideFooterRefresh(false);
					listView.enableAutoRefreshFooter(true);
				}
				
				/* 加载Adapter数据源 */
				switch (reqCode) {
					case 10001:
						// Clearing before adding at the head makes a reload replace the list
						// rather than duplicate it.
						listView.getRefreshAdapter().getItemList().clear();
						listView.addItemsToHead(posts);
						break;
					case 10002:
						// 10002 appends; the page number itself is moved through the static
						// accessors.
						listView.addItemsToFoot(posts);
						break;
					default:
						break;
				}
				hideGlobalLoading();
				return true;
			 }
		}
	};
	
	@Override
	public boolean onResponseError(int respCode, String respMessage, VolleyError error, Object... params) {
		int reqCode = params.length != 0 ? (Integer) params[0] : 0;
		if (reqCode == 1001) {
			ToastHelper.showToast(R.string.hint_uncollect_fail);
			// A failed uncollect is reported here; failures with any other code go to the base
			// handler.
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
		listView.hideFooterRefresh(true);
		// Auto-load stays off until a full page has arrived.
		listView.enableAutoRefreshFooter(false);
		/* 初始化Adapter */
		listView.setRefreshAdapter(new MyCollectedPostAdapter(getActivity()));
		// ListView divider height is in pixels, so this is 20 px between posts.
		listView.getRefreshableView().setDividerHeight(20);
		
		/* 初始化监听器 */
		listView.setOnRefreshListener(refreshListener);
		listView.setOnItemClickListener(itemClickListener);
		listView.getRefreshableView().setOnItemLongClickListener(itemLongClickListener);
		
		/* 设置空视图 */
		View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_list, null);
		listView.setEmptyView(emptyView);
	}
	
	/**
	 * <p>Method: loadPage</p>
	 * <p>Description: 加载页面</p>
	 * 
	 * 
	 */
	private void loadPage(int reqCode) {
		HashMap<String, String> params = new HashMap<String, String>();
		// "limit" carries the page number and "nums" the page size of 20 that onResponseSuccess
		// tests against.
		params.put("limit", String.valueOf(mPageNum));
		params.put("nums", String.valueOf(20));
		
		params.put("a", "CollectionThread");
		params.put("m", "home");
		get("http://assistant.example/index.php?isdrivers=1", params, reqCode);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Closes the timing started in onResume, then builds the event from stored source
		// preferences, which default to "0".
		SpmAgentHelper.getEndDate(this.getClass().getSimpleName());
		/*记录事件源*/
		@SuppressWarnings("static-access")
		String eventSource = SpmAgentHelper.getEventSource(PreferencesHelper.getInstance().getString("KEY_SOURCE_LANMU", "0"), PreferencesHelper.getInstance().getString("KEY_SOURCE_PINDAO", "0"));
		/*记录目标源为默认*/
		String targetSource = SpmAgentHelper.getTargetSource("0");
		/*记录事件参数为收藏*/
		String eventArgument = SpmAgentHelper.getEventArgument("0", "0",ARGUMENT.SMP_UES_SHOUCANG,"0");
		// Saves a tracking record on every pause, not only when the user leaves the screen.
		SpmHelper.saveSpm(getActivity(), this.getClass().getSimpleName(), "0", "", "", eventSource, targetSource, eventArgument);
	}
	
	/* Accessors. */
	public static int getAndIncrementPageNum(MyCollectedPostsFragment fragment) {
		// Post-increment: returns the current page and leaves the field one higher.
		return fragment.mPageNum++;
	}
	
	public static void loadPageFor(MyCollectedPostsFragment fragment, int reqCode) {
		fragment.loadPage(reqCode);
	}
	
	public static int setPageNum(MyCollectedPostsFragment fragment, int pageNum) {
		// Returns the stored value for use in the caller's expression.
		fragment.mPageNum = pageNum;
		return pageNum;
	}
	
	public static PullToRefreshListView getListView(MyCollectedPostsFragment fragment) {
		// Null until initViews has run.
		return fragment.listView;
	}
	
}
