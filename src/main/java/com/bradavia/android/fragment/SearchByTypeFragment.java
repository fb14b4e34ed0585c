/*
 * Runs one typed search and shows its results in a pull-to-refresh list, taking the search type
 * and keyword from the fragment arguments. Types 2 and 3 are fetched by requestSearchList and
 * parsed as posts or games. Every other type goes through requestGiftList and is shown as gifts
 * (10) or articles (11). A response whose flag is 10001 replaces the list with a fresh adapter,
 * and a response whose flag is 10002 appends to it. The static accessors let the separate listener
 * classes read and move the shared paging state, pageIndex and pageCount, and trigger the two
 * request builders.
 */
package com.bradavia.android.fragment;

import android.os.Bundle;
import android.text.Selection;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bradavia.android.BaseFragment;
import com.bradavia.android.R;
import com.bradavia.android.adapter.ForumGiftSearchAdater;
import com.bradavia.android.adapter.PostSearchAdater;
import com.bradavia.android.adapter.SearchGameListAdapter;
import com.bradavia.android.adapter.ZixunSearchAdater;
import com.bradavia.android.app.ProjectApplication;
import com.bradavia.android.entity.response.ArticlListEntity;
import com.bradavia.android.entity.response.CommonEntity;
import com.bradavia.android.entity.response.DataEntity;
import com.bradavia.android.entity.response.GameSubscribeEntity;
import com.bradavia.android.entity.response.GameSubscribeListEntity;
import com.bradavia.android.entity.response.GameSubscribeObjEntity;
import com.bradavia.android.entity.response.GiftRecommendRespEntity;
import com.bradavia.android.entity.response.PostEntity;
import com.bradavia.android.entity.response.SearchHomeCommonEntity;
import com.bradavia.android.entity.response.SearchHomeDataRespEntity;
import com.bradavia.android.widget.ClearableEditText;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.JsonHelper;

import java.util.HashMap;
import java.util.List;

import unnamed.SearchByTypeClickListener;
import unnamed.SearchByTypeItemClickListener;
import unnamed.SearchByTypeRefreshListener;

/**
 * desc   :分类搜索
 */
public class SearchByTypeFragment extends BaseFragment {

	/*---------------------------------------IDEA-BEGIN------------------------------------------------*/
	/**界面控件*/
	private PullToRefreshListView resultList;	//列表
	/**
	 * Shown in place of resultList when a first-page response has no results; each show path sets
	 * this and resultList to opposite visibilities.
	 */
	private LinearLayout emptyLayout;	//结果为空
	private LinearLayout loadingLayout;	//加载等待
	/**搜索界面*/
	private TextView searchButton;
	private ClearableEditText searchEditText;
	/**搜索参数*/
	private int searchType = 0;
	/**
	 * Zero-based page counter; requestGiftList sends it as is, and requestSearchList sends it plus
	 * one.
	 */
	private int pageIndex = 0;
	/**
	 * Set from the response record count on the gift/article path or from the page count on the
	 * game path; the post path leaves it unchanged.
	 */
	private int pageCount = 0;
	private String searchName;
	/**搜索结果*/
	//电玩閤
	private List<GiftRecommendRespEntity> giftList = null;
	/**
	 * Each list field in this group holds only the most recently parsed page, because every
	 * response reassigns it before its items are added to resultList. The adapters are recreated
	 * on each first-page response.
	 */
	private ForumGiftSearchAdater giftAdapter = null;
	//咨询
	private List<ArticlListEntity> articleList = null;
	private ZixunSearchAdater articleAdapter = null;
	//游戏
	private List<GameSubscribeEntity> gameList=null;
	private SearchGameListAdapter gameAdapter=null;
	//社区
	private List<PostEntity> postList=null;
	private PostSearchAdater postAdapter=null;

	/*---------------------------------------IDEA-END------------------------------------------------*/

	/*---------------------------------------ACCESSOR-BEGIN------------------------------------------------*/
	/** 供监听器访问的方法 **/
	public static int nextPageIndex(SearchByTypeFragment fragment) {
		// Post-increment returns the current page and then advances it, so from 0 the caller gets
		// 0 and the next requestGiftList sends 1.
		return fragment.pageIndex++;
	}

