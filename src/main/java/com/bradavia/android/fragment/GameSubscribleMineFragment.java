/*
 * Shows the user's subscribed games for one subscription type as a pull-to-refresh list. The list
 * starts from the type entity in the fragment arguments and is then paged from the server. Pulling
 * the header reloads page one and replaces the rows, while pulling the footer fetches the next
 * page and appends it. Cancelling a row sends a request first, and only a successful response
 * removes the row, clears the local database flag and broadcasts GAME_SUBSCRIBLE_REMOVE. A local
 * GAME_SUBSCRIBLE broadcast, listened for between onCreate and onDestroy, pushes a newly
 * subscribed game onto the top of the list.
 */
package com.bradavia.android.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bradavia.android.BaseFragment;
import com.bradavia.android.R;
import com.bradavia.android.adapter.GameSubscribleMineAdapter;
import com.bradavia.android.adapter.GameSubscribleMineAdapter.OnRemoveListener;
import com.bradavia.android.entity.BaseRespEntity;
import com.bradavia.android.entity.response.GameRespEntity;
import com.bradavia.android.entity.response.GameSubscribeEntity;
import com.bradavia.android.entity.response.GameSubscribeListEntity;
import com.bradavia.android.entity.response.GameSubscribeObjEntity;
import com.bradavia.android.entity.response.GameSubscribeTypeEntity;
import com.bradavia.android.helper.Gao7DbHelper;
import com.bradavia.android.helper.IsGameHelper;
import com.bradavia.android.helper.ProjectHelper;
import com.bradavia.android.impl.PagerFragmentImpl;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshListView.OnRefreshListener;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.JsonHelper;
import com.renrelix.android.fw2.utils.ToastHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GameSubscribleMineFragment extends BaseFragment implements
		PagerFragmentImpl {
	// 请求我的订阅列表
	public static final int GAMESUB_LIST = 1000;
	// 取消订阅
	public static final int GAMESUB_REMOVE = 1002;

	private TextView subCountView;
	private PullToRefreshListView listView;
	private GameSubscribleMineAdapter adapter;
	private View emptyView;
	/**
	 * Copy of the rows received in the arguments; removeLocalSubscribe also drops cancelled
	 * entries from it, while the adapter holds the list actually shown.
	 */
	private ArrayList<GameSubscribeEntity> subscribeEntities = new ArrayList<GameSubscribeEntity>();
	private GameSubscribeTypeEntity typeEntity;
	/**
	 * One-based page number sent with each list request; a value of 1 means the next response
	 * replaces the rows instead of appending them.
	 */
	private int pageIndex = 1;
	/**
	 * Rows per page; initViews uses the same number, 10, to decide whether a further page can
	 * exist.
	 */
	private int pageSize = 10;
	private LocalBroadcastManager broadcastManager;

	/**
	 * The static accessors below give other code in the app access to this fragment's private
	 * views, paging state and actions.
	 */
	public static GameSubscribleMineAdapter getAdapter(GameSubscribleMineFragment fragment) {
		return fragment.adapter;
	}

	public static View getEmptyView(GameSubscribleMineFragment fragment) {
		return fragment.emptyView;
	}

	public static PullToRefreshListView getListView(GameSubscribleMineFragment fragment) {
		return fragment.listView;
	}

	/**
	 * Post-increment: returns the current page and then advances it, so with pageIndex 1 the call
	 * returns 1 and leaves 2.
	 */
	public static int nextPageIndex(GameSubscribleMineFragment fragment) {
		return fragment.pageIndex++;
	}

	public static int setPageIndex(GameSubscribleMineFragment fragment, int pageIndex) {
		fragment.pageIndex = pageIndex;
		return pageIndex;
	}

	public static void requestList(GameSubscribleMineFragment fragment) {
		fragment.requestList();
	}

	public static void unsubscribeLocal(GameSubscribleMineFragment fragment, GameSubscribeEntity entity) {
		fragment.removeLocalSubscribe(entity);
	}

	public static void cancelSubscribe(GameSubscribleMineFragment fragment, int position, GameSubscribeEntity entity) {
		fragment.sendCancelRequest(position, entity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The arguments must carry this entity, because initViews and requestList read typeEntity
		// without a null check.
		typeEntity = (GameSubscribeTypeEntity) getArguments().getParcelable(
				"KEY_GAMESUB_TYPE_ENTITY");
		// 注册广播
		broadcastManager = LocalBroadcastManager.getInstance(getActivity());
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("GAME_SUBSCRIBLE");
		// Paired with the unregister in onDestroy; the receiver field is set by its initializer,
		// so it exists before this call.
		broadcastManager.registerReceiver(receiver, intentFilter);
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.frg_game_subscrible_list, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Views are built from the argument data at once, so no loading overlay is kept while a
		// page would be fetched.
		hideGlobalLoading();
		initViews(view);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (Helper.isNotNull(receiver)) {
			broadcastManager.unregisterReceiver(receiver);
		}
	}

	@Override
	public boolean onResponseSuccess(int operationId, String result,
			Object... params) {
		// params[0] is the request code passed to get() right after the parameter map, either
		// GAMESUB_LIST or GAMESUB_REMOVE.
		switch ((Integer) params[0]) {
		case GAMESUB_LIST:
			parseListResponse(result);
			break;
		case GAMESUB_REMOVE:
			// 取消成功，从列表删除并发送广播
			if (parseCancelResult(result)) {
				// params[2] is the entity that sendCancelRequest passed to get(), so the row
				// removed is the one tapped when the request was sent.
				GameSubscribeEntity mEntity = (GameSubscribeEntity) params[2];
				// The entity is removed by equality from the adapter's list, then from
				// subscribeEntities and the database inside removeLocalSubscribe, before the
				// adapter is redrawn.
				adapter.getItemList().remove(mEntity);
				removeLocalSubscribe(mEntity);
				adapter.notifyDataSetChanged();
				// Other screens listening locally learn which game was unsubscribed from the
				// entity put in the extras.
				Intent mIntent = new Intent();
				mIntent.setAction("GAME_SUBSCRIBLE_REMOVE");
				Bundle mBundle = new Bundle();
				mBundle.putParcelable("KEY_GAMESUB_ENTITY", mEntity);
				mIntent.putExtras(mBundle);
				LocalBroadcastManager mLocalBroadcastManager = LocalBroadcastManager
						.getInstance(getActivity());
				mLocalBroadcastManager.sendBroadcast(mIntent);
			}
			break;
		default:
			break;
		}

		return super.onResponseSuccess(operationId, result, params);
	}

	@Override
	public boolean onResponseError(int operationId, String errorCode,
			VolleyError error, Object... params) {
		return super.onResponseError(operationId, errorCode, error, params);
	}

	/**
	 * 解析取消订阅接口返回值
	 * 
	 * @param jsonContent
	 */
	private boolean parseCancelResult(String jsonContent) {
		BaseRespEntity respEntity = JsonHelper.fromJson(jsonContent,
				BaseRespEntity.class);
		boolean isSuccessFlag = false;
		if (Helper.isNull(respEntity)) {
			ToastHelper.showToast("取消订阅失败");
			return isSuccessFlag;
		}
		// A result code of "0" is the only success; an unparseable body or any other code shows
		// the failure toast and returns false.
		if ("0".equals(respEntity.getResultCode())) {
			ToastHelper.showToast("取消订阅成功");
			isSuccessFlag = true;
		} else {
			ToastHelper.showToast("取消订阅失败");
		}
		return isSuccessFlag;
	}

	/**
	 * 解析列表返回值
	 * 
	 * @param jsonContent
	 */
	private boolean parseListResponse(String jsonContent) {
		boolean isSuccessFlag = false;
		GameSubscribeListEntity listEntity = JsonHelper.fromJson(jsonContent,
				GameSubscribeListEntity.class);
		if (Helper.isNull(listEntity)) {
			showServerError();
			return isSuccessFlag;
		}
		String statusCode = listEntity.getResultCode();
		// A non-zero code shows the global error, but parsing still goes on, so any data in the
		// response is still applied and the method still returns true.
		if ("0".equals(statusCode)) {
			hideGlobalLoading();
		} else {
			showGlobalError();
		}
		GameSubscribeObjEntity objEntity = listEntity.getData();
		if (Helper.isNotNull(objEntity)) {
			List<GameSubscribeEntity> entities = objEntity.getSubscribeList();
			if (Helper.isNotNull(entities) && entities.size() != 0) {
				// Page one replaces all rows and ends the header refresh; later pages append and
				// end the footer refresh.
				if (pageIndex == 1) {
					adapter.clearData();
					adapter.notifyDataSetChanged();
					adapter.addToFoot(entities);
					listView.onRefreshComplete();
				} else {
					adapter.addToFoot(entities);
					listView.onRefreshFooterComplete();
				}
				adapter.notifyDataSetChanged();
			}
			// The count of loaded rows is compared with getPageCount(); once it reaches that value
			// the footer is hidden so no further page is requested. This check runs even when the
			// page came back empty.
			if (adapter.getItemList().size() >= objEntity.getPageCount()) {
				listView.hideFooterRefresh(true);
			} else {
				listView.hideFooterRefresh(false);
				listView.enableAutoRefreshFooter(true);
			}
			listView.onRefreshComplete();
		}
		isSuccessFlag = true;
		return isSuccessFlag;
	}

	/**
	 * 获取标题
	 */
	@Override
	public String getFragmentTitle() {
		// Falls back to the app name while the fragment is attached, since getString needs a
		// context, and to the fixed text otherwise.
		return Helper.isNotNull(typeEntity) ? typeEntity.getName()
				: isAdded() ? getString(R.string.app_name)
						: "我的订阅";
	}

	/**
	 * 请求列表，通过ID获取
	 */
	private void requestList() {
		HashMap<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("a", "SubscribePage");
		paramsMap.put("m", "subscribe");
		// The one-based page number goes in "limit" and the page size in "nums"; each request uses
		// whatever pageIndex holds when it is called.
		paramsMap.put("limit", String.valueOf(pageIndex));
		paramsMap.put("nums", String.valueOf(pageSize));
		paramsMap.put("sublisttype", typeEntity.getTypes());
		get("http://appassistantapi.example/index.php?isdrivers=1",
				paramsMap, GAMESUB_LIST);
	}

	/**
	 * 初始化UI控件
	 */
	private void initViews(View view) {
		subCountView = (TextView) view.findViewById(R.id.txt_count);
		listView = (PullToRefreshListView) view
				.findViewById(R.id.pullListView);
		listView.setOnRefreshListener(refreshListener);
		emptyView = view.findViewById(R.id.lay_empty);
		// 初始化参数
		ArrayList<GameSubscribeEntity> subscribeEntities = typeEntity
				.getSubscribeList();
		this.subscribeEntities.clear();
		if (Helper.isNotNull(subscribeEntities)
				&& subscribeEntities.size() != 0) {
			this.subscribeEntities.addAll(subscribeEntities);
			// 初始化刷新状态
			if (subscribeEntities.size() < 10) {
				listView.enableAutoRefreshFooter(false);
				listView.hideFooterRefresh(true);
			} else {
				listView.enableAutoRefreshFooter(true);
				listView.hideFooterRefresh(false);
			}
		} else {
			listView.enableAutoRefreshFooter(false);
			listView.hideFooterRefresh(true);
		}
		adapter = new GameSubscribleMineAdapter(getActivity(), removeListener);
		adapter.addToHead(this.subscribeEntities);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(itemClickListener);
		// 初始化空状态
		if (adapter.getItemList().size() == 0) {
			emptyView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		}
		// 显示已订阅游戏数量
		if (Helper.isNotEmpty(typeEntity.getSubCount())) {
			subCountView.setVisibility(View.VISIBLE);
			// Example: with a count of "12" the text has length 10, so the range is 6 to 8,
			// exactly the two digits, leaving out the trailing space and unit.
			String mCount = "已订阅游戏 " + typeEntity.getSubCount() + " 款";
			subCountView.setText(ProjectHelper.textStylesRED(mCount,
					mCount.length() - typeEntity.getSubCount().length() - 2,
					mCount.length() - 2));
		} else {
			subCountView.setVisibility(View.GONE);
		}
	}

	/**
	 * 获取本地订阅和安装记录，以本地为准
	 */
	private int countLocalSubscribes() {
		// Reads every database row flagged issubscribe '1', deletes the rows whose package is not
		// installed, and returns how many rows remain on the list.
		int localSubscrible = 0;
		List<GameRespEntity> subscribleList = Gao7DbHelper.getDb(getActivity())
				.findAllByWhere(GameRespEntity.class,
						String.format("issubscribe='%s'", "1"));
		if (subscribleList.size() != 0) {
			if (subscribleList.size() > 0) {
				// 判断是否都安装了
				for (GameRespEntity mEntity : subscribleList) {
					String pkn = mEntity.getPkn();
					if (!IsGameHelper.isAppExiest(getActivity(), pkn)) {
						subscribleList.remove(mEntity);
						Gao7DbHelper.getDb(getActivity()).delete(mEntity);
					}
				}
			}
			localSubscrible = subscribleList.size();
		}
		return localSubscrible;
	}

	/**
	 * 更新本地游戏的订阅状态并从列表数据中移除
	 */
	private void removeLocalSubscribe(GameSubscribeEntity entity) {
		if (Helper.isNull(entity)) {
			return;
		}
		String pkn = entity.getPkn();
		// 转义单引号，避免拼接的查询条件被破坏
		List<GameRespEntity> subscribleList = Gao7DbHelper.getDb(getActivity())
				.findAllByWhere(GameRespEntity.class,
						String.format("pkn='%s'",
								pkn == null ? null : pkn.replace("'", "''")));
		if (subscribleList.size() != 0) {
			// A null package name is formatted as the literal text null in the query. Only the
			// first matching row has its flag set to "0", and the entity is removed from
			// subscribeEntities whether or not a row matched.
			GameRespEntity mEntity = subscribleList.get(0);
			mEntity.setIssubscribe("0");
			Gao7DbHelper.getDb(getActivity()).update(mEntity);
		}
		subscribeEntities.remove(entity);
	}

	/**
	 * 取消订阅
	 * 
	 */
	private void sendCancelRequest(int position, GameSubscribeEntity entity) {
		if (Helper.isNull(entity)) {
			return;
		}
		// 2解除订阅
		HashMap<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("a", "Subscribe");
		paramsMap.put("m", "subscribe");
		paramsMap.put("subscribe", "2");
		// position and entity travel with the request only so that onResponseSuccess can find the
		// row to remove.
		paramsMap.put("forumId", entity.getForumId());
		paramsMap.put("productsId", entity.getProductsId());
		get("http://appassistantapi.example/index.php?isdrivers=1",
				paramsMap, GAMESUB_REMOVE, position, entity);
	}

	// adapter取消的接口回调
	private OnRemoveListener removeListener = new OnRemoveListener() {
		@Override
		public void removeListener(int position) {
			// The adapter reports only a position; nothing changes locally here, since removal
			// waits for the server's answer in onResponseSuccess.
			GameSubscribeEntity mEntity = adapter.getItem(position);
			if (Helper.isNotNull(mEntity)) {
				// 请求取消订阅，成功后再从本地删除订阅记录
				sendCancelRequest(position, mEntity);
			}
		}
	};
	// pull的刷新逻辑
	private OnRefreshListener refreshListener = new OnRefreshListener() {
		@Override
		public void onRefresh(PullToRefreshBase refreshView) {
			// A header pull resets to page one; a footer pull advances the page before the
			// request, so after page 1 it asks for page 2.
			if (refreshView.isHeaderShown()) {
				pageIndex = 1;
				requestList();
			} else {
				pageIndex++;
				requestList();
			}
		}
	};
	// listview的条目点击事件
	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		// Row clicks are received but take no action.
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
		}
	};
	// 订阅广播接收器
	BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if ("GAME_SUBSCRIBLE".equals(action)) {
				GameSubscribeEntity entity = intent
						.getParcelableExtra("KEY_GAMESUB_ENTITY");
				// A broadcast without the entity extra is ignored; otherwise the game goes to the
				// top of the list and the empty view gives way to the list.
				if (Helper.isNotNull(entity)) {
					ArrayList<GameSubscribeEntity> added = new ArrayList<GameSubscribeEntity>();
					added.add(entity);
					adapter.addToHead(added);
					adapter.notifyDataSetChanged();
					emptyView.setVisibility(View.GONE);
					listView.setVisibility(View.VISIBLE);
				}
			}
		}
	};
}
