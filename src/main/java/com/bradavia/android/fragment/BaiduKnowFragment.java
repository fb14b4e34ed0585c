/*
 * Shows the question list and game details for one product: it reads the product id from the
 * fragment arguments, requests a page of entries over GET, and fills both the header and the
 * pull-to-refresh list from the response. The lifecycle runs in a fixed order: onCreate reads the
 * arguments, onViewCreated binds the views and then starts the first request, and
 * onResponseSuccess hands the parsed data to fillProductInfo and fillListData. The click,
 * item-click and refresh listeners get this fragment in their constructor and reach its private
 * state through the static accessors. onResume checks again whether the game is installed, and
 * onPause records page statistics.
 */
package com.bradavia.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bradavia.android.BaseFragment;
import com.bradavia.android.R;
import com.bradavia.android.adapter.BaiduKnowAdapter;
import com.bradavia.android.app.ProjectApplication;
import com.bradavia.android.constants.SmpConstants;
import com.bradavia.android.entity.response.BaiduKnowListDetailEntity;
import com.bradavia.android.entity.response.BaiduKnowListEntity;
import com.bradavia.android.entity.response.BaiduKnowProductEntity;
import com.bradavia.android.entity.response.BaiduKnowRespEntity;
import com.bradavia.android.entity.response.BaiduKnowTagListEntity;
import com.bradavia.android.helper.IsGameHelper;
import com.bradavia.android.helper.SpmAgentHelper;
import com.bradavia.android.helper.SpmHelper;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.JsonHelper;
import com.renrelix.android.fw2.utils.PreferencesHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

import unnamed.BaiduKnowClickListener;
import unnamed.BaiduKnowItemClickListener;
import unnamed.BaiduKnowRefreshListener;

/**
 * 百度知道
 * */
public class BaiduKnowFragment extends BaseFragment 
{
	private			TextView			productNameView;
	private			TextView			productSizeView;
	private 		LinearLayout		tagContainer;
	private 		ImageView			productIconView;
	private			LinearLayout		emptyLayout;
	private 		List<BaiduKnowTagListEntity>		tagList;
	/**
	 * Set to an empty list here so getKnowsList returns a list even before the first response;
	 * after that, fillListData replaces it with only the latest page, not all pages so far.
	 */
	private			List<BaiduKnowListDetailEntity>		knowsList	= new ArrayList<BaiduKnowListDetailEntity>();
	private 		PullToRefreshListView		listView;
	private 		BaiduKnowAdapter			listAdapter;

	/**关于游戏的信息*/
	private			BaiduKnowProductEntity				productInfo;
	/**
	 * Set only when the product has a package name, by fillProductInfo and onResume; the listeners
	 * read it through isAppInstalled.
	 */
	private			boolean						appInstalled		= false;
	/**图片加载*/
	private			FinalBitmap					imageLoader;
	
	/**下载按钮和返回按钮*/
	private 		ImageView			downloadButton;
	private 		ImageView			backButton;
	/**开始游戏布局*/
	private 		RelativeLayout		packLayout;
	
	 /**传入的百度关键词*/
	String baiduWord;
	/**游戏ID*/
	String productId;
	
	/**当前默认为第一页*/
	public int page = 1;
	/**每页条数*/
	int pageSize = 10;
	/**游戏包名*/
	public String packName = null;
	
	/**
	 * The static accessors let the listener objects, which only hold a reference to this fragment,
	 * reach its private members.
	 */
	public static void triggerBack(BaiduKnowFragment fragment) {
		fragment.goBack();
	}
	
	public static boolean isAppInstalled(BaiduKnowFragment fragment) {
		return fragment.appInstalled;
	}
	
	public static BaiduKnowProductEntity getProductInfo(BaiduKnowFragment fragment) {
		return fragment.productInfo;
	}
	
	public static List<BaiduKnowListDetailEntity> getKnowsList(BaiduKnowFragment fragment) {
		return fragment.knowsList;
	}
	
	/**
	 * UI
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		getDetailActivity().hideActionBar();
		Bundle bundle = getArguments();
		// getArguments is dereferenced without a check, so the fragment must be created with an
		// arguments Bundle.
		baiduWord = bundle.getString("KEY_BAIDU_WORD");
		productId = bundle.getString("KEY_FORUM_PRODUCT_ID");
	}
	 /**
     * 创建view并返回
     */
	@Override
	public View onCreateView(	LayoutInflater	inflater, 
								ViewGroup		container, 
								Bundle			savedInstanceState )
	{
		return inflater.inflate(R.layout.frg_baidu_know, container, false);
	}
	
	@Override
	public void onViewCreated(	View	view, 
								Bundle	savedInstanceState )
	{
		super.onViewCreated(view, savedInstanceState);
		// initUI must run before requestData, because the response handler writes into the views
		// that initUI looks up.
		showGlobalLoading();
		/**初始化控件*/
		initUI(view);
		/**加载服务器数据*/
		requestData();
	}
	
