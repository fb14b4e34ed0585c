/*
 * Shows a paged list of gift packs in one of two modes: a general page with a slide banner and
 * menu tabs, or, when the arguments carry a non-empty product id, a single product's page with a
 * product header. Once the view is bound, the fragment requests the tab menu and the first page of
 * packs. Each reply reaches onResponseSuccess, which picks a branch by comparing args[0] with the
 * ids the request methods pass to get(), fills views and sets the list footer. Paging state such
 * as pageNum, packType and isLoading is also reachable through public static accessors. The
 * refresh, click, page-change and timer helper objects are all built with this fragment. A Timer
 * drives the banner and is cancelled when the view is destroyed.
 */
package com.bradavia.android.fragment.gift;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bradavia.android.BaseFragment;
import com.bradavia.android.R;
import com.bradavia.android.activity.DetailFragmentActivity;
import com.bradavia.android.adapter.ForumGiftAdapter;
import com.bradavia.android.adapter.HeadGiftAdapter;
import com.bradavia.android.app.ProjectApplication;
import com.bradavia.android.constants.SmpConstants;
import com.bradavia.android.data.CurrentUser;
import com.bradavia.android.entity.response.CommondGiftUpdateEntity;
import com.bradavia.android.entity.response.ForumGiftGrouppackEntity;
import com.bradavia.android.entity.response.GiftCallCommonEntity;
import com.bradavia.android.entity.response.GiftCommonEntity;
import com.bradavia.android.entity.response.GiftDataEntity;
import com.bradavia.android.entity.response.GiftMenuDataEntity;
import com.bradavia.android.entity.response.GiftMenuResEntity;
import com.bradavia.android.entity.response.RecommendEntity;
import com.bradavia.android.fragment.UserToLoginFragment;
import com.bradavia.android.helper.ProjectHelper;
import com.bradavia.android.helper.SpmAgentHelper;
import com.bradavia.android.helper.SpmHelper;
import com.bradavia.android.widget.CircleImageView;
import com.bradavia.android.widget.FlingViewPager;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.renrelix.android.fw2.utils.AppHelper;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.JsonHelper;
import com.renrelix.android.fw2.utils.PreferencesHelper;
import com.renrelix.android.fw2.utils.ProgressDialogHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Timer;

import unnamed.GiftPagerAutoScrollTask;
import unnamed.GiftPagerClickListener;
import unnamed.GiftPagerPageChangeListener;
import unnamed.GiftPagerRefreshListener;

public class GiftPagerFragment extends BaseFragment {
	
	/**
	 * Shown when a product's reply has no packs and the product has not been called for; hidden
	 * whenever a first-page reply has packs.
	 */
	private LinearLayout emptyCallLayout;
	
	/**
	 * Loading placeholder; hidden once any reply other than the menu or call reply is handled.
	 */
	private LinearLayout loadingLayout;
	
	/**
	 * Zero-based page index sent as PageNum; reset to 0 in onResume and globalReload, and compared
	 * with pageTotal to decide whether the footer may load more.
	 */
	private int pageNum = 0;
	
	/**
	 * Page count from the last list reply; with pageNum 1 and pageTotal 3, 1 + 1 < 3, so another
	 * page may load.
	 */
	int pageTotal;
	
	/**
	 * isLoading is set when a list request starts and cleared when a non-menu, non-call reply is
	 * handled; isCalled mirrors the server's call flag from each list reply.
	 */
	private boolean isLoading = false, isCalled = false;
	
	/**
	 * Sent as PackType; while it is 6 the list request methods build their parameters but send
	 * nothing.
	 */
	private int packType = 4;
	
	/**
	 * Underlines are not paired with the tab of the same name: selectTab shows secondUnderline for
	 * the first tab, thirdUnderline for the second and firstUnderline for the third.
	 */
	private View firstUnderline, secondUnderline, thirdUnderline, fourthUnderline;
	
	/**
	 * Shown, with callTipText, only in product mode when the reply is empty and the product has
	 * already been called for.
	 */
	private LinearLayout callLayout;
	
	/**
	 * Visible only in product mode; its clicks go to the shared click listener.
	 */
	private LinearLayout bottomLayout;
	
	private TextView callTipText;

	//一级页面隐藏头部
	private TextView titleText, headerMoreText;
	
