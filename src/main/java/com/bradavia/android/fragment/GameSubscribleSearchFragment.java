/*
 * Shows a search screen for game subscriptions: while the box is blank it lists hot words fetched
 * on start, and any non-blank text switches to a paged result list backed by
 * GameSubscribleAdapter. Every request goes through the inherited get call with an action code as
 * its first extra param. onResponseSuccess and onResponseError dispatch on that code to the handle
 * methods. The page field is shared by the text watcher, the pull-to-refresh callbacks and the
 * error path, which rolls it back. A successful subscribe marks the entity, redraws the list and
 * sends a local broadcast carrying the entity.
 */
package com.bradavia.android.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bradavia.android.BaseFragment;
import com.bradavia.android.R;
import com.bradavia.android.adapter.GameSubscribleAdapter;
import com.bradavia.android.entity.BaseRespEntity;
import com.bradavia.android.entity.response.GameSubscribeEntity;
import com.bradavia.android.entity.response.GameSubscribeListEntity;
import com.bradavia.android.entity.response.GameSubscribeObjEntity;
import com.bradavia.android.entity.response.SearchHotCommonEntity;
import com.bradavia.android.entity.response.SearchHotDataEntity;
import com.bradavia.android.entity.response.SearchHotRespEntity;
import com.bradavia.android.helper.InputMethodeUtil;
import com.bradavia.android.helper.ProjectHelper;
import com.bradavia.android.widget.ClearableEditText;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.JsonHelper;
import com.renrelix.android.fw2.utils.ToastHelper;

import java.util.HashMap;
import java.util.List;

import unnamed.GameSubscribleSearchTagClickListener;
import unnamed.GameSubscribleSearchItemClickListener;

/**
 * Acts as four listeners at once: text watcher on the search box, click listener on the clear
 * button, the adapter's subscribe callback and the list's refresh listener, so every event lands
 * on the same fields.
 */