	public void initUI(View view) {
		/**获取FinalBitmap对象，并设置图片加载失败的Res资源*/
		imageLoader = ProjectApplication.getsFinalBitmap();
		imageLoader.configLoadfailImage(R.drawable.img_load_fail_know);
		emptyLayout = (LinearLayout)view.findViewById(R.id.baidu_empty_layout);
		productIconView = (ImageView)view.findViewById(R.id.game_cover);
		/**返回键，下载按钮*/
		backButton = (ImageView)view.findViewById(R.id.back_button);
		packLayout = (RelativeLayout)view.findViewById(R.id.packname_layout);
		downloadButton = (ImageView)view.findViewById(R.id.packname_download_button);
		productNameView = (TextView)view.findViewById(R.id.bk_productname);
		productSizeView = (TextView)view.findViewById(R.id.bk_productsize);
		tagContainer = (LinearLayout)view.findViewById(R.id.tag_layout_container);
		
		/**给控件设置Listener*/
		backButton.setOnClickListener(clickListener);
		packLayout.setOnClickListener(clickListener);
		view.findViewById(R.id.bk_detail_review_all).setOnClickListener(clickListener);
		view.findViewById(R.id.bk_detail_download).setOnClickListener(clickListener);
		
		listView=(PullToRefreshListView)view.findViewById(R.id.forum_recommended_list);
		listAdapter=new BaiduKnowAdapter(getActivity());
		listView.setRefreshAdapter(listAdapter);
		listView.setOnRefreshListener(refreshListener);
	}
	
	 /**点击监听器*/
    View.OnClickListener	clickListener	=	new BaiduKnowClickListener(this);
		
	/** 列表项点击监听器 */
	AdapterView.OnItemClickListener itemClickListener = new BaiduKnowItemClickListener(this);
	
	/**下拉刷新*/
	PullToRefreshListView.OnRefreshListener refreshListener	=	new BaiduKnowRefreshListener(this);
	
	/**
	 *数据请求 
	 */
	@Override
	public void globalReload() {
		/**执行请求*/
		super.globalReload();
		requestData();
	}
	
	/**
	 * The page number goes out as "limit" and the page size as "nums"; with the defaults the
	 * request carries limit=1 and nums=10.
	 */
	public void requestData() {
		/**参数数组*/
		HashMap<String, String>	paramsMap	=	new HashMap<String, String>();
		paramsMap.put("a"	, 	"KnowsList");
		paramsMap.put("m"			,	"know");
		paramsMap.put("productsId"	,	productId);
		/**加载到第几页*/
		paramsMap.put("limit"			,	String.valueOf(page));
		/**每页加载多少条*/
		paramsMap.put("nums"	,	String.valueOf(pageSize));
		/**执行get请求*/
		get("http://api.example/index.php?isdrivers=1",paramsMap);
	}
	
	/**
	 * A null parse result stops here with a server error. Otherwise the header and list state are
	 * filled first, and then page 1 replaces the adapter contents while later pages are appended
	 * below.
	 */
	@Override
	public boolean onResponseSuccess(	int		requestCode, 
										String	response, 
										Object	... params ) 
	{
		/**解析返回数据*/
		BaiduKnowRespEntity respEntity	=	JsonHelper.fromJson(	response,
																BaiduKnowRespEntity.class );
		/**判断服务器是否出错*/
		if(Helper.isNull(respEntity)) {
			showServerError();
			return false;
		}
		BaiduKnowListEntity baiduEntity	=	respEntity.getData();
		
		/**得到所有数据*/
		if(Helper.isNotNull(baiduEntity) && Helper.isNotNull(getActivity())) {
			/**填充游戏信息部分*/
			fillProductInfo(baiduEntity);
			/**填充listView部分*/
			fillListData(baiduEntity);
			hideGlobalLoading();
			/**下拉刷新的时候*/
			if(page == 1) {
				/**清理适配器数据*/
				listView.getRefreshAdapter().clearData();
				listView.addItemsToHead(knowsList);
				
			} else {
				/**判断是否是最后一页*/
				if(!Helper.isNotNull(knowsList) && !Helper.isNotEmpty(knowsList)) {
					listView.hideFooterRefresh(true);
					listView.enableAutoRefreshFooter(false);
				} else if(knowsList.size()<10){
					listView.hideFooterRefresh(true);
					listView.enableAutoRefreshFooter(false);
				} else {
					listView.hideFooterRefresh(false);
					listView.enableAutoRefreshFooter(true);
				}
				// A null page is skipped so that addItemsToFoot receives only a real list, but the
				// footer still finishes its refresh state below.
				if(Helper.isNotNull(knowsList)) {
					listView.addItemsToFoot(knowsList);
				}
				listView.onRefreshFooterComplete();
			}
			
		}
		hideGlobalLoading();
		return true;
	}
	
	@Override
	public boolean onResponseError(	int				requestCode,
									String			response,
									VolleyError		error,
									Object...		params )
	{
		return super.onResponseError(requestCode, response, error, params);
	}
	