	/**
	 * Header visible only in product mode, titled with plateName followed by 礼包.
	 */
	private RelativeLayout plateHeader;
	
	/**
	 * Forum plate name read from the KEY_FORUM_PLATE_NAME argument; used only for the product-mode
	 * title.
	 */
	private String plateName;
	
	/******二级页面************/
	
	/**
	 * 游戏名称
	 */
	private TextView productNameText;
	
	/**
	 * 礼包数量
	 */
	private TextView giftCountText;
	
	/**
	 * 游戏图标
	 */
	private CircleImageView iconImage;

	/**
	 * Wired to the shared click listener in bindViews.
	 */
	private Button actionButton;
	
	/**
	 * Replaced from every list reply, first page or next.
	 */
	public String actionGifUrl;
	/******二级页面************/
	
	InputMethodManager inputMethodManager; 
	
	/** 用于区分不同礼包页面
	 *  0 默认页面
	 *  1 产品页面
	 ***************************/
	private int viewMode = 0;
	
	/**
	 * Empty by default; onCreate may overwrite it with the KEY_PID argument, which can be null, so
	 * each mode check tests for both empty and null.
	 */
	String productId = "", pendingMessage;
	
	/**
	 * 礼包列表二级目录
	 */
	public List<GiftMenuDataEntity> menuList;
	
	/**
	 * 轮播图
	 */
	private RelativeLayout slideContainer;
	/**
	 * Banner pager; its adapter and page-change listener are replaced each time showSlides runs
	 * with items.
	 */
	private FlingViewPager slidePager;
	private LinearLayout indicatorLayout;
	/**
	 * At most one timer exists: startSlideTimer creates one only while this is null, and
	 * onDestroyView cancels and clears it.
	 */
	private Timer slideTimer;
	/**
	 * Slide items from the latest first-page reply in general mode.
	 */
	private List<RecommendEntity> slideItems;
	
	/**
	 * tab页面
	 */
	private LinearLayout tabContainer;   //tab 标签
	/**
	 * Labels are filled from the menu reply in order; the fourth is made visible when the fourth
	 * menu entry is non-null and hidden when it is null.
	 */
	private TextView firstTabText, secondTabText, thirdTabText, fourthTabText;
	
	//礼包列表标签
	private PullToRefreshListView packList;
	/**
	 * Packs of the most recent list page, added to the list in onResponseSuccess.
	 */
	private List<ForumGiftGrouppackEntity> groupPacks;
	
	/**
	 * Public static entry points let code outside the class call the private methods and read or
	 * change private fields.
	 */
	public static void performSelectTab(GiftPagerFragment fragment, int viewId) {
		fragment.selectTab(viewId);
	}
	
	public static boolean isLoading(GiftPagerFragment fragment) {
		return fragment.isLoading;
	}
	
	/**
	 * Setters store the value and return it, so a caller can use the call as an expression.
	 */
	public static boolean setLoading(GiftPagerFragment fragment, boolean isLoading) {
		fragment.isLoading = isLoading;
		return isLoading;
	}
	
	public static int setPackType(GiftPagerFragment fragment, int packType) {
		fragment.packType = packType;
		return packType;
	}
	
	public static PullToRefreshListView getPackList(GiftPagerFragment fragment) {
		return fragment.packList;
	}
	
	public static int setPageNum(GiftPagerFragment fragment, int pageNum) {
		fragment.pageNum = pageNum;
		return pageNum;
	}
	
	public static LinearLayout getLoadingLayout(GiftPagerFragment fragment) {
		return fragment.loadingLayout;
	}
	
	/**
	 * Starts a first-page request (id 10001), whose reply replaces the list contents.
	 */
	public static void performRequestPackList(GiftPagerFragment fragment) {
		fragment.requestPackList();
	}
	
	public static boolean isCalled(GiftPagerFragment fragment) {
		return fragment.isCalled;
	}
	
	public static void performRequestCall(GiftPagerFragment fragment) {
		fragment.requestCall();
	}
	
	/**
	 * 页码加一，返回原页码
	 */
	public static int incrementPageNum(GiftPagerFragment fragment) {
		return fragment.pageNum++;
	}
	
	/**
	 * Starts a next-page request (id 10002), whose packs are appended; it sends pageNum as it
	 * stands, so the index must already point at the wanted page.
	 */
	public static void performRequestNextPage(GiftPagerFragment fragment) {
		fragment.requestNextPage();
	}
	
