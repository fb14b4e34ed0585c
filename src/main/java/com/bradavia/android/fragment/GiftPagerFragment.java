/*
 * Shows a pull-to-refresh list of gift packs, either across all products with a tab bar or for the
 * single product whose id arrives in the fragment arguments, with a product header instead. Once
 * the view exists it requests the pack menu and the first page of packs. Every reply comes back
 * through onResponseSuccess, which uses the request code to decide which view or entity to update.
 * The paging and filter state (pageNum, packType, loading, called) is shared with
 * GiftMainClickListener and GiftMainRefreshListener, which read and change it through the static
 * accessors and start further requests.
 */
package com.bradavia.android.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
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

import com.bradavia.android.BaseFragment;
import com.bradavia.android.R;
import com.bradavia.android.activity.DetailFragmentActivity;
import com.bradavia.android.activity.HomeActivity;
import com.bradavia.android.adapter.ForumGiftAdapter;
import com.bradavia.android.app.ProjectApplication;
import com.bradavia.android.data.CurrentUser;
import com.bradavia.android.entity.response.AdListRespEntity;
import com.bradavia.android.entity.response.CommonEntity;
import com.bradavia.android.entity.response.CommondGiftUpdateEntity;
import com.bradavia.android.entity.response.DataEntity;
import com.bradavia.android.entity.response.ForumGiftGrouppackEntity;
import com.bradavia.android.entity.response.GiftCallCommonEntity;
import com.bradavia.android.entity.response.GiftCommonEntity;
import com.bradavia.android.entity.response.GiftDataEntity;
import com.bradavia.android.entity.response.GiftMenuDataEntity;
import com.bradavia.android.entity.response.GiftMenuResEntity;
import com.bradavia.android.fragment.gift.GiftCenterFragment;
import com.bradavia.android.helper.ProjectHelper;
import com.bradavia.android.widget.ClearableEditText;
import com.bradavia.android.widget.RoundAngleImageView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshListView.OnRefreshListener;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.JsonHelper;
import com.renrelix.android.fw2.utils.PreferencesHelper;
import com.renrelix.android.fw2.utils.ProgressDialogHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Timer;

import net.tsz.afinal.FinalBitmap;

import unnamed.GiftMainClickListener;
import unnamed.GiftMainRefreshListener;

public class GiftPagerFragment extends BaseFragment
{	
	/**
	 * Zero-based page index sent as PageNum; onResume and globalReload reset it to 0.
	 */
	private int pageNum=0;
    /**
     * Refreshed from data.isCall() on every pack-list reply; decides whether an empty product list
     * shows the call footer.
     */
    private boolean called=false;
	private PullToRefreshListView listView; 
	private RelativeLayout headerLayout,titleBar;
	/**
	 * Page count from the last pack-list reply, compared with pageNum to decide whether the
	 * load-more footer stays active.
	 */
	int pageTotal;
	private List<AdListRespEntity> adList;
	private List<ForumGiftGrouppackEntity> packList;
	private RoundAngleImageView iconView;
	private TextView tabOneView,tabTwoView,tabThreeView,giftCountView,countView,callInfoView,proNameView,giftTitleView,giftTagView;
	private LinearLayout tabBarLayout, callLayout ,loadingLayout,emptyLayout;
	private ClearableEditText searchEdit;
	private ImageView newMsgDot ;
	private Button actionButton;
    public String actionGifUrl;
    private String plateName;
	private Timer timer;
	/**
	 * Sent as PackType with every pack-list request; the value 6 suppresses the request entirely.
	 */
	private int packType = 4;
	/**
	 * Empty string means the all-products mode; a non-empty value switches on product mode
	 * throughout the class.
	 */
	String productId="",pageTitle;
	/**
	 * Set when a pack request is issued and cleared at the end of the shared response path, so the
	 * listeners can tell whether a load is in flight.
	 */
	private boolean loading=false;
	private OnRefreshListener refreshListener= new GiftMainRefreshListener(this);
	
