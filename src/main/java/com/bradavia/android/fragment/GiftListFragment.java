/*
 * Shows a paged, pull-to-refresh list of gift packs under a header that holds an auto-scrolling ad
 * pager, four tab labels and a search box. onViewCreated builds the views and sends the first-page
 * request. onResponseSuccess reads the tag passed to get: 10001 replaces the list and rebuilds the
 * ad header, and 10002 appends to the list. Paging state lives in pageNum, packType and
 * totalPages. The public setters, getters and load methods let the listener objects built with
 * this fragment reach that state and the header views. The ad Timer is created on the first
 * non-empty ad list and cancelled in onDestroyView.
 */
package com.bradavia.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradavia.android.BaseFragment;
import com.bradavia.android.R;
import com.bradavia.android.adapter.ForumGiftAdapter;
import com.bradavia.android.adapter.HeadGiftAdapter;
import com.bradavia.android.app.ProjectApplication;
import com.bradavia.android.data.CurrentUser;
import com.bradavia.android.entity.response.AdListRespEntity;
import com.bradavia.android.entity.response.ForumGiftGrouppackEntity;
import com.bradavia.android.entity.response.GiftCommonEntity;
import com.bradavia.android.entity.response.GiftDataEntity;
import com.bradavia.android.entity.response.RecommendEntity;
import com.bradavia.android.helper.ProjectHelper;
import com.bradavia.android.fragment.gift.GiftCenterFragment;
import com.bradavia.android.impl.PagerFragmentImpl;
import com.bradavia.android.widget.ClearableEditText;
import com.bradavia.android.widget.FlingViewPager;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshListView.OnRefreshListener;
import com.renrelix.android.fw2.utils.AppHelper;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.JsonHelper;
import com.renrelix.android.fw2.utils.ProgressDialogHelper;
import com.renrelix.android.fw2.utils.ResourceHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

import unnamed.GiftListClickListener;
import unnamed.GiftListFocusListener;
import unnamed.GiftListRefreshListener;
import unnamed.AdAutoScrollTask;
import unnamed.AdPageChangeListener;

public class GiftListFragment extends BaseFragment implements PagerFragmentImpl {

	private PullToRefreshListView listView;
	private LinearLayout loadingLayout;
	private LinearLayout listEmptyLayout;
	private TextView searchTextView;
	private TextView tabTextFirst;
	private TextView tabTextSecond;
	private TextView tabTextThird;
	private TextView tabTextFourth;
	private RelativeLayout adContainer;
	private FlingViewPager adViewPager;
	private LinearLayout dotContainer;
	private List<AdListRespEntity> adList;
	private List<ForumGiftGrouppackEntity> grouppackList;
	private Timer autoScrollTimer;
	private RelativeLayout topLayout;
	private ClearableEditText searchEditText;
	private ImageView arrowImageLeft;
	private ImageView arrowImageRight;
	private String hotGiftUrl;  // 热门礼包请求链接
	private int pageNum = 0;  //页码
	private int packType = 0;  //礼包类型
	/**
	 * Set from every parsed reply, including next-page ones, and read when deciding whether footer
	 * loading stays on.
	 */
	int totalPages;   //总页数
	public String title;
	
	/**
	 * 标签切换
	 */
	View.OnClickListener clickListener = new GiftListClickListener(this);
	
	/**
	 * 搜索框焦点监听
	 */
	View.OnFocusChangeListener focusListener = new GiftListFocusListener(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.oc_page_giftlist, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		bindViews(view);
		// Runs after bindViews so the header views exist by the time the first reply reaches
		// showAdList.
		requestFirstPage();
	}

	@Override
	public void onDestroyView() {
		// Cancelling stops the Timer's background thread. Nulling the field lets startAdAutoScroll
		// create a fresh timer when a new view is built.
		if (autoScrollTimer != null) {
			autoScrollTimer.cancel();
			autoScrollTimer = null;
		}
		super.onDestroyView();
	}

	private void bindViews(View view) {
		listView = (PullToRefreshListView) view.findViewById(R.id.ptr_gift_main_list);
		listEmptyLayout = (LinearLayout) view.findViewById(R.id.ll_refresh_empty_layout);
		loadingLayout = (LinearLayout) view.findViewById(R.id.ll_refresh_loading_layout);
		// Footer loading starts off and is switched on only once a reply reports more than one
		// page.
		listView.hideFooterRefresh(true);
		listView.enableAutoRefreshFooter(false);
		listView.getRefreshableView().setHeaderDividersEnabled(false);
		// createHeaderView returns null when no activity is attached, and in that case no header
		// is added.
		View headerView = createHeaderView();
		if (Helper.isNotNull(headerView)) {
			listView.addHeaderView(headerView);
		}	
		listView.setRefreshAdapter(new ForumGiftAdapter(getActivity(), ProjectApplication.getsFinalBitmap(), 0));
		listView.setOnRefreshListener(refreshListener);
	}