	public static void startSearchListRequest(SearchByTypeFragment fragment, int flag) {
		fragment.requestSearchList(flag);
	}

	public static int getPageIndex(SearchByTypeFragment fragment) {
		return fragment.pageIndex;
	}

	public static void startGiftListRequest(SearchByTypeFragment fragment, int flag) {
		fragment.requestGiftList(flag);
	}

	public static int getPageCount(SearchByTypeFragment fragment) {
		return fragment.pageCount;
	}

	/**
	 * Writes the inherited mPageNum and pageIndex, which both request builders send.
	 */
	public static int setPageNum(SearchByTypeFragment fragment, int pageNum) {
		fragment.mPageNum = pageNum;
		fragment.pageIndex = pageNum;
		return pageNum;
	}

	public static PullToRefreshListView getResultList(SearchByTypeFragment fragment) {
		return fragment.resultList;
	}

	public static int getSearchType(SearchByTypeFragment fragment) {
		return fragment.searchType;
	}

	public static ClearableEditText getSearchEditText(SearchByTypeFragment fragment) {
		return fragment.searchEditText;
	}

	public static List getGiftList(SearchByTypeFragment fragment) {
		return fragment.giftList;
	}

	public static List getArticleList(SearchByTypeFragment fragment) {
		return fragment.articleList;
	}

	public static List getPostList(SearchByTypeFragment fragment) {
		return fragment.postList;
	}

	public static List getGameList(SearchByTypeFragment fragment) {
		return fragment.gameList;
	}
	/*---------------------------------------ACCESSOR-END------------------------------------------------*/

	/*---------------------------------------OVERRIDE-BEGIN------------------------------------------------*/
	/** 初始化数据 **/
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Sets the title only when the fragment is hosted by a detail activity.
		if (Helper.isNotNull(this.getDetailActivity())) {
			this.getDetailActivity().setDetailTitle(R.string.search);
		}
		if(Helper.isNotNull(getArguments())){
			// These keys match the bundle built in SearchFragment.startSearch; a missing type
			// falls back to 0, and a missing name leaves searchName null.
			searchType = getArguments().getInt("KEY_SEARCH_TYPE",0);
			searchName = getArguments().getString("KEY_SEARCH_NAME");
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_search_by_type, container,false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Views are bound before any request is sent, so resultList exists when the response
		// handlers use it.
		this.initViews(view);

		// With no keyword there is nothing to fetch, so the global loading view is dismissed
		// instead of waiting for a response.
		if (Helper.isNotNull(searchName)&&Helper.isNotEmpty(searchName)) {
			if (searchType==2 || searchType==3) {
				// Flag 10001 marks a first-page load, which the handlers answer by replacing the
				// list contents.
				this.requestSearchList(10001);
			}else{
				this.requestGiftList(10001);
			}
		}
		else{
			hideGlobalLoading();
		}
	}
	
	/**
	 * 初始化控件
	 * @param view
	 */
	private void initViews(View view){
		searchButton = (TextView) view.findViewById(R.id.btn_search);
		searchEditText = (ClearableEditText) view.findViewById(R.id.et_search);
		resultList = (PullToRefreshListView) view.findViewById(R.id.lv_search);
		emptyLayout = (LinearLayout)view.findViewById(R.id.ll_empty);//空
		loadingLayout = (LinearLayout)view.findViewById(R.id.ll_loading);//正在加载
		
		// Load-more starts hidden and is only enabled by a first-page response that is large
		// enough to need further pages.
		resultList.hideFooterRefresh(true);//隐藏上拉加载更多
		resultList.enableAutoRefreshFooter(false);
		resultList.getRefreshableView().setHeaderDividersEnabled(false);
		resultList.setOnRefreshListener(refreshListener);
		resultList.setOnItemClickListener(itemClickListener);
		
		if (Helper.isNotNull(searchName)||Helper.isNotEmpty(searchName)) {
			searchEditText.setText(searchName);
		}
		// Moves the cursor to the end of the prefilled keyword.
		Selection.setSelection(searchEditText.getText(), searchEditText.getText().length());
		
		searchButton.setOnClickListener(clickListener);
	}