	public GiftPagerFragment()
	{
		super();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Pans the window instead of resizing it when the keyboard opens.
		getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN); 
		Bundle bundle = getArguments();
		if(Helper.isNotNull(bundle)){
			// Both getString calls may return null when the key is absent, which is why every
			// product-mode check also tests Helper.isNotNull.
			productId=bundle.getString("KEY_PID");
			plateName =bundle.getString("KEY_FORUM_PLATE_NAME");
		}
		inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		return inflater.inflate(R.layout.fragment_gift_main, container,false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		// Must run before the requests below, because their responses write into the views that
		// initViews looks up.
		initViews(view);
		// In product mode the action bar is hidden because the layout's own header takes its
		// place.
		if (!"".equals(productId) && Helper.isNotNull(productId)) {
			((ActionBarActivity)getActivity()).getSupportActionBar().hide();
		} else {
			if (getActivity() instanceof DetailFragmentActivity) {
				titleBar.setVisibility(View.GONE);
				getDetailActivity().setDetailTitle(R.string.labelGiftCenter);
			}
		}
		// Both requests are sent together; their replies are told apart only by request code in
		// onResponseSuccess.
		requestPackMenu();
		loadPacks();
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		// Resets paging so the next load starts from the first page; the list itself is not
		// reloaded here.
		pageNum=0;
		requestNewMsgStatus();
	}
	
	private void requestNewMsgStatus(){
		// The reply, tagged 1050, stores the new-message flag and toggles newMsgDot.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("a", "IsMemberNotiNew");
		params.put("m", "notification");
	    get("http://appassistantapi.example/index.php", params, Integer.valueOf(1050));
		
	}
	
	// Static accessors used by the click and refresh listener classes.
	public static int setPackType(GiftPagerFragment fragment, int packType)
	{
		// Returns the value it assigned, so a caller can assign and test it in one expression.
		fragment.packType = packType;
		return packType;
	}
	
	public static boolean isLoading(GiftPagerFragment fragment)
	{
		return fragment.loading;
	}
	
	public static boolean setLoading(GiftPagerFragment fragment, boolean loading)
	{
		fragment.loading = loading;
		return loading;
	}
	
	public static int setPageNum(GiftPagerFragment fragment, int pageNum)
	{
		fragment.pageNum = pageNum;
		return pageNum;
	}
	
	public static PullToRefreshListView getListView(GiftPagerFragment fragment)
	{
		return fragment.listView;
	}
	
	public static TextView getTabOneView(GiftPagerFragment fragment)
	{
		return fragment.tabOneView;
	}
	
	public static TextView getCountView(GiftPagerFragment fragment)
	{
		return fragment.countView;
	}
	
	public static TextView getTabTwoView(GiftPagerFragment fragment)
	{
		return fragment.tabTwoView;
	}
	
	public static TextView getTabThreeView(GiftPagerFragment fragment)
	{
		return fragment.tabThreeView;
	}
	
	public static LinearLayout getLoadingLayout(GiftPagerFragment fragment)
	{
		return fragment.loadingLayout;
	}
	
	public static void requestPacks(GiftPagerFragment fragment)
	{
		fragment.loadPacks();
	}
	
	public static boolean isCalled(GiftPagerFragment fragment)
	{
		return fragment.called;
	}
	
	public static void startCallPack(GiftPagerFragment fragment)
	{
		fragment.requestCallPack();
	}
	
	/** Returns the current page number and then advances it. */
	public static int incrementPageNum(GiftPagerFragment fragment)
	{
		return fragment.pageNum++;
	}
	
	public static void requestMorePacks(GiftPagerFragment fragment)
	{
		fragment.loadMorePacks();
	}