	public static FlingViewPager getSlidePager(GiftPagerFragment fragment) {
		return fragment.slidePager;
	}
	
	public static LinearLayout getIndicatorLayout(GiftPagerFragment fragment) {
		return fragment.indicatorLayout;
	}
	
	/**
	 * 请求礼包列表
	 */
	private void requestPackList() {
		// Marks a load in progress before the request; onResponseSuccess clears the flag for list
		// replies.
		isLoading = true;
		
		HashMap<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("pk", "bbsapp");
		paramMap.put("PageNum", pageNum + "");
		paramMap.put("PackType", packType + "");
		// ProductId is added only in product mode; the general page omits it.
		if (!"".equals(productId) && Helper.isNotNull(productId)) {
			paramMap.put("ProductId", productId);
		}
		// Type 6 sends no request, so no reply arrives for it.
		if (packType != 6) {
			get("http://api.example/app/BbsSearchPackList?isdrivers=1", paramMap, 10001);
		}
	}
	
	/**
	 * 请求下一页
	 */
	private void requestNextPage() {
		// Same parameters as requestPackList; only the request id 10002 differs, which makes the
		// reply append rather than replace.
		isLoading = true;
		
		HashMap<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("pk", "bbsapp");
		paramMap.put("PageNum", pageNum + "");
		paramMap.put("PackType", packType + "");
		if (!"".equals(productId) && Helper.isNotNull(productId)) {
			paramMap.put("ProductId", productId);
		}
		if (packType != 6) {
			get("http://api.example/app/BbsSearchPackList?isdrivers=1", paramMap, 10002);
		}
	}
	
	/**
	 * 请求礼包更新状态
	 */
	private void requestUpdateStatus() {
		// Its reply (id 1045) is only checked for null and then clears the loading state like a
		// list reply.
		HashMap<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("pt", "2");
		get("http://api.example/app/IsUpdatePack?isdrivers=1", paramMap, 1045);
	}
	
	/**
	 * Sends productId as is; a reply with data opens the call dialog, which then reloads the first
	 * page.
	 */
	private void requestCall() {
		HashMap<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("ProductId", productId);
		get("http://api.example/app/CallPack?isdrivers=1", paramMap, 1047);
	}
	
	/**
	 * 请求礼包目录
	 */
	private void requestMenu() {
		get("http://api.example/app/PackMenu?isdrivers=1", null, 1052);
	}

