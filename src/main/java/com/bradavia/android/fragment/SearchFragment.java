/*
 * Shows the search entry screen: a keyword box, search type buttons, stored search history and a
 * tag group of hot searches fetched from the server. When the view is created it opens the history
 * database, reads past searches into a list, and requests hot terms, whose response (flag 1039) is
 * turned into tags. Starting a search hands the trimmed keyword and searchType to
 * SearchByTypeFragment in a detail activity, then stores the keyword with a timestamp and reloads
 * the history. Click, tag, item and refresh events go to separate listener classes, which reach
 * the views, database helper and search action through the static accessors.
 */
package com.bradavia.android.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bradavia.android.BaseFragment;
import com.bradavia.android.R;
import com.bradavia.android.adapter.SearchHistoryAdapter;
import com.bradavia.android.adapter.SearchHotAdapter;
import com.bradavia.android.constants.SmpConstants;
import com.bradavia.android.entity.response.SearchHotCommonEntity;
import com.bradavia.android.entity.response.SearchHotDataEntity;
import com.bradavia.android.entity.response.SearchHotRespEntity;
import com.bradavia.android.helper.DbHelper;
import com.bradavia.android.helper.ProjectHelper;
import com.bradavia.android.helper.SpmAgentHelper;
import com.bradavia.android.helper.SpmHelper;
import com.bradavia.android.impl.PagerFragmentImpl;
import com.bradavia.android.widget.ClearableEditText;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.JsonHelper;
import com.renrelix.android.fw2.utils.PreferencesHelper;
import com.renrelix.android.fw2.utils.ResourceHelper;
import com.renrelix.android.fw2.utils.ToastHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import me.gujun.android.taggroup.TagGroup;

import unnamed.SearchClickListener;
import unnamed.SearchEmptyItemClickListener;
import unnamed.SearchHistoryItemClickListener;
import unnamed.SearchRefreshListener;
import unnamed.SearchTagClickListener;

/**
 * desc   :搜索
 */
public class SearchFragment extends BaseFragment implements PagerFragmentImpl{

	/*---------------------------------------IDEA-BEGIN------------------------------------------------*/
	/**界面控件*/
	private ClearableEditText searchEditText;	 //搜索EditText
	private TextView searchButton;               //搜索按钮
	private ListView historyListView;            //历史搜索
	private TagGroup hotTagGroup;                //热门搜索
	private LinearLayout historyLayout;          //历史搜索内容
	private LinearLayout emptyHistoryLayout;     //暂无搜索历史
	private LinearLayout hotLayout;              //热门搜索内容
	private LinearLayout resultLayout;           //搜索结果为空
	private PullToRefreshListView resultListView; //搜索结果LIST
	private TextView clearHistoryButton;         //清空历史
	
	/** --变量--  **/
	public int searchType = 0;                                                     //搜索类型
	public InputMethodManager inputMethodManager;                                   //软键盘
	/**
	 * Replaced on every loadSearchHistory call by the rows read from the database.
	 */
	public ArrayList<HashMap<String, String>> searchHistory;                        //搜索历史
    private DbHelper dbHelper;                                                      //增删改查数据库
	private int unusedIndex;
	private SearchHistoryAdapter historyAdapter;                                    //历史adapter
	private SearchHotAdapter hotAdapter;                                            //热搜adapter
	private float density;                                                          //屏幕的缩放密度
	private LinearLayout loadingLayout;                                             //加载等待
	/**
	 * Kept from onAttach so that onStart can read display metrics from it.
	 */
	private Activity activity;  
	List<SearchHotRespEntity> hotSearchList;                                        //热搜列表
	/**
	 * Starts at 1 and only changes through nextPageIndex.
	 */
	private int pageIndex = 1;
	/*---------------------------------------IDEA-END------------------------------------------------*/

	/*---------------------------------------ACCESSOR-BEGIN------------------------------------------------*/
	/** 供监听器访问的方法 **/
	public static ClearableEditText getSearchEditText(SearchFragment fragment) {
		return fragment.searchEditText;
	}

	public static DbHelper getDbHelper(SearchFragment fragment) {
		return fragment.dbHelper;
	}

	public static void reloadSearchHistory(SearchFragment fragment) {
		fragment.loadSearchHistory();
	}

	public static PullToRefreshListView getResultListView(SearchFragment fragment) {
		return fragment.resultListView;
	}

	public static LinearLayout getResultLayout(SearchFragment fragment) {
		return fragment.resultLayout;
	}

	public static LinearLayout getHistoryLayout(SearchFragment fragment) {
		return fragment.historyLayout;
	}

	public static SearchHistoryAdapter getHistoryAdapter(SearchFragment fragment) {
		return fragment.historyAdapter;
	}

	public static LinearLayout getEmptyHistoryLayout(SearchFragment fragment) {
		return fragment.emptyHistoryLayout;
	}

	public static void performSearch(SearchFragment fragment) {
		fragment.startSearch();
	}