	/**
	 * 处理成功响应
	 * @param requestId
	 * @param responseString
	 * @return
	 */
	@Override
	public boolean onResponseSuccess(int requestId, String responseString, Object... params) {
		// The flag given to get() comes back as the first extra parameter. Without one it is 0,
		// which matches neither the first-page branch nor the append branch below.
		int flag = params.length != 0 ? (Integer) (params[0]) : 0;
		// Game and post responses have their own shapes and parsers, while gift and article
		// responses share CommonEntity.
		if (searchType == 3  &&  Helper.isNotNull(this.getActivity())) { //游戏搜索
			this.handleGameSubscribeResponse(flag,responseString);

		}else if (searchType == 2  &&  Helper.isNotNull(this.getActivity())) { //社区搜索
			this.handlePostSearchResponse(flag,responseString);

		}else { //礼包和文章搜索
			CommonEntity entity = JsonHelper.fromJson(responseString, CommonEntity.class);//解析响应数据
			if (Helper.isNull(entity)) {											   //    数据为空出错
				this.showServerError();
				return false;
			}
			DataEntity dataEntity = entity.getData();								   //获取数据
			if (Helper.isNull(dataEntity)) {									       //数据为空出错
				this.showServerError();
				return false;
			}
			// Stored before the flag check, so the listeners see the total on appends as well as
			// on first loads.
			pageCount = dataEntity.getRecordCount();
			// The activity check skips UI work when the fragment is no longer attached.
			if (flag == 10001 &&  Helper.isNotNull(this.getActivity())) { //首页数据加载
				if (searchType == 10) { //电玩閤数据
					giftList = dataEntity.getRecommendGift();
					showGiftList(dataEntity);

				}else if (searchType == 11  &&  Helper.isNotNull(this.getActivity())) { //文章数据
					articleList = dataEntity.getArticlListEntityList();
					showArticleList(dataEntity);
				}

			}else if (flag == 10002  &&  Helper.isNotNull(this.getActivity())) { //上拉加载更多
				if (searchType == 10) { //电玩閤数据
					// On append, only the new page is parsed and added below the existing items.
					giftList = dataEntity.getRecommendGift();
					resultList.addItemsToFoot(giftList);

				}else if (searchType == 11  &&  Helper.isNotNull(this.getActivity())) { //文章数据
					articleList = dataEntity.getArticlListEntityList();
					resultList.addItemsToFoot(articleList);
				}
			}
		}
		// Reached by every path that did not return early, including the game and post handlers,
		// whose boolean results are ignored here.
		hideGlobalLoading();
		return true;
	}
	
	/**
	 * 处理错误响应
	 * @param requestId
	 * @param requestUrl
	 * @param volleyError
	 * @return
	 */
	@Override
	public boolean onResponseError(int requestId, String requestUrl, VolleyError volleyError,Object... params) {
		return super.onResponseError(requestId, requestUrl, volleyError, params);
	}

	/**
	 * 界面显示礼品结果
	 * @param dataEntity
	 */
	private void showGiftList(DataEntity dataEntity){

		// Two different counts decide the view here: getGiftpageCount decides whether the list is
		// empty, and getPackCount decides whether paging is enabled.
		if (dataEntity.getGiftpageCount()<=0) {
			emptyLayout.setVisibility(View.VISIBLE);
			resultList.setVisibility(View.GONE);
		}else{
			emptyLayout.setVisibility(View.GONE);
			resultList.setVisibility(View.VISIBLE);
		}

		giftAdapter = new ForumGiftSearchAdater(this.getActivity(),ProjectApplication.getsFinalBitmap());
		// A new adapter is installed on each first-page load, so the clear further down empties
		// the list of the adapter just set.
		resultList.setRefreshAdapter(giftAdapter);
		giftAdapter.notifyDataSetChanged();

		//列表超过20条才支持加载更多
		if (dataEntity.getPackCount()>20) {
			// A count of 21 turns the footer on, while exactly 20 leaves it off.
			resultList.hideFooterRefresh(false);//显示上拉加载更多
			resultList.enableAutoRefreshFooter(true);
		}else{
			resultList.hideFooterRefresh(true);
			resultList.enableAutoRefreshFooter(false);
		}
		// Clearing first keeps a repeated first-page load, such as a reload, from stacking on
		// earlier results.
		resultList.getRefreshAdapter().getItemList().clear();
		resultList.addItemsToHead(giftList);
	}