	/**
	 * Handles each successful reply to a get call made here; the result tells the caller whether
	 * the reply was processed.
	 */
	@Override
	public boolean onResponseSuccess(int what, String jsonData, Object... params) {
		boolean isProcessSucceed = false;
		int whatUrlType = 0;
		// params[0] is the tag given as the last argument of get. Without it whatUrlType stays 0,
		// so neither list branch runs, but page state and the footer are still updated.
		if (params.length != 0) {
			whatUrlType = (Integer) params[0];		
		}	
		GiftCommonEntity baseEntity = JsonHelper.fromJson(jsonData, GiftCommonEntity.class);
		// Each failure path shows the server error, dismisses any progress dialog and returns
		// false, leaving the list as it was.
		if (Helper.isNull(baseEntity)) {
			showServerError();	
			ProgressDialogHelper.dismissProgressDialog();
			return false;
		}
		GiftDataEntity data = baseEntity.getData();
		if (Helper.isNull(data)) {
			showServerError();	
			ProgressDialogHelper.dismissProgressDialog();
			return false;
		}
		// hotGiftUrl and totalPages are stored before the tag-specific checks, so they change even
		// when a later check fails.
		hotGiftUrl = data.getHotGiftUrl();
		totalPages = data.getPageTotal();
		if (whatUrlType == 10001) {  // 第一页请求
			// On a first-page reply a null ad list counts as a server error, while an empty one is
			// valid and hides the ad area.
			adList = data.getAdlist();
			if (Helper.isNull(adList)) {
				showServerError();	
				ProgressDialogHelper.dismissProgressDialog();
				return false;
			}
			// showAdList runs before the grouppack check, so the header can change even if the
			// list part of the reply then fails.
			showAdList(adList);
			grouppackList = data.getGrouppack();
			if (Helper.isNull(grouppackList)) {
				showServerError();	
				ProgressDialogHelper.dismissProgressDialog();
				return false;
			}
			// The empty layout follows only first-page replies; next-page replies never change it.
			if (grouppackList.size() > 0) {
				listEmptyLayout.setVisibility(View.GONE);
			} else {
				listEmptyLayout.setVisibility(View.VISIBLE);
			}
		} else if (whatUrlType == 10002) {  // 下一页请求
			grouppackList = data.getGrouppack();
			if (Helper.isNull(grouppackList)) {
				showServerError();	
				ProgressDialogHelper.dismissProgressDialog();
				return false;
			}
		}
		// 判断还有没有下一页
		if (totalPages > 1) {
			listView.hideFooterRefresh(false);
			listView.enableAutoRefreshFooter(true);
		} else {  // 最后一页
			// Reached only when totalPages is at most 1. With totalPages 1 and pageNum 0 the
			// footer is hidden again; with totalPages 0 it keeps its previous state.
			if (pageNum + 1 == totalPages) {
				listView.hideFooterRefresh(true);
				listView.enableAutoRefreshFooter(false);
			}
		}
		switch (whatUrlType) {
		case 10001:
			// A first-page reply replaces the whole list by clearing and then adding, so a refresh
			// does not keep earlier items.
			listView.getRefreshAdapter().getItemList().clear();
			listView.addItemsToHead(grouppackList);
			break;
		case 10002:
			// A next-page reply is appended after the items already shown.
			listView.addItemsToFoot(grouppackList);
			break;
		default:
			break;
		}
		hideGlobalLoading();
		isProcessSucceed = true;
		return isProcessSucceed;
	}