	private void initViews(View view)
	{
		titleBar=(RelativeLayout)view.findViewById(R.id.titleBar);
		listView = (PullToRefreshListView) view.findViewById(R.id.gift_main_listview);
		emptyLayout = (LinearLayout) view.findViewById(R.id.include_empty_layout);
		loadingLayout = (LinearLayout)view.findViewById(R.id.ll_bottom_more_layout);
		headerLayout=(RelativeLayout) view.findViewById(R.id.head_layout);
		iconView = (RoundAngleImageView) view.findViewById(R.id.icon);
		proNameView = (TextView) view.findViewById(R.id.head_tag);
		giftCountView = (TextView) view.findViewById(R.id.gift_sum_textview);
		tabBarLayout = (LinearLayout) view.findViewById(R.id.tab_bar);
		LinearLayout firstLayout=(LinearLayout)view.findViewById(R.id.new_gift_tab_layout);
		tabOneView=(TextView) view.findViewById(R.id.new_gift_textview);
		countView=(TextView)view.findViewById(R.id.call_count_textview);
		tabTwoView=(TextView)view.findViewById(R.id.hot_gift_textview);
		tabThreeView=(TextView)view.findViewById(R.id.activity_gift_textview);
		giftTitleView=(TextView)view.findViewById(R.id.title_textview);
		giftTagView=(TextView)view.findViewById(R.id.tag_txt);
		actionButton=(Button)view.findViewById(R.id.btn_gift_action);
		callLayout=(LinearLayout)view.findViewById(R.id.bottom_view);
		callInfoView=(TextView)view.findViewById(R.id.call_count_info_textview);
		RelativeLayout layout=(RelativeLayout)view.findViewById(R.id.inc_titlebar_right_layout);
		newMsgDot=(ImageView)view.findViewById(R.id.iv_msg_dot);
		// Shows the cached flag straight away, before the 1050 reply refreshes it.
		if (PreferencesHelper.getInstance().getBoolean("KEY_NEW_MSG"))
		{
			newMsgDot.setVisibility(View.VISIBLE);
        }
        else
        {
        	newMsgDot.setVisibility(View.GONE);
        }
		searchEdit=(ClearableEditText)view.findViewById(R.id.inc_et_search);
		// Not focusable, so a tap reaches clickListener instead of opening the keyboard.
		searchEdit.setFocusable(false);
		
		// Product mode shows the header, titled with the plate name plus a fixed suffix, and the
		// tag, and hides the tab bar; the other mode does the reverse.
		if (!"".equals(productId) && Helper.isNotNull(productId)) {
			headerLayout.setVisibility(View.VISIBLE);
			giftTitleView.setText(plateName+"礼包");
			giftTagView.setVisibility(View.VISIBLE);
			tabBarLayout.setVisibility(View.GONE);
		} else {
			giftTagView.setVisibility(View.GONE);
			headerLayout.setVisibility(View.GONE);
			tabBarLayout.setVisibility(View.VISIBLE);
		}
		
		tabOneView.setOnClickListener(clickListener);
		countView.setOnClickListener(clickListener);
		tabTwoView.setOnClickListener(clickListener);
		tabThreeView.setOnClickListener(clickListener);
		giftTagView.setOnClickListener(clickListener);
		actionButton.setOnClickListener(clickListener);
		layout.setOnClickListener(clickListener);
		searchEdit.setOnClickListener(clickListener);
		
		// The footer stays hidden and auto-loading stays off until a reply shows that more pages
		// exist.
		listView.hideFooterRefresh(true);
		listView.enableAutoRefreshFooter(false);
		listView.getRefreshableView().setHeaderDividersEnabled(false);
		
		
		// The last argument puts the adapter in product mode (1) or all-products mode (0), using
		// the same test as the rest of the class.
		listView.setRefreshAdapter(new ForumGiftAdapter(getActivity(), ProjectApplication.getsFinalBitmap(), !"".equals(productId) && Helper.isNotNull(productId) ? 1 : 0));
		listView.setOnRefreshListener(refreshListener);
	}
	