	/**
	 * 填充游戏信息部分
	 */
	public void fillProductInfo(BaiduKnowListEntity baiduEntity) {
		productInfo	=	baiduEntity.getProductInfo();
		if(!Helper.isNull(productInfo)) {
			productNameView.setText(productInfo.getProductName());
			// The size is shown with a unit suffix appended, so a size of 35 is displayed as
			// "35MB".
			productSizeView.setText(productInfo.getProductSize()+"MB");
			imageLoader.display(productIconView, productInfo.getIconUrl());
			/**标签填充*/
			tagList	=	productInfo.getTagList();
			/**参数*/
			LinearLayout.LayoutParams paramsT=	new LinearLayout.LayoutParams(	LinearLayout.LayoutParams.WRAP_CONTENT,
														LinearLayout.LayoutParams.WRAP_CONTENT,
														1);
			paramsT.setMargins(	0, 
								0, 
								5, 
								0 );
			/**清空容器内容*/
			tagContainer.removeAllViews();
			if(Helper.isNotNull(tagList) && Helper.isNotEmpty(tagList)) {
				for(BaiduKnowTagListEntity tag:tagList) {
					// Tags are inflated only while the fragment is attached, because the inflater
					// needs the activity.
					if(Helper.isNotNull(getActivity())) {
						LinearLayout	tagItem	=	(LinearLayout)LayoutInflater.from(getActivity()).inflate(R.layout.item_game_tag, null);

						TextView tagNameText	=	(TextView)	tagItem.findViewById(R.id.bk_tagname);

						tagNameText.setText(tag.getTagName());
						tagContainer.addView(tagItem, paramsT);
					}
				}
			}
			/**获取包名并看游戏是否已安装*/
			packName = productInfo.getPackName();
			/**如果包名不存在就隐藏开始游戏区域,否则显示开始游戏区域*/
			if (Helper.isEmpty(packName)) {
				packLayout.setVisibility(packLayout.GONE);
			}
			else {
				packLayout.setVisibility(packLayout.VISIBLE);
			}
			/**如果包名存在，且app已经存在，则显示启动到下载按钮上*/
			if (Helper.isNotNull(packName)) {
				// The install check chooses the button image and appInstalled together, so the
				// click handler and the button show the same state.
				if (IsGameHelper.isAppExiest(getActivity(),packName)) {
					downloadButton.setBackgroundResource(R.drawable.btn_know_start_game);
					appInstalled = true;
				}else {
					downloadButton.setBackgroundResource(R.drawable.btn_know_download);
					appInstalled = false;
				}
			}
		}
	}
	
	/**
	 * 填充列表
	 */
	public void fillListData(BaiduKnowListEntity baiduEntity) {
		/**填充列表*/
		knowsList	=	baiduEntity.getKnowsList();
		// Only a null list counts as empty here; an empty but present list hides the empty layout.
		if(Helper.isNull(knowsList)) {
			/**列表中没有数据，所以显示空布局*/
			emptyLayout.setVisibility(emptyLayout.VISIBLE);
		} else {
			/**列表中有数据就隐藏空布局*/
			emptyLayout.setVisibility(emptyLayout.GONE);
			/**如果小于每页的条数，就隐藏上拉刷新布局，并且关闭此功能*/
			if(knowsList.size()<10){
				listView.hideFooterRefresh(true);
				listView.enableAutoRefreshFooter(false);
			} else {
				listView.hideFooterRefresh(false);
				listView.enableAutoRefreshFooter(true);
			}
			/**设置列表监听*/
			listView.setOnItemClickListener(itemClickListener);
		}
	}
	
    /**
     * 页面跳转
     */
	private void goBack() {
		getDetailActivity().onBackPressed();
	}
	/**
	 * View生命周期数据
	 */
	@Override
	public void onResume() 
	{
		super.onResume();
		/**包名不为空时检查此游戏是否已安装*/
		if (Helper.isNotNull(packName)) {
			/**此包名的游戏存在就把下载按钮换成开始游戏按钮*/
			if (IsGameHelper.isAppExiest(getActivity(),packName)) {
				downloadButton.setBackgroundResource(R.drawable.btn_know_start_game);
				appInstalled = true;
			}else {
				downloadButton.setBackgroundResource(R.drawable.btn_know_download);
				appInstalled = false;
			}
		}
		/**统计当前Fragment*/
		SpmAgentHelper.getCreateDate(getClass().getSimpleName());
	}

	@Override
	public void onPause() 
	{
		// The source column and channel are read from preferences and default to "0" when they
		// were never stored.
		super.onPause();
		/**统计当前Fragment结束时间*/
		SpmAgentHelper.getEndDate(getClass().getSimpleName());
		//statistics
		SpmHelper.saveSpm(	getActivity(),
				   getClass().getSimpleName(),
				   "0",
				   "",
				   "",
				   SpmAgentHelper.getEventSource(	PreferencesHelper.getInstance().getString(	"KEY_SOURCE_LANMU",
																							"0"	),
				   								 	PreferencesHelper.getInstance().getString(	"KEY_SOURCE_PINDAO",
				   																			"0"	)	),
				   SpmAgentHelper.getTargetSource(SmpConstants.LANMU.SMP_BAIDU_KNOW),
				   SpmAgentHelper.getEventArgument(	"",
				   									"",
				   									""	, "0"
				   									));
	}

}
