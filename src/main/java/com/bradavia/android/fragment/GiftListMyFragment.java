/*
 * Shows the user's gift packs on two tabs, my packs and my reservations, in one pull-to-refresh
 * list. currentTab (1 for packs, 0 for reservations) decides which request globalReload sends and
 * which replies onResponseSuccess accepts. Replies tagged 1040 fill the packs tab and replies
 * tagged 1041 fill the reservations tab. Listener objects built with this fragment can reach its
 * views, currentTab and the two load methods through the public accessors.
 */
package com.bradavia.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bradavia.android.BaseFragment;
import com.bradavia.android.R;
import com.bradavia.android.adapter.MyGiftAdapter;
import com.bradavia.android.app.ProjectApplication;
import com.bradavia.android.entity.response.CommondGiftMineRespEntity;
import com.bradavia.android.entity.response.DataGiftMineRespEntity;
import com.bradavia.android.entity.response.GroupreservepackEntity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshListView.OnRefreshListener;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.JsonHelper;

import java.util.List;

import unnamed.GiftListMyClickListener;
import unnamed.MyGiftRefreshListener;

public class GiftListMyFragment extends BaseFragment {

	private RelativeLayout myPackTab;
	private RelativeLayout reservedPackTab;
	private TextView myPackTabText;
	private TextView reservedPackTabText;
	private View myPackIndicator;
	private View reservedPackIndicator;
	private PullToRefreshListView listView;
	private LinearLayout emptyLayout;
	private LinearLayout loadingLayout;
	private ImageView tipImage;
	private int currentTab = 1;  //当前选项卡索引 1：我的礼包  0：我的预约
	private List<GroupreservepackEntity> packList;      //我的礼包
	private List<GroupreservepackEntity> reservedPackList;  //我的预约
	