	/**
	 * 界面显示文章结果
	 * @param dataEntity
	 */
	private void showArticleList(DataEntity dataEntity){
		// The same record count drives both the empty view here and the over-20 paging test below.
		if (dataEntity.getRecordCount()<=0) {
			emptyLayout.setVisibility(View.VISIBLE);
			resultList.setVisibility(View.GONE);
		}else{
			emptyLayout.setVisibility(View.GONE);
			resultList.setVisibility(View.VISIBLE);
		}
		articleAdapter = new ZixunSearchAdater(this.getActivity());
		resultList.setRefreshAdapter(articleAdapter);
		articleAdapter.notifyDataSetChanged();

		//资讯列表超过20条才支持加载更多
		if (dataEntity.getRecordCount()>20) {
			resultList.hideFooterRefresh(false);//显示上拉加载更多
			resultList.enableAutoRefreshFooter(true);
		}else{
			resultList.hideFooterRefresh(true);
			resultList.enableAutoRefreshFooter(false);
		}
		resultList.getRefreshAdapter().getItemList().clear();
		resultList.addItemsToHead(articleList);

	}

	/**
	 * 游戏搜索
	 * @param flag  标志，首页或上拉加载更多
	 * @param responseString  json字符串
	 * @return
	 */
	private boolean handleGameSubscribeResponse(int flag,String responseString){
		// Game responses carry their own result code and page count inside
		// GameSubscribeListEntity.
		GameSubscribeListEntity entity =JsonHelper.fromJson(responseString, GameSubscribeListEntity.class);
		if (Helper.isNull(entity)) {
			this.showServerError();
			return false;
		}
		// A result code other than "0" shows the global error view, but the data below is still
		// read when present.
		if ("0".equals(entity.getResultCode())) {
			hideGlobalLoading();
		}else {
			this.showGlobalError();
		}
		GameSubscribeObjEntity dEntity=entity.getData();
		if (Helper.isNull(dEntity)) {
			this.showServerError();
			return false;
		}

		// This is the server page count, unlike the record count stored for gifts and articles.
		pageCount = dEntity.getPageCount();
		gameList=dEntity.getSubscribeList();
		if (flag == 10001) {

			gameAdapter = new SearchGameListAdapter(getActivity());
			resultList.setRefreshAdapter(gameAdapter);
			gameAdapter.notifyDataSetChanged();

			// The footer turns on at 20 or more items, which is the page size requestSearchList
			// asks for: 20 items enables it, 19 does not. A null list falls to the else branch and
			// shows the empty view.
			if (Helper.isNotNull(gameList) && gameList.size()>=20) {
				emptyLayout.setVisibility(View.GONE);
				resultList.setVisibility(View.VISIBLE);
				resultList.hideFooterRefresh(false);//显示上拉加载更多
				resultList.enableAutoRefreshFooter(true);
			}else{

				// Below a full page, the empty view depends on whether any item arrived.
				if (Helper.isEmpty(gameList)) {
					emptyLayout.setVisibility(View.VISIBLE);
					resultList.setVisibility(View.GONE);

				}else{
					emptyLayout.setVisibility(View.GONE);
					resultList.setVisibility(View.VISIBLE);
				}

				resultList.hideFooterRefresh(true);
				resultList.enableAutoRefreshFooter(false);
			}
			resultList.getRefreshAdapter().getItemList().clear();
			resultList.addItemsToHead(gameList);

		}else if (flag == 10002) {
			// An append adds only the new page; the adapter and visibility stay as the first load
			// set them.
			resultList.addItemsToFoot(gameList);
		}
		return true;
	}