	/**********************************************************
	 * 响应结果处理
	 **********************************************************/
	@Override
	public boolean onResponseSuccess(int reqType, String responseDesc, Object... args) {
		// The request id arrives in args[0]; with no args it stays 0, so the reply falls to the
		// final branch and is parsed as a list reply but added to no list.
		int reqId = 0;
		if (args.length != 0) {
			reqId = (int) args[0];
		}
		// Every early exit returns false; reaching the end returns true.
		boolean isOK = false;
		
		if (reqId == 1052) {
			final GiftMenuResEntity menuResEntity = JsonHelper.fromJson(responseDesc, GiftMenuResEntity.class);
			if (Helper.isNull(menuResEntity)) {
				showServerError();
				return isOK;
			}
			menuList = menuResEntity.getData();
			if (Helper.isNull(menuList)) {
				showServerError();
				return isOK;
			}
			// Entries past the fourth hit the switch default and are ignored; with only three
			// entries the fourth tab is left as it was.
			if (Helper.isNotNull(menuList) && Helper.isNotEmpty(menuList)) {
				for(int i = 0; i < menuList.size(); i++) {
					switch (i) {
						case 0:
							firstTabText.setText(menuList.get(i).getTitle());
							break;
						case 1:
							secondTabText.setText(menuList.get(i).getTitle());
							break;
						case 2:
							thirdTabText.setText(menuList.get(i).getTitle());
							break;
						case 3:
							// A null fourth entry hides the fourth tab and drops weightSum to 3,
							// so the three remaining tabs fill the row.
							if (Helper.isNotNull(menuList.get(i))) {
								fourthTabText.setText(menuList.get(i).getTitle());
								fourthTabText.setVisibility(View.VISIBLE);
								tabContainer.setWeightSum(4);
							} else {
								fourthTabText.setVisibility(View.GONE);
								tabContainer.setWeightSum(3);
							}
							break;
	
						default:
							break;
					}
				}
			}
			isOK = true;
		} else if (reqId == 1047) {
			// Call reply: its data, turned into text, is the count shown in the call dialog.
			GiftCallCommonEntity giftCallCommonEntity = JsonHelper
					.fromJson(responseDesc, GiftCallCommonEntity.class);
			if (Helper.isNull(giftCallCommonEntity)) {
				showServerError();
				ProgressDialogHelper.dismissProgressDialog();
				return isOK;
			}
			
			if (Helper.isNotNull(giftCallCommonEntity.getData())) {
				showCallDialog(String.valueOf(giftCallCommonEntity.getData()));
			}

			// Loading state is left alone for this id; see the check after the branches.
			isOK = true;
		} else if (reqId == 1045){
			// Update-status reply: only validated, then on to the shared cleanup below.
			CommondGiftUpdateEntity commondGiftUpdateEntity = JsonHelper.fromJson(responseDesc, CommondGiftUpdateEntity.class);
			if (Helper.isNull(commondGiftUpdateEntity)) {
				showServerError();
				return isOK;
			}
			
			if (Helper.isNull(commondGiftUpdateEntity.getData())) {
				showServerError();
				return isOK;
			}
			
		} else {
			// List replies (10001, 10002) and any other id land here.
			GiftCommonEntity giftCommonEntity = JsonHelper
					.fromJson(responseDesc, GiftCommonEntity.class);
			if (Helper.isNull(giftCommonEntity)) {
				showServerError();
				ProgressDialogHelper.dismissProgressDialog();
				return isOK;
			}
			
			GiftDataEntity giftDataEntity = giftCommonEntity.getData();
			if (Helper.isNull(giftDataEntity)) {
				showServerError();
				ProgressDialogHelper.dismissProgressDialog();
				return isOK;
			}
			isCalled = giftDataEntity.isCall();
			actionGifUrl = giftDataEntity.getActionGifUrl();
			if (reqId == 10001) {
				// First page: header content depends on the mode, then the packs decide between
				// the list and the empty or call views.
				pageTotal = giftDataEntity.getPageTotal();
				if (!"".equals(productId) && Helper.isNotNull(productId)) {//产品礼包页头
					String giftCount = String.valueOf(giftDataEntity.getGiftCount());
					giftCountText.setText(giftCount);
					
					productNameText.setText(giftDataEntity.getProName());
					ProjectApplication.getsFinalBitmap().configLoadfailImage(R.drawable.cover_icon_empty);
					ImageLoader.getInstance().displayImage(giftDataEntity.getIcon(), iconImage);
				} else {
					// General mode feeds the banner; a null slide list leaves it as it was, while
					// an empty one is hidden by showSlides.
					slideItems = giftDataEntity.getPackSlide();
					if (Helper.isNotNull(slideItems)) {
						showSlides(slideItems);
					}
				}
				
				groupPacks = giftDataEntity.getGrouppack();
				if (Helper.isNull(groupPacks)) {
					showServerError();
					ProgressDialogHelper.dismissProgressDialog();
					return isOK;
				}
				// An empty reply in product mode, when mPageNum is 0, swaps the list for either
				// the call tip (already called) or the empty layout; in general mode visibility is
				// not changed.
				if (groupPacks.size() > 0) {
					emptyCallLayout.setVisibility(View.GONE);
					packList.setVisibility(View.VISIBLE);
				} else {
					if (mPageNum == 0) {
						if (!"".equals(productId) && Helper.isNotNull(productId)) {
							if (isCalled) {
								callLayout.setVisibility(View.VISIBLE);
								String temp = "已有" + giftDataEntity.getCallNum() + "位玩家跟你一起努力召唤。";
								// The highlight range starts at 2, right after the two characters
								// of 已有, and ends at 2 plus the count's length, so for a count of
								// "12" it runs from 2 to 4.
								callTipText.setText(ProjectHelper.textStylesByColor(getActivity(), temp, R.color.card_tab_orange, 2, 2 + giftDataEntity.getCallNum().length()));
								emptyCallLayout.setVisibility(View.GONE);
							} else {
								callLayout.setVisibility(View.GONE);
								emptyCallLayout.setVisibility(View.VISIBLE);
							}
							packList.setVisibility(View.GONE);
						}
					}
				}
			} else if (reqId == 10002){
				// Next page: only the page total and packs are taken; the header and banner are
				// not touched.
				pageTotal = giftDataEntity.getPageTotal();
				groupPacks = giftDataEntity.getGrouppack();
				if (Helper.isNull(groupPacks)) {
					showServerError();
					ProgressDialogHelper.dismissProgressDialog();
					return isOK;
				}
			}
			
			// With pageNum 0 and pageTotal 3, 1 < 3, so the footer shows and auto-loads; with
			// pageNum 2, 3 >= 3, so it hides and stops; a pageTotal of 0 or 1 hides it at page 0.
			if ((pageNum + 1) < pageTotal) {
				packList.hideFooterRefresh(false);
				packList.enableAutoRefreshFooter(true);
			} else if ((pageNum + 1) >= pageTotal) {
				packList.hideFooterRefresh(true);
				packList.enableAutoRefreshFooter(false);
			}
			
			switch (reqId) {
				case 10001:
					// A first-page reply clears the adapter's items before adding, so a reload
					// replaces rather than duplicates; a next-page reply appends.
					packList.getRefreshAdapter().getItemList().clear();
					packList.addItemsToHead(groupPacks);
					break;
				case 10002:
					packList.addItemsToFoot(groupPacks);
					break;
			}
		}
		
		
		// Menu and call replies neither clear isLoading nor hide the loading views; every other
		// reply that gets here ends the loading state.
		if (reqId != 1052 && reqId != 1047) {
			isLoading = false;
			hideGlobalLoading();
			loadingLayout.setVisibility(View.GONE);
		}
		
		isOK = true;
		return isOK;
	}
	