	/**
	 * 切换导航按钮
	 */
	View.OnClickListener tabClickListener = new GiftListMyClickListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Sets the host activity's title as soon as the fragment is created, before any view
		// exists.
		getDetailActivity().setDetailTitle(R.string.page_mypack_fragment_title);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.oc_page_my_gift, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		bindViews(view);
		// Loads the packs tab first, matching currentTab's initial value of 1.
		requestMyPack();
	}
	
	/** 
	 * 设置控件
	 * @param view
	 */
	private void bindViews(View view) {
		myPackTab = (RelativeLayout) view.findViewById(R.id.rl_mygift_tab_mypack);
		reservedPackTab = (RelativeLayout) view.findViewById(R.id.rl_mygift_tab_reserve);
		myPackTab.setOnClickListener(tabClickListener);
		reservedPackTab.setOnClickListener(tabClickListener);
		myPackTabText = (TextView) view.findViewById(R.id.tv_mygift_mypack_tab);
		reservedPackTabText = (TextView) view.findViewById(R.id.tv_mygift_reserve_tab);
		myPackIndicator = (View) view.findViewById(R.id.v_mygift_mypack_indicator);
		reservedPackIndicator = (View) view.findViewById(R.id.v_mygift_reserve_indicator);
		tipImage = (ImageView) view.findViewById(R.id.iv_mygift_getrule_not_view);
		emptyLayout = (LinearLayout) view.findViewById(R.id.ll_refresh_empty_layout);
		loadingLayout = (LinearLayout) view.findViewById(R.id.ll_refresh_loading_layout);
		listView = (PullToRefreshListView) view.findViewById(R.id.ptr_gift_mypack_list);
		listView.setRefreshAdapter(new MyGiftAdapter(getActivity(), ProjectApplication.getsFinalBitmap()));
		listView.setOnRefreshListener(refreshListener);
		// Footer paging stays off: each tab is loaded as one list and refreshed only from the
		// head.
		listView.hideFooterRefresh(true);
		listView.enableAutoRefreshFooter(false);
	}

	@Override
	public boolean onResponseSuccess(int what, String jsonData, Object... params) {
		boolean isProcessSucceed = false;
		int whatUrlType = 0;
		if (params.length != 0) {
			whatUrlType = (Integer) params[0];		
		}
		// 忽略已切换走的选项卡的响应
		if ((whatUrlType == 1040 && currentTab != 1) || (whatUrlType == 1041 && currentTab != 0)) {
			// A reply for a tab that is no longer current is dropped but reported as handled. For
			// example, a 1040 reply that arrives after currentTab became 0 changes nothing.
			// Because the check reads currentTab, it must be updated before the other tab's
			// request is sent.
			return true;
		}
		CommondGiftMineRespEntity myPackBaseEntity = JsonHelper.fromJson(jsonData, CommondGiftMineRespEntity.class);
		if (Helper.isNull(myPackBaseEntity)) {
			// The failure paths here return false without hiding loadingLayout or the global
			// loading view.
			showServerError();
			return false;
		}
		DataGiftMineRespEntity myPackEntity = myPackBaseEntity.getData();
		if (Helper.isNull(myPackEntity)) {
			showServerError();
			return false;
		}
	    
		if (whatUrlType == 1040) { //我的礼包
			// The tip image shows only when isView() is false, and only on the packs tab; a
			// reservations reply always hides it.
			if (! myPackEntity.isView()) {
				tipImage.setVisibility(View.VISIBLE);
			} else {
				tipImage.setVisibility(View.GONE);
			}
			packList = myPackEntity.getGroupreservepack();
			if (Helper.isNull(packList)) {
				showServerError();
				return false;
			}
			// A non-empty reply replaces the adapter contents. An empty one only hides the list,
			// so older items stay in the adapter behind the empty layout.
			if (packList.size() > 0 ) {
				listView.getRefreshAdapter().getItemList().clear();
				listView.addItemsToHead(packList);
				listView.setVisibility(View.VISIBLE);
				emptyLayout.setVisibility(View.GONE);
			} else {
				listView.setVisibility(View.GONE);
				emptyLayout.setVisibility(View.VISIBLE);
			}
		} else if (whatUrlType == 1041) { //我的预约
			reservedPackList = myPackEntity.getGroupreservepack();	
			if (Helper.isNull(reservedPackList)) {
				showServerError();
				return false;
			}
			if (reservedPackList.size() > 0 ) {
				listView.getRefreshAdapter().getItemList().clear();
				listView.addItemsToHead(reservedPackList);
				listView.setVisibility(View.VISIBLE);
				emptyLayout.setVisibility(View.GONE);
			} else {
				listView.setVisibility(View.GONE);
				emptyLayout.setVisibility(View.VISIBLE);
			}
			tipImage.setVisibility(View.GONE);
		}
		
		// Reached only after a reply for the current tab has been fully applied.
		loadingLayout.setVisibility(View.GONE);
		hideGlobalLoading();
		isProcessSucceed = true;
		return isProcessSucceed;
	}

	@Override
	public boolean onResponseError(int what, String jsonData, VolleyError error, Object... params) {
		return super.onResponseError(what, jsonData, error, params);
	}
	
	/**
	 * 请求我的礼包
	 */
	private void requestMyPack() {
		get("http://card.example/app/BbsMyPack", null, 1040);
	}
	
	/**
	 * 请求我的预约
	 */
	private void requestMyReservePack() {
		get("http://card.example/app/BbsMyReservePack", null, 1041);
	}
	
	
	/**
	 * @see com.bradavia.android.BaseFragment#globalReload()
	 */
	@Override
	public void globalReload() {
		super.globalReload();
		// A currentTab value other than 0 or 1 sends no request.
		if (currentTab == 1) {
			requestMyPack();
		} else if (currentTab == 0) {
			requestMyReservePack();
		}
	}


	/**
	 * 刷新监听
	 */
	private OnRefreshListener refreshListener = new MyGiftRefreshListener(this);

	/**
	 * @return the currentTab
	 */
	public int getCurrentTab() {
		return currentTab;
	}

	/**
	 * @param currentTab the currentTab to set
	 */
	public void setCurrentTab(int currentTab) {
		this.currentTab = currentTab;
	}

	/**
	 * @return the loadingLayout
	 */
	public LinearLayout getLoadingLayout() {
		return loadingLayout;
	}

	/**
	 * @return the emptyLayout
	 */
	public LinearLayout getEmptyLayout() {
		return emptyLayout;
	}

	/**
	 * @return the listView
	 */
	public PullToRefreshListView getListView() {
		return listView;
	}

	/**
	 * 请求我的礼包
	 */
	public void loadMyPack() {
		// Public entry to the private request method for code that holds this fragment, such as
		// its listeners.
		requestMyPack();
	}

	/**
	 * @return the myPackTabText
	 */
	public TextView getMyPackTabText() {
		return myPackTabText;
	}

	/**
	 * @return the reservedPackTabText
	 */
	public TextView getReservedPackTabText() {
		return reservedPackTabText;
	}

	/**
	 * @return the myPackIndicator
	 */
	public View getMyPackIndicator() {
		return myPackIndicator;
	}

	/**
	 * @return the reservedPackIndicator
	 */
	public View getReservedPackIndicator() {
		return reservedPackIndicator;
	}

	/**
	 * 请求我的预约
	 */
	public void loadMyReservePack() {
		// Public entry to the private reservations request. It does not change currentTab, so the
		// caller sets it first for the reply to be accepted.
		requestMyReservePack();
	}
	
	
}