	/**
	 * Builds the list header and keeps its views in fields for showAdList, createDots and the
	 * getters; returns null when no activity is attached.
	 */
	private View createHeaderView() {
		View view = null;
		if (!Helper.isNull(getActivity())) {
			view = LayoutInflater.from(getActivity()).inflate(R.layout.item_header_fragment_giftlist, null);
			// 设置控件
			adContainer = (RelativeLayout) view.findViewById(R.id.rl_fragment_giftlist_head_top_layout);
			adViewPager = (FlingViewPager) view.findViewById(R.id.pager);  // 热点图片
			dotContainer = (LinearLayout) view.findViewById(R.id.ll_fragment_giftlist_dot_layout);  // 热点红点
			tabTextFirst = (TextView) view.findViewById(R.id.tv_fragment_giftlist_new);  // 最新标签
			tabTextSecond = (TextView) view.findViewById(R.id.tv_fragment_giftlist_hot);  // 最热标签
			tabTextThird = (TextView) view.findViewById(R.id.tv_fragment_giftlist_link);  // 友链标签
			tabTextFourth = (TextView) view.findViewById(R.id.tv_fragment_giftlist_stream);  // 流量标签
			searchTextView = (TextView) view.findViewById(R.id.tv_fragment_giftlist_search_text);  // 搜索
			searchEditText = (ClearableEditText) view.findViewById(R.id.et_fragment_giftlist_search);  // 搜索关键字
			// 设置触发事件
			tabTextFirst.setOnClickListener(clickListener);
			tabTextSecond.setOnClickListener(clickListener);
			tabTextThird.setOnClickListener(clickListener);
			tabTextFourth.setOnClickListener(clickListener);
			searchTextView.setOnClickListener(clickListener);
			searchEditText.setOnClickListener(clickListener);
			// The four tabs and both search views share the single clickListener instance; only
			// the edit text also reports focus changes.
			searchEditText.setOnFocusChangeListener(focusListener);
		}
		return view;
	}

	/**
	 * 显示广告列表
	 * @param adList
	 */
	private void showAdList(List<AdListRespEntity> adList) {
		if (Helper.isEmpty(adList)) {
			adContainer.setVisibility(View.GONE);
		} else {
			// The container height is 42% of the screen width, truncated to int: on a
			// 1080-pixel-wide screen that is (int) 453.6 = 453.
			adContainer.setVisibility(View.VISIBLE);
			// 设置广告容器高度
			adContainer.setLayoutParams(new LinearLayout.LayoutParams(AppHelper.getScreenWidth(), (int) (AppHelper.getScreenWidth() * 0.42)));	
			// 设置广告图片和说明文字
			adViewPager.setAdapter(new HeadGiftAdapter(getActivity(), toRecommends(adList)));
			adViewPager.setCurrentItem(50);
			// toRecommends keeps the ad order, so the pager entries, the dots and the list given
			// to the page listener all follow the same order.
			adViewPager.setOnPageChangeListener(new AdPageChangeListener(this, adList));
			//创建底部红点
			createDots(adList.size());
			//广告列表自动滚动
			startAdAutoScroll();
		}
	}

	/**
	 * The header pager shows recommendations: each ad becomes a link one, opened outside the app
	 * for ad type 4 and in the app's browser under the ad name otherwise, as the splash ad is.
	 */
	private static List<RecommendEntity> toRecommends(List<AdListRespEntity> ads) {
		List<RecommendEntity> recommends = new ArrayList<RecommendEntity>();
		for (AdListRespEntity ad : ads) {
			RecommendEntity recommend = new RecommendEntity();
			recommend.setRecommendUrl(ad.getPictureUrl());
			recommend.setRecommendTitle(ad.getAdName());
			recommend.setRecommendLink(ad.getLink());
			// Ad type 4 stays 4; any other type, such as 1 or 7, becomes 5.
			recommend.setRecommendType(ad.getAdType() == 4 ? 4 : 5);
			recommends.add(recommend);
		}
		return recommends;
	}