	/**
	 * Errors are left wholly to BaseFragment; isLoading is not reset here.
	 */
	@Override
	public boolean onResponseError(int reqType, String responseDesc, VolleyError error, Object... args) {
		return super.onResponseError(reqType, responseDesc, error, args);
	}
	
	/**
	 * tab列表色变
	 */
	private void selectTab(int viewId) {
		// Each case colours the chosen tab (pressed, secondpressed or orange), resets the other
		// three to the normal colour and shows exactly one underline; the fourth tab's id hits
		// default and changes nothing.
		switch (viewId) {
			case R.id.giftpager_page_tabfirst_text:
				firstTabText.setTextColor(getResources().getColor(R.color.card_tab_text_pressed));
				secondUnderline.setVisibility(View.VISIBLE);
				
				secondTabText.setTextColor(getResources().getColor(R.color.card_tab_text_normal));
				thirdTabText.setTextColor(getResources().getColor(R.color.card_tab_text_normal));
				fourthTabText.setTextColor(getResources().getColor(R.color.card_tab_text_normal));
				
				thirdUnderline.setVisibility(View.GONE);
				firstUnderline.setVisibility(View.GONE);
				fourthUnderline.setVisibility(View.GONE);
				
				break;
			
			case R.id.giftpager_page_tabsecond_text:
				secondTabText.setTextColor(getResources().getColor(R.color.card_tab_text_secondpressed));
				thirdUnderline.setVisibility(View.VISIBLE);
				
				firstTabText.setTextColor(getResources().getColor(R.color.card_tab_text_normal));
				thirdTabText.setTextColor(getResources().getColor(R.color.card_tab_text_normal));
				fourthTabText.setTextColor(getResources().getColor(R.color.card_tab_text_normal));
				
				secondUnderline.setVisibility(View.GONE);
				firstUnderline.setVisibility(View.GONE);
				fourthUnderline.setVisibility(View.GONE);
				break;
			
			case R.id.giftpager_page_tabthird_text:
				thirdTabText.setTextColor(getResources().getColor(R.color.card_tab_orange));
				firstUnderline.setVisibility(View.VISIBLE);
				
				firstTabText.setTextColor(getResources().getColor(R.color.card_tab_text_normal));
				secondTabText.setTextColor(getResources().getColor(R.color.card_tab_text_normal));
				fourthTabText.setTextColor(getResources().getColor(R.color.card_tab_text_normal));
				
				secondUnderline.setVisibility(View.GONE);
				thirdUnderline.setVisibility(View.GONE);
				fourthUnderline.setVisibility(View.GONE);
				
				break;

			default:
				break;
		}
	}
	/**
	 * Built during construction with this and attached to the list in bindViews.
	 */
	private PullToRefreshListView.OnRefreshListener packRefreshListener = new GiftPagerRefreshListener(this);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// ADJUST_PAN is set on the host activity's window, so it applies to the whole activity.
		super.onCreate(savedInstanceState);
		getActivity().getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		// Arguments decide the mode; onCreate runs before onViewCreated, where bindViews reads
		// productId.
		Bundle bundle = getArguments();
		if (Helper.isNotNull(bundle)) {
			productId = bundle.getString("KEY_PID");
			plateName = bundle.getString("KEY_FORUM_PLATE_NAME");
		}
		inputMethodManager = (InputMethodManager) getActivity().getSystemService(
				Context.INPUT_METHOD_SERVICE);
		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_gift_pagenew, container, false);
	}
	
	/**
	 * One listener serves all four tabs, the header more text, the action button and the bottom
	 * layout; it receives this fragment.
	 */
	View.OnClickListener tabClickListener = new GiftPagerClickListener(this);
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Views must be bound before the requests go out, since the reply handler writes into
		// them.
		bindViews(view);
		
		// Product mode hides the action bar; general mode sets the title only when hosted by
		// DetailFragmentActivity.
		if (!"".equals(productId) && Helper.isNotNull(productId)) {
			getDetailActivity().hideActionBar();
		} else {
			if (getActivity() instanceof DetailFragmentActivity) {
				getDetailActivity().setDetailTitle(R.string.title_activity_gift);
			}
		}
		
		// Sends the menu request and the first-page request; each reply is handled by its own
		// branch in onResponseSuccess.
		requestMenu();
		requestPackList();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Resets the page index on every resume; no request is sent here.
		pageNum = 0;
		//礼包产品页面
		if (!"".equals(productId) && Helper.isNotNull(productId)) {
			// Product mode only: calls SpmAgentHelper.getCreateDate with the class name, paired
			// with getEndDate in onPause.
			SpmAgentHelper.getCreateDate(getClass().getSimpleName());
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		//礼包产品页面
		if (!"".equals(productId) && Helper.isNotNull(productId)) {
			SpmAgentHelper.getEndDate(getClass().getSimpleName());
			
			// Source column and channel come from preferences, each defaulting to "0" when unset.
			String fromSource = PreferencesHelper.getInstance().getString(
					"KEY_SOURCE_LANMU", "0");
			String fromSourceChannel = PreferencesHelper.getInstance().getString(
					"KEY_SOURCE_PINDAO", "0");
			String eventSource = SpmAgentHelper.getEventSource(fromSource,
					fromSourceChannel);
			String targetSource = SpmAgentHelper
					.getTargetSource(SmpConstants.LANMU.SMP_GAME_GIFT);
			// The event argument carries productId; the other slots are empty or "0".
			String eventArgument = SpmAgentHelper.getEventArgument(productId, "", "", "0");
			SpmHelper.saveSpm(getActivity(), getClass().getSimpleName(), "0", "", "",
					eventSource, targetSource, eventArgument);
		}
	}
	
	@Override
	public void onDestroyView() {
		// Cancelling stops the banner task once the view is gone; nulling the field lets
		// startSlideTimer create a new timer if the view is built again.
		if (Helper.isNotNull(slideTimer)) {
			slideTimer.cancel();
			slideTimer = null;
		}
		super.onDestroyView();
	}
	
	/**
	 * Product header block, shown only in product mode.
	 */
	private RelativeLayout productLayout;
	
	private void bindViews(View view) {
		//底部
		bottomLayout = (LinearLayout) view.findViewById(R.id.giftpager_page_bottom_layout);
		firstUnderline = view.findViewById(R.id.giftpager_page_tabonefirst_underline);
		secondUnderline = view.findViewById(R.id.giftpager_page_tabonesecond_underline);
		thirdUnderline = view.findViewById(R.id.giftpager_page_tabonethird_underline);
		fourthUnderline = view.findViewById(R.id.giftpager_page_tabonefourth_underline);
		
		plateHeader = (RelativeLayout) view.findViewById(R.id.gift_plateheader_rl);
		packList = (PullToRefreshListView) view.findViewById(R.id.gift_pagenew_packlist);
		emptyCallLayout = (LinearLayout) view.findViewById(R.id.gift_call_emptylayout);
		loadingLayout = (LinearLayout) view
				.findViewById(R.id.gift_loading_layout);
		
		//产品头部
		productLayout = (RelativeLayout) view.findViewById(R.id.giftpager_product_layout);
		iconImage = (CircleImageView) view.findViewById(R.id.giftpager_product_icon_imageview);
		productNameText = (TextView) view.findViewById(R.id.giftpager_product_name_textview);
		giftCountText = (TextView) view.findViewById(R.id.giftpager_product_giftcount_textview);
		//线性轮播图
		slideContainer = (RelativeLayout) view.findViewById(R.id.giftpager_page_adset_layout);
		slidePager = (FlingViewPager) view.findViewById(R.id.giftpager_page_adgallery);
		indicatorLayout = (LinearLayout) view.findViewById(R.id.giftpager_page_indicator_parent);
		//选项
		tabContainer = (LinearLayout) view.findViewById(R.id.giftpager_page_menu_layout);
		firstTabText = (TextView) view.findViewById(R.id.giftpager_page_tabfirst_text);
		secondTabText = (TextView) view.findViewById(R.id.giftpager_page_tabsecond_text);
		thirdTabText = (TextView) view.findViewById(R.id.giftpager_page_tabthird_text);
		fourthTabText = (TextView) view.findViewById(R.id.giftpager_page_tabfourth_text);
		titleText = (TextView) view.findViewById(R.id.gift_pageheader_title_text);
		
		headerMoreText = (TextView) view.findViewById(R.id.gift_pageheader_more_text);
		
		actionButton = (Button) view.findViewById(R.id.giftpager_action_button);
		
		callLayout = (LinearLayout) view.findViewById(R.id.giftpager_call_button_layout);
		
		callTipText = (TextView) view.findViewById(R.id.giftpager_calltip_text);
		
		// viewMode records the mode for the adapter, 1 for product and 0 for general, and the two
		// branches show and hide opposite sets of sections.
		if (!"".equals(productId) && Helper.isNotNull(productId)) {
			viewMode = 1;
			productLayout.setVisibility(View.VISIBLE);
			titleText.setText(plateName + "礼包");
			plateHeader.setVisibility(View.VISIBLE);//二级页面加头部
			headerMoreText.setVisibility(View.VISIBLE);
			slideContainer.setVisibility(View.GONE);
			tabContainer.setVisibility(View.GONE);
			bottomLayout.setVisibility(View.VISIBLE);
		} else {
			viewMode = 0;
			headerMoreText.setVisibility(View.GONE);//一级页面隐藏专区
			plateHeader.setVisibility(View.GONE);
			productLayout.setVisibility(View.GONE);
			slideContainer.setVisibility(View.VISIBLE);
			tabContainer.setVisibility(View.VISIBLE);
			bottomLayout.setVisibility(View.GONE);
		}
		firstTabText.setOnClickListener(tabClickListener);
		secondTabText.setOnClickListener(tabClickListener);
		thirdTabText.setOnClickListener(tabClickListener);
		fourthTabText.setOnClickListener(tabClickListener);
		
		headerMoreText.setOnClickListener(tabClickListener);
		actionButton.setOnClickListener(tabClickListener);
		bottomLayout.setOnClickListener(tabClickListener);
		//礼包列表
		packList.hideFooterRefresh(true);
		// The footer starts hidden with auto-loading off; a list reply turns both on only when
		// pageNum + 1 < pageTotal.
		packList.enableAutoRefreshFooter(false);
		//去掉listview顶部间隔
		packList.getRefreshableView().setHeaderDividersEnabled(false);
	    // The adapter takes viewMode, so the mode must be set above before this line.
	    packList.setRefreshAdapter(new ForumGiftAdapter(getActivity(), ProjectApplication.getsFinalBitmap(), viewMode));
	    packList.setOnRefreshListener(packRefreshListener);
	}
	
	/**
	 * 初始化页面轮播
	 * @param giftItems
	 */
	private void showSlides(final List<RecommendEntity> giftItems) {
		// An empty list hides the banner; the caller already filters out a null list.
		if (Helper.isEmpty(giftItems)) {
			slideContainer.setVisibility(View.GONE);
		} else {
			slideContainer.setVisibility(View.VISIBLE);
			// Height is 0.42 of the screen width: on a 1080-pixel-wide screen the banner is 1080
			// by 453, since the int cast truncates 453.6.
			LinearLayout.LayoutParams slideContainerParams = new LinearLayout.LayoutParams(AppHelper.getScreenWidth(), (int) (AppHelper.getScreenWidth() * 0.420));
			slideContainer.setLayoutParams(slideContainerParams);
			slidePager.setAdapter(new HeadGiftAdapter(getActivity(), giftItems));//设置适配器
			slidePager.setCurrentItem(50);//默认位置
			slidePager.setOnPageChangeListener(new GiftPagerPageChangeListener(this, giftItems));
			// Indicators are rebuilt to match the item count; a timer starts only if none is
			// running.
			buildIndicators(giftItems.size());
			startSlideTimer();
		}
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.gift, menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The friend item opens the gift center when CurrentUser.born() is true and the login page
		// otherwise; every item still goes on to the superclass.
		switch (item.getItemId()) {
			case R.id.gift_pager_menu_item_friend: {
				if(CurrentUser.getInstance().born()) {
					ProjectHelper.switchToDetailActivity(getActivity(), GiftCenterFragment.class
							.getName(), null);
				} else {
					ProjectHelper.switchToDetailActivity(getActivity(), UserToLoginFragment.class
							.getName(), null);
				}
			}
			break;
		}
		
		return super.onOptionsItemSelected(item);
	}
	
	/**
	 * 全局重新加载事件
	 */
	@Override
	public void globalReload() {
		// Resets to page 0 before reloading, so the first-page reply replaces the list from the
		// start.
		super.globalReload();
		pageNum = 0;
		requestPackList();
		requestMenu();
	}


	/**
	 * 水平布局建立轮播的index指示器
	 */
	private void buildIndicators(int count) {
		// Old indicators are removed first so repeated banner loads do not stack them; a count of
		// 0 leaves the row empty.
		indicatorLayout.removeAllViews();
		for (int i = 0; i < count; i++) {
			ImageView indicator = new ImageView(getActivity());
			// The first indicator gets the pre drawable, the rest the nor drawable.
			if (i==0) {
				indicator.setImageResource(R.drawable.ic_indication_pre);
			} else {
				indicator.setImageResource(R.drawable.ic_indication_nor);
			}
			// Padding values are pixels, 6 on each side.
			indicator.setPadding(6, 0, 6, 0);
			indicatorLayout.addView(indicator);
		}
	}
	
	/**
	 * Runs the auto-scroll task on the Timer's own background thread after 2 seconds, then every 4
	 * seconds at a fixed rate; an existing timer is kept, not replaced.
	 */
	private void startSlideTimer() {
		if (!Helper.isNotNull(slideTimer)) {
			final GiftPagerAutoScrollTask slideTask = new GiftPagerAutoScrollTask(this);
			slideTimer = new Timer();
			slideTimer.scheduleAtFixedRate(slideTask, 2000, 4000);
		}
	}
	/**
	 * 自定义对话框选择 召唤
	 */
	private void showCallDialog(String callNum) {
		// Uses the app's no-title dialog style; on a 1080-pixel display the width rule below gives
		// 864.
		Dialog dialog = new Dialog(getActivity(), R.style.app_dialog_notitle_style);
		Window window = dialog.getWindow();
		Display display = getActivity().getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = (int) (display.getWidth() * 0.8); //宽度设置为屏幕的0.8
		lp.gravity = Gravity.CENTER_HORIZONTAL;
		dialog.setContentView(R.layout.dialog_gift_call_layout);
		TextView callTipInnerText = (TextView) dialog.findViewById(R.id.callfriends_dialog_content_text);
		String temp = "已有" + callNum + "位玩家跟你一起努力召唤。";
		// Same highlight rule as the call tip: the range starts after 已有, so a count of "5"
		// colours indices 2 to 3.
		callTipInnerText.setText(ProjectHelper.textStylesByColor(getActivity(), temp, R.color.card_tab_orange, 2, 2 + callNum.length()));
		dialog.show();
		
		//召唤完成之后刷新列表
		requestPackList();
	}
}