public class GameSubscribleSearchFragment extends BaseFragment implements
	TextWatcher, View.OnClickListener, GameSubscribleAdapter.OnGamesubAddListener, PullToRefreshListView.OnRefreshListener {

	// ============================================================================================================
	// Field
	// ============================================================================================================

	public static final int GAMESUB_HOTWORDS = 1000;
	/**
	 * Action code for search requests; the response also carries the query text as params[1] and
	 * the page number as params[2].
	 */
	public static final int GAMESUB_SEARCH = 1001;
	/**
	 * Action code for subscribe requests, sent with the row position and the entity as extra
	 * params.
	 */
	public static final int GAMESUB_ADD = 1002;
	
	/**
	 * Set in onAttach and used for resources and for building hot-word views, so those steps need
	 * the fragment to be attached.
	 */
	private Activity activity;
	
	private ClearableEditText searchEditText;
	private TextView clearButton;
	private ScrollView hotWordsScroll;
	private LinearLayout hotWordsContainer;
	private PullToRefreshListView resultList;
	private LinearLayout errorLayout;
	private LinearLayout loadingLayout;
	private GameSubscribleAdapter adapter;

	// 搜索系列
	private float density;
	/**
	 * Last hot-word list received; replaced on each hot-words response.
	 */
	private List<SearchHotRespEntity> searchHotList;
	/**
	 * Page of search results being requested, starting at 1; reset by new text and by pull-down,
	 * raised by footer pull, lowered when a footer request fails.
	 */
	private int page = 1;

	// 供外部监听器访问
	public static ClearableEditText getSearchEditText(GameSubscribleSearchFragment fragment) {
		return fragment.searchEditText;
	}

	public static GameSubscribleAdapter getAdapter(GameSubscribleSearchFragment fragment) {
		return fragment.adapter;
	}

	// ============================================================================================================
	// Event
	// ============================================================================================================
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The title is set before the view exists, through the hosting detail activity returned by
		// getDetailActivity.
		getDetailActivity().setDetailTitle(R.string.action_search);
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.frg_game_subscrible_search,container, false);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Hides the base fragment's global loading state; searches use this screen's own loading
		// layout instead.
		hideGlobalLoading();
		// 初始化控件
		initViews(view);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Density must be read before requestHotWords, since handleHotWords scales its padding of
		// 5 by it; e.g. density 2.0 gives 10 px top and bottom.
		density = activity.getResources().getDisplayMetrics().density;
		// 填充热词列表
		requestHotWords();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 清除搜索结果
		case R.id.tv_cleartext:
			clearSearch();
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onResponseSuccess(int statusCode, String content,
			Object... params) {
		// params[0] is the action code given to get; the remaining params depend on the action.
		int action = (Integer) params[0];
		// 1039 is the code sent by requestHotWords.
		if (action == 1039) {
			handleHotWords(content);
		} else if (action==GAMESUB_SEARCH){
			// Stale-result guard: the query sent is params[1], and the result is shown only if the
			// box still holds that text, trimmed. E.g. a response for "a" that arrives after the
			// user typed "ab" is dropped, since each keystroke fires its own request.
			if (searchEditText.getText().toString().trim().equals(params[1])) {
				handleSearchResult(content);
			}
		} else if (action==GAMESUB_ADD){
			if (handleSubscribeResult(content)){
				// Position is the second param given in subscribe. The entity is the third, so the
				// row that was subscribed is the one marked even if the list changed since.
				int position = (Integer)params[1];
				GameSubscribeEntity gamesubEntity = (GameSubscribeEntity)params[2];
				// Changes the entity object passed to subscribe, so the row holding that object
				// shows as subscribed after notifyDataSetChanged.
				gamesubEntity.setIsSubscription(1);
				adapter.notifyDataSetChanged();
				
				// Other screens can react to the new subscription by listening locally for the
				// GAME_SUBSCRIBLE action; the entity is under KEY_GAMESUB_ENTITY.
				Intent subIntent = new Intent();
				subIntent.setAction("GAME_SUBSCRIBLE");
				Bundle bundle = new Bundle();
				bundle.putParcelable("KEY_GAMESUB_ENTITY", gamesubEntity);	
				subIntent.putExtras(bundle);
				//发送已经添加的本地广播
				LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(subIntent);
			}
		}
		// The base handler still runs for every action.
		return super.onResponseSuccess(statusCode, content, params);
	}
	
	/**
	 * Returns true only when the body parses and its result code is "0"; a parse failure and any
	 * other code show the same failure toast.
	 */
	private boolean handleSubscribeResult(String result) {
		BaseRespEntity resultEntity = JsonHelper.fromJson(result,
				BaseRespEntity.class);
		if (Helper.isNull(resultEntity)) {
			ToastHelper.showToast("\u8ba2\u9605\u5931\u8d25");
			return false;
		} else {
			if ("0".equals(resultEntity.getResultCode())) {
				ToastHelper.showToast("\u8ba2\u9605\u6210\u529f");
				return true;
			} else {
				ToastHelper.showToast("\u8ba2\u9605\u5931\u8d25");
				return false;
			}
		}
	}

	@Override
	public boolean onResponseError(int statusCode, String content,
			VolleyError error, Object... params) {
		// Rolls back a failed footer load so the next footer pull asks for the same page again;
		// e.g. page 3 fails, page drops to 2, and onRefreshFooter raises it back to 3. The check
		// against params[2] skips the rollback if page has changed since that request, and the
		// page > 1 test keeps it at 1 or more.
		if ((Integer) params[0] == GAMESUB_SEARCH && (Integer) params[2] == page && page > 1) {
			page--;
		}
		return super.onResponseError(statusCode, content, error, params);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

		// Each non-blank change restarts the search at page 1 and shows the loading layout; blank
		// text restores the hot-word view and disables the clear button.
		if (Helper.isNotEmpty(s.toString().trim())) {
			clearButton.setEnabled(true);
			clearButton.setTextColor(getResources().getColor(R.color.highlight_orange));
			page = 1;
			showLoading();
			requestSearch();
		} else {
			clearButton.setEnabled(false);
			clearButton.setTextColor(getResources().getColor(R.color.text_light_gray));
			hotWordsScroll.setVisibility(View.VISIBLE);
			errorLayout.setVisibility(View.GONE);
			loadingLayout.setVisibility(View.GONE);
			resultList.setVisibility(View.GONE);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void onRefresh() {
		// Pull-down reloads from the first page with the current text.
		page = 1;
		requestSearch();
	}

	@Override
	public void onRefreshFooter() {
		// Footer pull asks for the next page; onResponseError undoes the increment if that request
		// fails.
		page++;
		requestSearch();
	}

	@Override
	public void gamesubAddListener(int position, GameSubscribeEntity gamesubEntity) {
		// Reports an event through ProjectHelper before sending the subscribe request.
		ProjectHelper.sendUMengEvent(getActivity(), "001", "游戏订阅添加");
		subscribe(position, gamesubEntity);
	}

	/**
	 * 订阅列表添加订阅
	 */
	private void subscribe(int position, GameSubscribeEntity gamesubEntity) {
		// A null entity sends nothing.
		if (!Helper.isNull(gamesubEntity)) {
			HashMap<String, String> maps = new HashMap<>();
			maps.put("a", "Subscribe");
			maps.put("m", "subscribe");
			maps.put("productsId", gamesubEntity.getProductsId());
			maps.put("forumId", gamesubEntity.getForumId());
			maps.put("subscribe", "1");
			get("http://api.appservice.example/index.php?isdrivers=1",maps,GAMESUB_ADD,position,gamesubEntity);
		}
	}
	
	/**
	 * 处理搜索列表结果
	 */
	private boolean handleSearchResult(String result) {
		// A null parse shows the server error and returns false; any parsed body returns true,
		// even when its result code is not "0".
		GameSubscribeListEntity searchResultEntity = JsonHelper.fromJson(result,GameSubscribeListEntity.class);
		if (Helper.isNull(searchResultEntity)) {
			showServerError();
			return false;
		} else {
			if ("0".equals(searchResultEntity.getResultCode())) {
				hideGlobalLoading();
			} else {
				showGlobalError();
			}
			GameSubscribeObjEntity gamesubObjEntity = searchResultEntity.getData();
			if (Helper.isNotNull(gamesubObjEntity)) {
				InputMethodeUtil.closeInputMethod(getActivity());
				List<GameSubscribeEntity> searchItems = gamesubObjEntity.getSubscribeList();
				// Page 1 replaces the list contents and switches to the result view; later pages
				// append and close the footer spinner. An empty first page shows the empty layout,
				// and an empty later page only closes the footer spinner.
				if (Helper.isNotNull(searchItems) && searchItems.size() != 0) {
					if (page == 1) {
						// 如果是第一页，那么就添加到最前面
						adapter.clearData();
						adapter.notifyDataSetChanged();
						adapter.addToHead(searchItems);
						resultList.onRefreshComplete();
						showResults();
					} else {
						// 如果不是第一页，那么就添加到尾部并刷新
						adapter.addToFoot(searchItems);
						resultList.onRefreshFooterComplete();
					}
					adapter.notifyDataSetChanged();
				} else if (page == 1) {
					resultList.onRefreshComplete();
					showEmpty();
				} else {
					resultList.onRefreshFooterComplete();
				}
				// 判断总页数
				if (adapter.getItemList().size()>=gamesubObjEntity.getPageCount()){
					resultList.hideFooterRefresh(true);
				}else {
					resultList.hideFooterRefresh(false);
					resultList.enableAutoRefreshFooter(true);
				}
			}
			return true;
		}
	}

	/**
	 * 处理搜索热词结果
	 */
	private Boolean handleHotWords(String result) {
		// A null body, data object or list shows the server error and returns false; otherwise the
		// word container is rebuilt.
		SearchHotCommonEntity hotWordsEntity = JsonHelper.fromJson(result,SearchHotCommonEntity.class);
		if (Helper.isNull(hotWordsEntity)) {
			showServerError();
			return false;
		} else {
			SearchHotDataEntity hotWordsDataEntity = hotWordsEntity.getData();
			if (Helper.isNull(hotWordsDataEntity)) {
				showServerError();
				return false;
			} else {
				// 这里需要显示热搜列表
				this.searchHotList = hotWordsDataEntity.getSearchHotList();
				if (Helper.isNull(searchHotList)) {
					showServerError();
					return false;
				} else {
					// Old word views are removed first, because onStart requests hot words each
					// time the fragment starts.
					hotWordsContainer.removeAllViews();
					for (SearchHotRespEntity searchHotEntity : searchHotList) {
						TextView textView = new TextView(activity);
						textView.setTextColor(activity.getResources().getColor(R.color.highlight_orange));
						textView.setTextSize(16);
						textView.setPadding(0, (int) (5 * density), 0,(int) (5 * density));
						textView.setGravity(Gravity.CENTER_HORIZONTAL);
						// The word goes into the tag as well as the text; each view gets its own
						// listener built with this fragment.
						textView.setTag(searchHotEntity.getSearchHotText());
						textView.setText(searchHotEntity.getSearchHotText());
						textView.setOnClickListener(new GameSubscribleSearchTagClickListener(this));
						hotWordsContainer.addView(textView);
					}
					hotWordsScroll.setVisibility(View.VISIBLE);
				}
			}
			return true;
		}
	}

	/**
	 * 刷新热词列表
	 */
	private void requestHotWords() {
		HashMap<String, String> maps = new HashMap<>();
		maps.put("m", "search");
		maps.put("a", "SearchHot");
		get("http://api.appservice.example/index.php?isdrivers=1", maps, 1039);
	}

	/**
	 * 请求结果
	 */
	private void requestSearch() {
		// The query is trimmed the same way onResponseSuccess trims the box text before comparing,
		// so the stale-result check can match.
		HashMap<String, String> maps = new HashMap<>();
		maps.put("m", "search");
		maps.put("a", "Searchkey");
		maps.put("searchType", "3");
		maps.put("search", searchEditText.getText().toString().trim());
		// The current page number is sent under the key "limit"; the query and page are also
		// passed as params[1] and params[2], read back by the stale-result check and the error
		// rollback.
		maps.put("limit",String.valueOf(page));
		get("http://api.appservice.example/index.php?isdrivers=1",maps, GAMESUB_SEARCH, maps.get("search"), page);
	}

	/**
	 * 清除搜索结果
	 */
	private void clearSearch() {
		// Emptying the box also triggers onTextChanged with blank text, which disables the clear
		// button.
		searchEditText.setText("");
		hotWordsScroll.setVisibility(View.VISIBLE);
		resultList.setVisibility(View.GONE);
		errorLayout.setVisibility(View.GONE);
		loadingLayout.setVisibility(View.GONE);
	}

	/**
	 * 初始化控件
	 */
	private void initViews(View view) {
		// 绑定控件
		searchEditText = (ClearableEditText) view.findViewById(R.id.searchEditText);
		clearButton = (TextView) view.findViewById(R.id.tv_cleartext);
		hotWordsScroll = (ScrollView) view.findViewById(R.id.scr_hotwordscontainer);
		hotWordsContainer = (LinearLayout) view.findViewById(R.id.hotWordsContainer);
		resultList = (PullToRefreshListView) view.findViewById(R.id.resultList);
		errorLayout = (LinearLayout) view.findViewById(R.id.errorLayout);
		loadingLayout = (LinearLayout) view.findViewById(R.id.loadingLayout);

		// 初始化ListView
		resultList.setOnRefreshListener(this);            //刷新监听
		resultList.enableAutoRefreshFooter(true);         //自动刷新
		// The adapter gets this fragment as its subscribe callback, so row add actions arrive in
		// gamesubAddListener.
		adapter = new GameSubscribleAdapter(getActivity(),this);
		resultList.setAdapter(adapter);
		//点击监听
		resultList.setOnItemClickListener(new GameSubscribleSearchItemClickListener(this));

		searchEditText.addTextChangedListener(this);      //添加改变监听
		clearButton.setOnClickListener(this);             //清除监听
		// The clear button starts disabled and gray, matching the blank-text state set by
		// onTextChanged.
		clearButton.setEnabled(false);
		clearButton.setTextColor(getResources().getColor(R.color.text_light_gray));
	}

	/**
	 * showLoading, showEmpty and showResults each make exactly one of the four areas visible and
	 * hide the other three.
	 */
	private void showLoading() {
		loadingLayout.setVisibility(View.VISIBLE);
		errorLayout.setVisibility(View.GONE);
		resultList.setVisibility(View.GONE);
		hotWordsScroll.setVisibility(View.GONE);
	}

	private void showEmpty() {
		errorLayout.setVisibility(View.VISIBLE);
		loadingLayout.setVisibility(View.GONE);
		resultList.setVisibility(View.GONE);
		hotWordsScroll.setVisibility(View.GONE);
	}

	private void showResults() {
		resultList.setVisibility(View.VISIBLE);
		errorLayout.setVisibility(View.GONE);
		loadingLayout.setVisibility(View.GONE);
		hotWordsScroll.setVisibility(View.GONE);
	}
}
