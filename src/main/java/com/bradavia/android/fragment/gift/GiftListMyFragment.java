/*
 * Shows one list that switches between two server-fed gift collections: the user's composed packs
 * and their reserved packs. Tapping a tab sets currentTab and sends a GET tagged 1040 or 1041.
 * onResponseSuccess reads that tag back from params, drops responses for a tab the user has
 * already left, and either replaces the list contents or shows the empty layout. globalReload and
 * the static accessors share the same currentTab state, so the tab it names is both the one that
 * gets reloaded and the one whose responses are accepted.
 */
package com.bradavia.android.fragment.gift;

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
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.JsonHelper;

import java.util.List;

/**
 * 描述:我的合成礼包和我的预约的列表
 */
public class GiftListMyFragment extends BaseFragment {
	/**
	 * 合成切换标识
	 */
	private int currentTab = 1;
	/**
	 * 界面VIEWS
	 */
	private RelativeLayout tabMyPack,tabMyReserve;
	private TextView tabMyPackText,tabMyReserveText;
	private View tabMyPackIndicator,tabMyReserveIndicator;
	private ImageView tipImage;
	private LinearLayout emptyLayout,loadingLayout;
	private PullToRefreshListView packListView;
	/**
	 * 数据
	 */
	private List<GroupreservepackEntity> myPackList,reservePackList;

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title is set on the hosting detail activity in onCreate, before this fragment has
		// any view.
		getDetailActivity().setDetailTitle(R.string.header_pack_useful_title);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_gift_list_my, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		bindViews(view);
		// currentTab starts at 1, so this first request matches the tab treated as active and its
		// 1040 response passes the stale-response check.
		loadMyPack();
	}
	/**
	 * 初始化
	 */
	private void bindViews(View view){
		tabMyPack=(RelativeLayout) view.findViewById(R.id.rlTabMyPack);
		tabMyReserve=(RelativeLayout) view.findViewById(R.id.rlTabMyReserve);
		tabMyPack.setOnClickListener(tabClickListener);
		tabMyReserve.setOnClickListener(tabClickListener);
		
		tabMyPackText=(TextView) view.findViewById(R.id.tvTabMyPack);
		tabMyReserveText=(TextView) view.findViewById(R.id.tvTabMyReserve);
		
		tabMyPackIndicator=view.findViewById(R.id.viewTabMyPackIndicator);
		tabMyReserveIndicator=view.findViewById(R.id.viewTabMyReserveIndicator);
		
		tipImage=(ImageView) view.findViewById(R.id.ivMyPackTip);
		
		emptyLayout=(LinearLayout) view.findViewById(R.id.llTip);
		loadingLayout=(LinearLayout) view.findViewById(R.id.llLoading);
		
		packListView=(PullToRefreshListView) view.findViewById(R.id.pullListView);
		// onResponseSuccess later clears and refills this adapter through getRefreshAdapter, so it
		// must be set before any request is sent.
		packListView.setRefreshAdapter(new MyGiftAdapter(getActivity(), ProjectApplication.getsFinalBitmap()));
		packListView.setOnRefreshListener(refreshListener);
		// Footer paging is hidden and never triggered automatically, so each tab is filled by a
		// single request.
		packListView.hideFooterRefresh(true);
		packListView.enableAutoRefreshFooter(false);
	}
	/**************************************************************监听器**************************************************************/
	
	/**
	 * 描述:操作Tab选项卡的监听器
	 */
	View.OnClickListener tabClickListener=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch(v.getId()){
			case R.id.rlTabMyPack: //合成
				// currentTab is set before the request, so a late reply for the other tab is
				// rejected. Example: the user taps reserve while the pack request is pending;
				// currentTab becomes 0, and when the 1040 response arrives it is ignored.
				currentTab=1;
				loadMyPack();
				break;
			case R.id.rlTabMyReserve: //预约
				currentTab=0;
				loadMyReservePack();
				break;
			}
		}
	};
	/**
	 * 描述：刷新监听器
	 */
	private PullToRefreshListView.OnRefreshListener refreshListener=new PullToRefreshListView.OnRefreshListener() {
		
		@Override
		public void onRefresh() {
			
		}
		@Override
		public void onRefreshFooter() {
			
		}
	};
	/**************************************************************回调**************************************************************/
	@Override
	public boolean onResponseSuccess(int dataType, String jsonString,Object... params) {
		// With no params the tag stays 0, which matches neither branch below; the method then only
		// hides the loading views and returns true.
		int tab=0;
		if(params.length!=0){
			tab=(Integer)params[0];
		}
		// 忽略已切换走的选项卡的响应
		if((tab==1040&&currentTab!=1)||(tab==1041&&currentTab!=0)){
			// An ignored response returns true without touching loadingLayout or the global
			// loading indicator; the response for the current tab is the one that hides them.
			return true;
		}
		// If parsing fails or the data is missing, the server error is shown and false is
		// returned, and loadingLayout stays visible.
		CommondGiftMineRespEntity commonEntity=JsonHelper.fromJson(jsonString, CommondGiftMineRespEntity.class);
		if(Helper.isNull(commonEntity)){
			showServerError();
			return false;
		}
		DataGiftMineRespEntity dataEntity=commonEntity.getData();
		if(Helper.isNull(dataEntity)){
			showServerError();
			return false;
		}
		if(tab==1040){ //我的合成
			// The tip image appears only when the server's isView flag is false.
			if(!dataEntity.isView()){
				tipImage.setVisibility(View.VISIBLE);
			}else{
				tipImage.setVisibility(View.GONE);
			}
			myPackList=dataEntity.getGroupreservepack();
			if(Helper.isNull(myPackList)){
				showServerError();
				return false;
			}
			if(myPackList.size()>0){
				// Clearing the adapter's items before addItemsToHead replaces the list, so the new
				// tab's packs are not stacked on the previous tab's.
				packListView.getRefreshAdapter().getItemList().clear();
				packListView.addItemsToHead(myPackList);

				packListView.setVisibility(View.VISIBLE);
				emptyLayout.setVisibility(View.GONE);
			}else{
				packListView.setVisibility(View.GONE);
				emptyLayout.setVisibility(View.VISIBLE);
			}
			
		}else if(tab==1041){ //我的预约
			reservePackList=dataEntity.getGroupreservepack();
			if(Helper.isNull(reservePackList)){
				showServerError();
				return false;
			}
			if(reservePackList.size()>0){
				packListView.getRefreshAdapter().getItemList().clear();
				packListView.addItemsToHead(reservePackList);

				packListView.setVisibility(View.VISIBLE);
				emptyLayout.setVisibility(View.GONE);
			}else{
				packListView.setVisibility(View.GONE);
				emptyLayout.setVisibility(View.VISIBLE);
			}
			// The reserve tab always hides the tip image, even if the pack tab had shown it.
			tipImage.setVisibility(View.GONE);
		}
		// Reached for both tags, and also for any tag that matched neither branch.
		loadingLayout.setVisibility(View.GONE);
		hideGlobalLoading();
		return true;
	}
	@Override
	public boolean onResponseError(int dataType, String url,VolleyError error, Object... params) {
		return super.onResponseError(dataType, url, error, params);
	}
	
	/**************************************************************加载数据**************************************************************/
	
	/**
	 * 描述：我的合成
	 */
	private void loadMyPack(){
		get("http://card.example/app/BbsMyPack?isdrivers=1",null,1040);
	}
	/**
	 * 描述：我的预约
	 */
	private void loadMyReservePack(){
		get("http://card.example/app/BbsMyReservePack?isdrivers=1",null,1041);
	}
	/**************************************************************全局刷新**************************************************************/
	@Override
	public void globalReload() {
		super.globalReload();
		// Only the tab named by currentTab is reloaded; a value other than 0 or 1, which
		// setCurrentTab allows, reloads nothing.
		if(currentTab==1){
			loadMyPack();
		}else if(currentTab==0){
			loadMyReservePack();
		}
	}

	/**************************************************************访问器**************************************************************/
	// Static accessors for GiftListMyTabClickListener and GiftListMyRefreshListener in unnamed/.
	public static int getCurrentTab(GiftListMyFragment fragment) {
		return fragment.currentTab;
	}
	/**
	 * Returns the value it stored. Changing currentTab this way sends no request, so the list
	 * keeps the old tab's items until a load method runs, and responses for the old tab are
	 * dropped from then on.
	 */
	public static int setCurrentTab(GiftListMyFragment fragment, int tab) {
		fragment.currentTab = tab;
		return tab;
	}
	public static void invokeLoadMyPack(GiftListMyFragment fragment) {
		fragment.loadMyPack();
	}
	public static void invokeLoadMyReservePack(GiftListMyFragment fragment) {
		fragment.loadMyReservePack();
	}
	/**
	 * These getters return the fields as bindViews set them, so they are null until onViewCreated
	 * has run.
	 */
	public static LinearLayout getLoadingLayout(GiftListMyFragment fragment) {
		return fragment.loadingLayout;
	}
	public static LinearLayout getEmptyLayout(GiftListMyFragment fragment) {
		return fragment.emptyLayout;
	}
	public static PullToRefreshListView getPackListView(GiftListMyFragment fragment) {
		return fragment.packListView;
	}
	public static TextView getTabMyPackText(GiftListMyFragment fragment) {
		return fragment.tabMyPackText;
	}
	public static TextView getTabMyReserveText(GiftListMyFragment fragment) {
		return fragment.tabMyReserveText;
	}
	public static View getTabMyPackIndicator(GiftListMyFragment fragment) {
		return fragment.tabMyPackIndicator;
	}
	public static View getTabMyReserveIndicator(GiftListMyFragment fragment) {
		return fragment.tabMyReserveIndicator;
	}
}