	@Override
	public boolean onResponseSuccess(int statusCode, String responseString,
			Object... arg)
	{
		// A missing request code leaves 0, which falls through to the generic pack-list path.
		int httpCode = 0;
		if (arg.length != 0)
		{
			httpCode = (Integer) arg[0];
		}
		boolean isSuccess = false;
		if (httpCode == 1052)
		{
			GiftMenuResEntity response = JsonHelper.fromJson(responseString,GiftMenuResEntity.class);
			if (Helper.isNull(response))
			{
				showServerError();
				return isSuccess;
			}
			
			List<GiftMenuDataEntity> menuEntities = response.getData();
			if (Helper.isNull(menuEntities))
			{
				showServerError();
				return isSuccess;
			}
			
			// Each non-null entry overwrites the third tab's state, so the last one decides: a
			// matching title shows the tab with weightSum 4, and any other hides it with weightSum
			// 3.
			for (GiftMenuDataEntity entity : menuEntities)
			{
				if (Helper.isNotNull(entity))
				{
					if (!entity.getTitle().equals("活动"))
					{
						tabThreeView.setVisibility(View.GONE);
						tabBarLayout.setWeightSum(3);
					}
					else
					{
						tabThreeView.setVisibility(View.VISIBLE);
						tabBarLayout.setWeightSum(4);
					}
				}
			}
			
			isSuccess = true;
		}
		else if (httpCode == 1050)
		{
			// Counted as success even when parsing fails; the dot then falls back to the stored
			// preference, which defaults to false.
			isSuccess = true;
			CommonEntity responseEntity = JsonHelper.fromJson(responseString,CommonEntity.class);
			if (Helper.isNotNull(responseEntity))
			{
				DataEntity dataEntity = responseEntity.getData();
				if (Helper.isNotNull(dataEntity))
				{
					if (dataEntity.getIsNew() == 1)
					{
						PreferencesHelper.getInstance().putBoolean("KEY_NEW_MSG",true);
					}
					else
					{
						PreferencesHelper.getInstance().putBoolean("KEY_NEW_MSG",false);
					}
				}
			}

			if (PreferencesHelper.getInstance().getBoolean("KEY_NEW_MSG", false))
			{
				newMsgDot.setVisibility(View.VISIBLE);
			}
			else
			{
				newMsgDot.setVisibility(View.GONE);
			}
		}
		else if (httpCode == 1047)
		{
			// A parsed call reply passes its data to showCallDialog, which also reloads the packs.
			GiftCallCommonEntity response = JsonHelper.fromJson(responseString, GiftCallCommonEntity.class);
			if (Helper.isNull(response))
			{
				isSuccess=false;
				showServerError();
				ProgressDialogHelper.dismissProgressDialog();
				return isSuccess;
			}
			
			if(Helper.isNotNull(response.getData()))
			{
				showCallDialog(String.valueOf(response.getData()));
			}
			isSuccess=true;
		}
		else 
		{
			if (httpCode==1045)
			{
				CommondGiftUpdateEntity giftUpdate= JsonHelper.fromJson(responseString,CommondGiftUpdateEntity.class);
				if (Helper.isNull(giftUpdate))
				{
					isSuccess=false;
					showServerError();
					return isSuccess;
				}
				
				if (Helper.isNull(giftUpdate.getData()))
				{
					isSuccess=false;
					showServerError();
					return isSuccess;
				}
				
				//礼包中心礼包标题更新
				if (giftUpdate.getData().equals("true"))
				{
					//更新
					((HomeActivity)getActivity()).getGiftMsg().setVisibility(View.VISIBLE);
				}
				else{
					((HomeActivity)getActivity()).getGiftMsg().setVisibility(View.GONE);
				}
			}
			else
			{
				// Shared by the 10001 and 10002 replies and by any other unlisted code; a null
				// body or null data aborts with a server error.
				GiftCommonEntity response = JsonHelper.fromJson(responseString, GiftCommonEntity.class);
				if (Helper.isNull(response))
				{
					isSuccess=false;
					showServerError();
					ProgressDialogHelper.dismissProgressDialog();
					return isSuccess;
				}
				
				GiftDataEntity data=response.getData();
				if (Helper.isNull(data) )
				{
					isSuccess=false;
					showServerError();
					ProgressDialogHelper.dismissProgressDialog();
					return isSuccess;
				}
				
				// Updated on every pack reply before the page-specific handling, so the listeners
				// always see the latest call state and action image.
				called=data.isCall();
				actionGifUrl=data.getActionGifUrl();
				
				if(httpCode == 10001)
				{
					pageTotal = data.getPageTotal();
					// Only in product mode does the first page also fill the header with the
					// count, product name and icon, falling back to the default logo if the image
					// fails to load.
					if (!"".equals(productId) && Helper.isNotNull(productId)) {
						String countString = String.valueOf(data.getGiftCount());
						giftCountView.setText(countString);
						proNameView.setText(data.getProName());
						FinalBitmap finalBitmap = ProjectApplication.getsFinalBitmap();
						finalBitmap.configLoadfailImage(R.drawable.ico_logo_default);
						finalBitmap.display(iconView, data.getIcon());
					}
					packList = data.getGrouppack();
					if(Helper.isNull(packList))
					{
						isSuccess=false;
						showServerError();
						ProgressDialogHelper.dismissProgressDialog();
						return isSuccess;
					}
					
					if (packList.size()>0)
					{
						emptyLayout.setVisibility(View.GONE);
						listView.setVisibility(View.VISIBLE);
					}
					else
					{
						// The call footer or empty view replaces the list only for an empty first
						// page in product mode; in the other mode an empty list just stays
						// visible.
						if (mPageNum==0 && !"".equals(productId) && Helper.isNotNull(productId)) 
						{
							if (called)
							{
								callLayout.setVisibility(View.VISIBLE);
								String streamGiftMsg = "已有" + data.getCallNum() + "位玩家跟你一起努力召唤。";
								// The message starts with a two-character prefix, so colouring
								// from 2 to 2 plus the length highlights the number; a call count
								// of "15" colours characters 2 to 4.
								callInfoView.setText(ProjectHelper.textStylesByColor(getActivity(), streamGiftMsg, R.color.common_color, 2, 2+data.getCallNum().length()));
								emptyLayout.setVisibility(View.GONE);
							}
							else
							{
								callLayout.setVisibility(View.GONE);
								emptyLayout.setVisibility(View.VISIBLE);
							}
							listView.setVisibility(View.GONE);
						}
					}
				}
				else if (httpCode == 10002)
				{
					pageTotal = data.getPageTotal();
					packList = data.getGrouppack();
					if(Helper.isNull(packList))
					{
						isSuccess=false;
						showServerError();
						ProgressDialogHelper.dismissProgressDialog();
						return isSuccess;
					}
				}

				// With pageNum 0 and pageTotal 3, 1 < 3 keeps the footer active; at pageNum 2, 3
				// >= 3 hides it and turns off auto-loading.
				if(pageNum+1<pageTotal)
				{
					listView.hideFooterRefresh(false);
					listView.enableAutoRefreshFooter(true);
				}
				else if (pageNum+1>=pageTotal)
				{
					listView.hideFooterRefresh(true);
					listView.enableAutoRefreshFooter(false);
				}
				
				// The first page replaces the adapter's items; a later page appends below them.
				switch (httpCode)
				{
					case 10001:
						listView.getRefreshAdapter().getItemList().clear();
						listView.addItemsToHead(packList);
						break; 
					case 10002:
						listView.addItemsToFoot(packList);
						break;
					default:
				}
				
			}

			// Reached by the 1045 reply and by every pack-list reply that did not abort, clearing
			// the loading state and the bottom spinner.
			loading = false;
			hideGlobalLoading();
			loadingLayout.setVisibility(View.GONE);
			isSuccess = true;
		}
		
		
		return isSuccess;
	}

	
	/**
	 * Sends no parameters; the reply, tagged 1052, sets up the third tab.
	 */
	private void requestPackMenu()
	{
		get("http://card.example/app/PackMenu", null, Integer.valueOf(1052));
	}
	