	/**
	 * 社区搜索
	 * @param flag 标志，首页或上拉加载更多
	 * @param responseString json字符串
	 * @return
	 */
	private boolean handlePostSearchResponse(int flag,String responseString){
		// Mirrors the game handler, but every parse failure goes through showGlobalError, and
		// pageCount is not updated.
		SearchHomeCommonEntity entity=JsonHelper.fromJson(responseString, SearchHomeCommonEntity.class);

		if (Helper.isNull(entity)) {
			this.showGlobalError();
			return false;
		}
		if ("0".equals(entity.getResultCode())) {
			hideGlobalLoading();
		}else {
			this.showGlobalError();
		}
		SearchHomeDataRespEntity dEntity=entity.getData();
		if (Helper.isNull(dEntity)) {
			this.showGlobalError();
			return false;
		}

		postList=dEntity.getSearchResulsearch();
		if (flag == 10001) {

			postAdapter = new PostSearchAdater(getActivity());
			resultList.setRefreshAdapter(postAdapter);
			postAdapter.notifyDataSetChanged();

			// Uses the same 20-item threshold as the game handler, matching nums in
			// requestSearchList.
			if (postList.size()>=20) {
				emptyLayout.setVisibility(View.GONE);
				resultList.setVisibility(View.VISIBLE);
				resultList.hideFooterRefresh(false);//显示上拉加载更多
				resultList.enableAutoRefreshFooter(true);
			}else{

				if (postList.size()<=0) {
					emptyLayout.setVisibility(View.VISIBLE);
					resultList.setVisibility(View.GONE);

				}else{
					emptyLayout.setVisibility(View.GONE);
					resultList.setVisibility(View.VISIBLE);
				}

				resultList.hideFooterRefresh(true);
				resultList.enableAutoRefreshFooter(false);
			}
			resultList.getRefreshAdapter().getItemList().clear();
			resultList.addItemsToHead(postList);

		}else if (flag == 10002) {
			resultList.addItemsToFoot(postList);
		}

		return true;
	}
	/*---------------------------------------OVERRIDE-END------------------------------------------------*/



	/*---------------------------------------LISTENER-IMPL-START------------------------------------------------*/
	/**
	 * 结果列表刷新
	 */
	private PullToRefreshListView.OnRefreshListener refreshListener = new SearchByTypeRefreshListener(this);

	/**
	 * 搜索逻辑
	 */
	View.OnClickListener clickListener = new SearchByTypeClickListener(this);

	/**
	 * 点击结果item
	 */
	AdapterView.OnItemClickListener itemClickListener = new SearchByTypeItemClickListener(this);
	/*---------------------------------------LISTENER-IMPL-END------------------------------------------------*/


	/*---------------------------------------OTHER-BEGIN------------------------------------------------*/

	/**
	 * 设置搜索关键字
	 * @param fragment
	 * @param searchName
	 * @return
	 */
	public static String setSearchName(SearchByTypeFragment fragment, String searchName) {
		// Only replaces the keyword; the new value is sent by the next request that is built.
		fragment.searchName = searchName;
		return searchName;
	}

	@Override
	public void globalReload() {
		super.globalReload();
		// Reloads the first page through the request that matches the search type.
		setPageNum(this, 0);
		if (searchType==2 || searchType==3) {
			requestSearchList(10001);
		}else{
			requestGiftList(10001);
		}
	}
	
	/**
	 * 搜索相关数据
	 */
	private void requestGiftList(int FLAG){
		HashMap<String, String> params = new HashMap<String, String>();
		// The numeric type is sent as text, for example 10 becomes "10".
		params.put("DataType", searchType+"");
		params.put("SearchName", searchName);
		params.put("PageIndex", pageIndex + "");
		
		// FLAG travels through get() and returns as params[0] in onResponseSuccess, which then
		// chooses between replacing and appending.
		this.get("http://card.appmaker.example/app/YxbSearch?isdrivers=1", params, FLAG);
	}

	/**
	 * 社区和游戏的请求方式
	 * @param FLAG
	 */
	private void requestSearchList(int FLAG){
		HashMap<String, String> params = new HashMap<String, String>();
		// m and a select the server action; SearchFragment.requestHotSearch calls the same
		// endpoint with a different a.
		params.put("m", "search");	
		params.put("a", "Searchkey");
		params.put("searchType", searchType+"");
		params.put("search", searchName);
		// limit carries the page number from 1, and nums fixes the page size at 20, the same
		// threshold the load-more checks use.
		params.put("limit", (pageIndex + 1)+"");	
		params.put("nums", "20");
		this.get("http://appassistantapi.appmaker.example/index.php?isdrivers=1", params,FLAG);
	}
	/*---------------------------------------OTHER-END------------------------------------------------*/
}
