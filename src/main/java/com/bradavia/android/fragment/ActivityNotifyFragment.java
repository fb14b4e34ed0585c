/*
 * Shows a paged list of activity notifications grouped by time. onViewCreated builds the list and
 * sends the first request with the current page size and page number. Each response with result
 * code 0 appends a time header and then that group's items to the shared dataList, which the
 * adapter renders. External listener classes receive this fragment and reach the list, the page
 * counter and the request through the static accessors. Paging stops once the server reports the
 * last page, and an empty first page swaps in the empty view.
 */
package com.bradavia.android.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.android.volley.VolleyError;
import com.bradavia.android.BaseFragment;
import com.bradavia.android.R;
import com.bradavia.android.adapter.ActivityNotifyAdapter;
import com.bradavia.android.entity.response.ActivityNotifyGroupEntity;
import com.bradavia.android.entity.response.ActivityNotifyResEntity;
import com.bradavia.android.entity.response.ActivityWeekRespEntity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.JsonHelper;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.ActivityNotifyItemClickListener;
import unnamed.ActivityNotifyRefreshListener;

/**
 * 我的消息 ， 活动通知
 * 
 */
public class ActivityNotifyFragment extends BaseFragment {

	private ActivityNotifyAdapter adapter;
	private PullToRefreshListView listView;
	private View emptyView;

	/**
	 * Raw list that mixes String group headers and item entities in display order. It is only
	 * appended to, so rows from each page accumulate.
	 */
	private ArrayList dataList = new ArrayList();
	private int pageSize = 20;
	/**
	 * Zero-based page index that is sent with each request and compared against the server's page
	 * total.
	 */
	private int pageNum = 0;

	private AdapterView.OnItemClickListener itemClickListener = new ActivityNotifyItemClickListener(
			this);

	// 供外部监听器访问
	public static ArrayList getDataList(ActivityNotifyFragment fragment) {
		return fragment.dataList;
	}

	// 返回当前页码后再加一
	public static int increasePageNum(ActivityNotifyFragment fragment) {
		// Post-increment: with pageNum at 0 this returns 0 and leaves the field at 1.
		return fragment.pageNum++;
	}

	public static void loadData(ActivityNotifyFragment fragment) {
		fragment.requestData();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getDetailActivity().setDetailTitle(R.string.text_navi_item_activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.top_notify_activity_notify_fragment,
				container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initViews(view);
		requestData();
	}

	@Override
	public boolean onResponseSuccess(int type, String resultStr,
			Object... exArgs) {

		ActivityNotifyResEntity notifyRespEntity = JsonHelper.fromJson(
				resultStr, ActivityNotifyResEntity.class);

		if (Helper.isNull(notifyRespEntity)) {
			showServerError();
			return false;
		} else {
			// A non-zero code shows the error overlay and nothing below is read.
			if ("0".equals(notifyRespEntity
					.getResultCode())) {
				hideGlobalLoading();
			} else {
				showGlobalError();
				return false;
			}
			ArrayList<ActivityNotifyGroupEntity> actionGroup = notifyRespEntity
					.getData().getActionGroup();

			boolean hasData = Helper.isNotEmpty(actionGroup);
			if (hasData) {
				for (ActivityNotifyGroupEntity notifyGroupEntity : actionGroup) {
					String key = notifyGroupEntity.getTime();
					ArrayList<ActivityWeekRespEntity> value = notifyGroupEntity
							.getGroupaction();
					dataList.add(key);
					dataList.addAll(value);
				}
				adapter.notifyDataSetChanged();
				// Pages are counted from zero, so with a page total of 3 the last page is number
				// 2. Reaching it turns off the footer loader.
				if (notifyRespEntity.getData().getPageNum() == notifyRespEntity
						.getData().getPageTotal() - 1) {// 已经加载到最后一页了
					// 不再允许上拉刷新
					listView.hideFooterRefresh(true);
					listView.enableAutoRefreshFooter(false);
				}
			} else {
				// 判断是第一页，显示空视图
				if (pageNum == 0) {
					listView.setVisibility(View.GONE);
					emptyView.setVisibility(View.VISIBLE);
				}
			}
		}

		return super.onResponseSuccess(type, resultStr, exArgs);
	}

	@Override
	public boolean onResponseError(int type, String URI, VolleyError errorMsg,
			Object... exArgs) {
		return super.onResponseError(type, URI, errorMsg, exArgs);
	}

	private void initViews(View view) {
		listView = (PullToRefreshListView) view
				.findViewById(R.id.activityNotifyListView);
		emptyView = view.findViewById(R.id.activityNotifyEmptyViewId);
		// The adapter wraps dataList itself, so later appends appear after notifyDataSetChanged
		// without a new adapter being set.
		adapter = new ActivityNotifyAdapter(getActivity(), dataList);
		listView.setAdapter(adapter);
		listView.enableAutoRefreshFooter(true);
		// Only pull-from-end is enabled, so the refresh gesture can start only from the bottom of
		// the list.
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		listView.setOnRefreshListener(refreshListener);
		listView.setOnItemClickListener(itemClickListener);
	}

	private void requestData() {
		HashMap<String, String> requestMap = new HashMap<>();

		requestMap.put("pageSize", String.valueOf(pageSize));
		// pageNum is read when the request is built. If it is not advanced before loadData, the
		// same page is requested again and its rows are appended a second time.
		requestMap.put("pageNum", String.valueOf(pageNum));

		get("http://card.example/app/BbsAppActionCenter?isdrivers=1", requestMap);
	}

	private PullToRefreshListView.OnRefreshListener refreshListener = new ActivityNotifyRefreshListener(
			this);

}