	/**
	 * 请求第一页数据
	 */
	private void requestFirstPage() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("pk", "bbsapp");
		// Sends pageNum as it currently stands. globalReload zeroes it first, while loadFirstPage
		// does not.
		params.put("PageNum", "" + pageNum);   // 页码
		params.put("PackType", "" + packType);  // 礼包类型
		// With packType 6 the params are built but no request is sent, so the list keeps its
		// current content.
		if (packType != 6) {
			get("http://card.example/app/BbsSearchPackList", params, 10001);
		}
	}

	/**
	 * 请求下一页数据
	 */
	private void requestNextPage() {
		// Same as requestFirstPage except for tag 10002, which makes onResponseSuccess append
		// rather than replace.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("pk", "bbsapp");
		params.put("PageNum", "" + pageNum);   // 页码
		params.put("PackType", "" + packType);  // 礼包类型
		if (packType != 6) {
			get("http://card.example/app/BbsSearchPackList", params, 10002);
		}
	}
	
	/**
	 * 刷新监听
	 */
	private OnRefreshListener refreshListener = new GiftListRefreshListener(this);

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.action_gift_center, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.menu_action_gift_center:
			// When CurrentUser.getInstance().born() is true the gift center opens; otherwise the
			// login fragment opens.
			if (CurrentUser.getInstance().born()) {
				ProjectHelper.switchToDetailActivity(getActivity(), GiftCenterFragment.class.getName(), null); 
			} else {
				ProjectHelper.switchToDetailActivity(getActivity(), UserToLoginFragment.class.getName(), null); 
			}
			break;
		default:
			break;
		}
		// super is called for every item, including the one handled above.
		return super.onOptionsItemSelected(item);
	}

	/**
	 * @see com.bradavia.android.BaseFragment#globalReload()
	 */
	@Override
	public void globalReload() {
		super.globalReload();
		// Reset before the request so the reload asks for page 0.
		pageNum = 0;
		requestFirstPage();
	}
	
	/**
	 * 创建底部红点
	 * 
	 * @param size
	 */
	private void createDots(int size) {
		// Clearing first keeps the dot count equal to the ad count when a new ad list arrives.
		dotContainer.removeAllViews();
		for (int i = 0; i < size; i++) {
			ImageView dotView = new ImageView(getActivity());
			// Dot 0 starts marked as current.
			if (i == 0) {
				dotView.setImageResource(R.drawable.bg_dot_np_curr);
			} else {
				dotView.setImageResource(R.drawable.bg_dot_que);
			}
			dotView.setPadding(6, 0, 6, 0);
			dotContainer.addView(dotView);
		}
	}

	/**
	 * 广告列表自动滚动
	 */
	private void startAdAutoScroll() {
		// The guard lets repeated first-page replies reuse one Timer instead of stacking tasks;
		// once onDestroyView nulls it, a new one can start.
		if (!Helper.isNotNull(autoScrollTimer)) {
			// 用Timer和TimerTask自动切换图片
			AdAutoScrollTask autoScrollTask = new AdAutoScrollTask(this);
			// 第一个参数为要运行的TimerTask对象
			// 第二个参数表示多少毫秒之后开始运行
			// 第三个参数表示每隔多少毫秒再运行一次
			autoScrollTimer = new Timer();
			// First run after 2 seconds, then every 4 seconds, on the Timer's own thread rather
			// than the UI thread.
			autoScrollTimer.scheduleAtFixedRate(autoScrollTask, 2000, 4000);
		}
	}

	//*****************************************************分割线***********************************************************
	// 实现PagerFragmentImpl中的方法
	//*****************************************************分割线***********************************************************
	@Override
	public String getFragmentTitle() {
		return ResourceHelper.getString(R.string.page_giftinfo_fragment_title);
	}

	/**
	 * @param packType the packType to set
	 */
	public void setPackType(int packType) {
		this.packType = packType;
	}

	/**
	 * @return the searchEditText
	 */
	public ClearableEditText getSearchEditText() {
		return searchEditText;
	}

	/**
	 * 设置BaseFragment中的页码
	 * @param basePageNum
	 */
	public void setBasePageNum(int basePageNum) {
		// mPageNum belongs to BaseFragment and is separate from the pageNum sent in the requests
		// here.
		mPageNum = basePageNum;
	}

	/**
	 * @return the searchTextView
	 */
	public TextView getSearchTextView() {
		return searchTextView;
	}

	/**
	 * @return the tabTextFirst
	 */
	public TextView getTabTextFirst() {
		return tabTextFirst;
	}

	/**
	 * @return the tabTextSecond
	 */
	public TextView getTabTextSecond() {
		return tabTextSecond;
	}

	/**
	 * @return the tabTextThird
	 */
	public TextView getTabTextThird() {
		return tabTextThird;
	}

	/**
	 * @return the tabTextFourth
	 */
	public TextView getTabTextFourth() {
		return tabTextFourth;
	}

	/**
	 * 请求第一页数据
	 */
	public void loadFirstPage() {
		requestFirstPage();
	}

	/**
	 * @return the hotGiftUrl
	 */
	public String getHotGiftUrl() {
		return hotGiftUrl;
	}

	/**
	 * 页码加一，返回加一前的页码
	 */
	public int incrementPageNum() {
		// Post-increment: with pageNum 2 this returns 2 and leaves pageNum at 3.
		return pageNum++;
	}

	/**
	 * 请求下一页数据
	 */
	public void loadNextPage() {
		requestNextPage();
	}

	/**
	 * @return the adViewPager
	 */
	public FlingViewPager getAdViewPager() {
		return adViewPager;
	}

	/**
	 * @return the dotContainer
	 */
	public LinearLayout getDotContainer() {
		return dotContainer;
	}

}