	public static int nextPageIndex(SearchFragment fragment) {
		// Post-increment: the first call returns 1 and leaves the field at 2.
		return fragment.pageIndex++;
	}
	/*---------------------------------------ACCESSOR-END------------------------------------------------*/

	/*---------------------------------------OVERRIDE-BEGIN------------------------------------------------*/
	/** 初始化数据 **/
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (Helper.isNotNull(this.getDetailActivity())) {
			this.getDetailActivity().setDetailTitle(R.string.search);
		}
		// getActivity is available here because onCreate runs after onAttach.
		inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_search, container,false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Created before initViews, because initViews calls loadSearchHistory, which needs this
		// helper.
		dbHelper = new DbHelper(getActivity());                   //初始化数据库
		initViews(view);
		// Flag 1039 tags this request so that onResponseSuccess can route its reply to
		// parseHotSearch.
		requestHotSearch();
	}

	@Override
	public void onStart() {
		super.onStart();
		//获取屏幕密度
		DisplayMetrics dm = activity.getResources().getDisplayMetrics();
		density = dm.density;

		// The global loading view is dismissed on every start, independently of the hot-search
		// response.
		hideGlobalLoading();

	}

	/**
	 * 初始化控件
	 * @param view
	 */
	private void initViews(View view){
		
		/**搜索类型按钮*/
		Button postButton = (Button) view.findViewById(R.id.btn_post);
		Button gangthButton = (Button) view.findViewById(R.id.btn_gangth);
		Button giftButton = (Button) view.findViewById(R.id.btn_gift);
		Button gameButton = (Button) view.findViewById(R.id.btn_game);
		
		searchEditText = (ClearableEditText) view.findViewById(R.id.et_index_search_user);
		searchButton = (TextView) view.findViewById(R.id.btn_index_search_user);     //搜索
		clearHistoryButton = (TextView) view.findViewById(R.id.btn_clearHistory);
		
		historyLayout = (LinearLayout) view.findViewById(R.id.ll_historyLayout);
		historyListView = (ListView) view.findViewById(R.id.lv_search_history_list);
		emptyHistoryLayout = (LinearLayout) view.findViewById(R.id.lin_search_hot);     
		
		hotTagGroup = (TagGroup) view.findViewById(R.id.tg_showMore_hot);
		//TAG点击事件
		hotTagGroup.setOnTagClickListener(new SearchTagClickListener(this));
		
		hotLayout = (LinearLayout)view.findViewById(R.id.ll_hotLayout);
		
		resultListView = (PullToRefreshListView)view.findViewById(R.id.lv_index_search_result);//搜索结果
		resultLayout = (LinearLayout)view.findViewById(R.id.ll_empty);         //空
		loadingLayout = (LinearLayout)view.findViewById(R.id.ll_loading);      //正在加载
		
		resultListView.hideFooterRefresh(true);//隐藏上拉加载更多
		resultListView.enableAutoRefreshFooter(false);
		
		// Runs after the history list and layouts are bound, since it sets the adapter and changes
		// their visibility.
		loadSearchHistory();
		
		//历史搜索的点击事件
		historyListView.setOnItemClickListener(historyItemClickListener);
		
		//按钮点击事件
		searchButton.setOnClickListener(clickListener);
		// A single click listener is attached to the search button, the edit box, the
		// clear-history button and all four type buttons.
		searchEditText.setOnClickListener(clickListener);
		clearHistoryButton.setOnClickListener(clickListener);
		postButton.setOnClickListener(clickListener);
		gangthButton.setOnClickListener(clickListener);
		giftButton.setOnClickListener(clickListener);
		gameButton.setOnClickListener(clickListener);
		
		//结果刷新
		resultListView.setOnRefreshListener(refreshListener);
		
		//搜索结果的点击事件
		resultListView.setOnItemClickListener(hotItemClickListener);
        
	}
	
	/**
	 * 加载搜索历史数据表
	 */
	private void loadSearchHistory() {
		// A new adapter is built on every load, so each reload fills a separate adapter rather
		// than the previous one.
		historyAdapter = new SearchHistoryAdapter(getActivity());
		// The database is open only around the read and is closed before the views are updated.
		dbHelper.open();
		searchHistory = new ArrayList<HashMap<String, String>>();
		
		searchHistory = dbHelper.GetSearchHistory();

    	dbHelper.close();
        // Empty history shows emptyHistoryLayout and hides the list; the adapter is only attached
        // when there are rows.
        if (searchHistory.size()>0) {
        	historyAdapter.addData(searchHistory);
        	historyListView.setAdapter(historyAdapter);
        	historyLayout.setVisibility(View.VISIBLE);
        	emptyHistoryLayout.setVisibility(View.GONE);
		}else{
			emptyHistoryLayout.setVisibility(View.VISIBLE);
			historyLayout.setVisibility(View.GONE);
		}
    	
		
	}
	
	/**
	 * 处理成功响应
	 * @param requestId
	 * @param responseString
	 * @return
	 */
	@Override
	public boolean onResponseSuccess(int requestId, String responseString, Object... params) {
		
		// Reads the flag that was handed to get(); any flag other than 1039 only hides the loading
		// views.
		int flag = params.length != 0 ? (Integer) (params[0]) : 0;
		if (flag == 1039) {
			this.parseHotSearch(responseString);
			
		}
		hideGlobalLoading();
		// Hidden on every successful response, whether or not the reply was parsed.
		loadingLayout.setVisibility(View.GONE);
		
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
	
	//解析热搜数据
	private Boolean parseHotSearch(String responseString){
		// Each of the three null checks (response, data, hot list) shows the server error and
		// leaves the current tags unchanged.
		SearchHotCommonEntity entity = JsonHelper.fromJson(responseString, SearchHotCommonEntity.class);	
		if (Helper.isNull(entity)) {
			this.showServerError();
			return false;
		}
		SearchHotDataEntity dataEntity = entity.getData(); 
		if (Helper.isNull(dataEntity)) {
			this.showServerError();
			return false;
		}
		hotSearchList = dataEntity.getSearchHotList();
		if(Helper.isNull(hotSearchList)){
			this.showServerError();
			return false;
		}
		
		List<String> tempList = new ArrayList<String>();
		// Only the text of each hot entry becomes a tag, in the order the server sent the entries.
		for (SearchHotRespEntity item : hotSearchList) {
			tempList.add(item.getSearchHotText());
		}
		hotTagGroup.setTags(tempList);
		return true;
	}
	/*---------------------------------------OVERRIDE-END------------------------------------------------*/

	/*---------------------------------------LISTENER-IMPL-START------------------------------------------------*/
	/**
	 * 搜索逻辑
	 */
	View.OnClickListener clickListener = new SearchClickListener(this);

	/**
	 * 历史搜索逻辑
	 */
	AdapterView.OnItemClickListener historyItemClickListener = new SearchHistoryItemClickListener(this);

	/**
	 * 点击搜索结果item
	 */
	AdapterView.OnItemClickListener hotItemClickListener = new SearchEmptyItemClickListener(this);

	/**
	 * 结果列表刷新
	 */
	private PullToRefreshListView.OnRefreshListener refreshListener = new SearchRefreshListener(this);
		
	/*---------------------------------------LISTENER-IMPL-END------------------------------------------------*/

	/*---------------------------------------OTHER-BEGIN------------------------------------------------*/
	/**
	 * 发起搜索
	 */
	private void startSearch(){
		
		// A keyword that is blank after trimming stops here with a toast; nothing is opened and
		// nothing is recorded.
		if ("".equals(searchEditText.getText().toString().trim())) {
			ToastHelper.showToast("请输入搜索内容");
		}else{
			
			Bundle bundle = new Bundle();
			// These are the keys that SearchByTypeFragment.onCreate reads.
			bundle.putInt("KEY_SEARCH_TYPE", searchType);
			bundle.putString("KEY_SEARCH_NAME",searchEditText.getText().toString().trim());
			ProjectHelper.switchToDetailActivity(getActivity(), SearchByTypeFragment.class.getName(), bundle);
			//添加一个搜索历史
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
			String date = formatter.format(new Date(System.currentTimeMillis()));

			// The database is opened here for the insert; loadSearchHistory then opens it again,
			// reads the rows and closes it, so the new entry shows in the list.
			dbHelper.open();
			dbHelper.addSearchHistory(searchEditText.getText().toString().trim(), date);
			loadSearchHistory();
		}
	}
	@Override
	public String getFragmentTitle() {
		return ResourceHelper.getString(R.string.dataSearch);
	}
	
	@Override
	public void globalReload() {
		super.globalReload();
	}
	
	/**
	 * 热门搜索相关数据
	 */
	private void requestHotSearch(){
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("m", "search");	
		params.put("a", "SearchHot");
		
		// Sends only the two action parameters, with no keyword or page.
		this.get("http://appassistantapi.appmaker.example/index.php?isdrivers=1", params, 1039);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Marks the start of the visit under the fragment's simple class name; onPause marks the
		// end under the same name.
		SpmAgentHelper.getCreateDate(getClass().getSimpleName());
	}

	@Override
	public void onPause() {
		super.onPause();
		SpmAgentHelper.getEndDate(getClass().getSimpleName());
		// Records the visit, with both source values read from preferences and each defaulting to
		// "0" when unset.
		SpmHelper.saveSpm(getActivity(), this.getClass().getSimpleName(), "0", "", "", 
				SpmAgentHelper.getEventSource(PreferencesHelper.getInstance().getString("KEY_SOURCE_LANMU", "0"), PreferencesHelper.getInstance().getString("KEY_SOURCE_PINDAO", "0")),
				SpmAgentHelper.getTargetSource(SmpConstants.LANMU.SMP_SEARCH_PAGER),
				SpmAgentHelper.getEventArgument("0", "", SmpConstants.ARGUMENT.SMP_SEARCH_PAGER, "0"));
	}
	/*---------------------------------------OTHER-END------------------------------------------------*/
}