	private void loadPacks()
	{
		// Reads pageNum and packType as they stand; the listeners change them through the static
		// setters before calling in.
		loading = true;
		HashMap<String, String> pageParams = new HashMap<String, String>();
		pageParams.put("pk", "bbsapp");
		pageParams.put("PageNum", pageNum + "");
		pageParams.put("PackType", packType + "");
		if (!"".equals(productId) && Helper.isNotNull(productId)) {
			pageParams.put("ProductId", productId);
		}
		// For packType 6 no request is sent.
		if (packType != 6)
			get("http://card.example/app/BbsSearchPackList", pageParams, Integer.valueOf(10001));
	}
	
	private void loadMorePacks()
	{
		// Same parameters as loadPacks, but code 10002 makes the reply append instead of replace.
		loading = true;
		HashMap<String, String> pageParams = new HashMap<String, String>();
		pageParams.put("pk", "bbsapp");
		pageParams.put("PageNum", pageNum + "");
		pageParams.put("PackType", packType + "");
		if (!"".equals(productId) && Helper.isNotNull(productId)) {
			pageParams.put("ProductId", productId);
		}
		if (packType != 6)
			get("http://card.example/app/BbsSearchPackList", pageParams, Integer.valueOf(10002));
	}
	
	private void requestUpdateStatus()
	{
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("pt", "2");
		get("http://card.example/app/IsUpdatePack", params, Integer.valueOf(1045));
	}
	
	
	private void requestCallPack()
	{
		HashMap<String, String> params = new HashMap<String, String>();
		// Sends the product id as it stands; the reply, tagged 1047, opens the call dialog.
		params.put("ProductId", productId);
		get("http://card.example/app/CallPack", params, Integer.valueOf(1047));
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
	{
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.menu_homepage, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		int itemId = item.getItemId();
		switch(itemId)
		{
			case R.id.menu_gift_center:
				// If CurrentUser.getInstance().born() is true, GiftCenterFragment opens; otherwise
				// UserToLoginFragment opens.
				if (CurrentUser.getInstance().born())
				{
					ProjectHelper.switchToDetailActivity(getActivity(), GiftCenterFragment.class.getName(), null);
				}
				else
				{
					ProjectHelper.switchToDetailActivity(getActivity(), UserToLoginFragment.class.getName(), null);
				}
				break;
			default:
				break;
		}
		
		// The superclass result is returned even after handling the gift-center item.
		return super.onOptionsItemSelected(item);
	}
	

	@Override
	public void globalReload()
	{
		super.globalReload();
		// Resets to the first page before reloading, so the reply to loadPacks replaces the list
		// from page 0.
		pageNum=0;
		loadPacks();
		requestPackMenu();
	}
	
	InputMethodManager inputMethodManager;
	
	/**
	 * Built during construction with this, before initViews attaches it to the views.
	 */
	View.OnClickListener clickListener = new GiftMainClickListener(this);
	
	private void showCallDialog(String count)
	{
		final Dialog dialog = new Dialog(getActivity(),R.style.MyDialog);
		Display display = getActivity().getWindowManager().getDefaultDisplay();
		Window window = dialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		// The dialog takes 80% of the display width; a 1080-pixel-wide screen gives 864.
		lp.width=(int)(display.getWidth() * 0.8);
		lp.gravity=Gravity.CENTER_HORIZONTAL;
		dialog.setContentView(R.layout.dialog_call);
		TextView countView1=(TextView)dialog.findViewById(R.id.dialog_count_info_textview);
		String streamGiftMsg = "已有" + count + "位玩家跟你一起努力召唤。";
		// Uses the same two-character prefix colouring as the call footer, applied to the count
		// string from the reply.
		countView1.setText(ProjectHelper.textStylesByColor(getActivity(), streamGiftMsg, R.color.common_color, 2, 2+count.length()));
		dialog.show();
		// Reloads with the current pageNum and packType, so the list reflects the call that has
		// just been made.
		loadPacks();
	}
}
