/*
 * Drives a game-search page: once the view exists it binds widgets and requests hot search words,
 * which become tappable text tags in a scroll view. A search request sends the trimmed input and
 * the current page number, and its response either replaces the result list (page 1) or appends to
 * it. Both requests go through the base class's get with an Integer type tag, and the base class's
 * success and error callbacks pick a parser by that tag. Separate listener classes share the page
 * field through the static accessors, setting or advancing it before calling doSearch. Each show
 * helper makes one of four panels visible and hides the other three.
 */
package com.bradavia.android.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bradavia.android.BaseFragment;
import com.bradavia.android.R;
import com.bradavia.android.adapter.SearchGameListAdapter;
import com.bradavia.android.entity.response.GameSubscribeEntity;
import com.bradavia.android.entity.response.GameSubscribeListEntity;
import com.bradavia.android.entity.response.GameSubscribeObjEntity;
import com.bradavia.android.entity.response.SearchHotCommonEntity;
import com.bradavia.android.entity.response.SearchHotDataEntity;
import com.bradavia.android.entity.response.SearchHotRespEntity;
import com.bradavia.android.helper.InputMethodeUtil;
import com.bradavia.android.helper.ProjectHelper;
import com.bradavia.android.impl.PagerFragmentImpl;
import com.bradavia.android.widget.ClearableEditText;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.JsonHelper;
import com.renrelix.android.fw2.utils.ToastHelper;

import java.util.HashMap;
import java.util.List;

import unnamed.SearchButtonClickListener;
import unnamed.SearchGameItemClickListener;
import unnamed.SearchGameTagClickListener;
import unnamed.SearchGameRefreshListener;

/**
 * Implements PagerFragmentImpl so the hosting pager can ask this page for its tab title.
 */
public class SearchGameFragment extends BaseFragment implements PagerFragmentImpl {
	private LinearLayout			loadingLayout;
	private LinearLayout			emptyLayout;
	private TextView				searchButton;
	private ClearableEditText		searchInput;
	private ScrollView				hotScrollView;
	private LinearLayout			hotTagsLayout;
	private PullToRefreshListView	resultListView;
	public SearchGameListAdapter	adapter;
	public InputMethodManager		inputMethodManager;
	List<SearchHotRespEntity>		searchHotList;
	/**
	 * One-based page number of the current search; it is sent as the "limit" parameter and decides
	 * whether results replace or extend the list.
	 */
	private int						page			= 1;			//page of search
	private int						pendingCount;
	/**
	 * Type tag passed with each search request and matched in both response callbacks.
	 */
	public static final int			GAMESUB_SEARCH	= 1001;

	// Accessors used by the listener classes
	public static int setPage(SearchGameFragment fragment, int page) {
		// Returns the value just stored so a listener can set and use it in one expression.
		fragment.page = page;
		return page;
	}

	public static ClearableEditText getSearchInput(SearchGameFragment fragment) {
		return fragment.searchInput;
	}

	public static void doSearch(SearchGameFragment fragment) {
		fragment.requestSearchResults();
	}

	public static void showLoading(SearchGameFragment fragment) {
		fragment.showLoadingLayout();
	}

	public static LinearLayout getLoadingLayout(SearchGameFragment fragment) {
		return fragment.loadingLayout;
	}

	public static PullToRefreshListView getResultListView(SearchGameFragment fragment) {
		return fragment.resultListView;
	}

	public static int getAndIncrementPage(SearchGameFragment fragment) {
		// Post-increment: returns the page in use before advancing, e.g. page 2 returns 2 and
		// leaves 3.
		return fragment.page++;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Needs an attached activity, which onCreate guarantees.
		inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.gf_search_game_fragment, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Views must be bound before the hot-word request, since its response handler writes into
		// them.
		bindViews(view);
		loadHotSearchWords();
	}

	private void bindViews(View view) {
		searchInput = (ClearableEditText) view.findViewById(R.id.gf_input);
		searchButton = (TextView) view.findViewById(R.id.gf_search_button);
		resultListView = (PullToRefreshListView) view.findViewById(R.id.gf_result);
		hotScrollView = (ScrollView) view.findViewById(R.id.gf_search_hot_layout);
		hotTagsLayout = (LinearLayout) view.findViewById(R.id.gf_search_hot_tags_layout);
		emptyLayout = (LinearLayout) view.findViewById(R.id.gf_layout_empty);
		loadingLayout = (LinearLayout) view.findViewById(R.id.gf_loading_layout);
		adapter = new SearchGameListAdapter(getActivity());
		// The footer stays hidden with auto-load off until a search response shows more results
		// exist.
		resultListView.hideFooterRefresh(true);
		resultListView.enableAutoRefreshFooter(false);
		resultListView.setRefreshAdapter(adapter);
		resultListView.setOnRefreshListener(refreshListener);
		searchButton.setOnClickListener(searchClickListener);
		resultListView.setOnRefreshListener(refreshListener);
		resultListView.setOnItemClickListener(itemClickListener);
	}

	@Override
	public String getFragmentTitle() {
		return "搜游戏";
	}

	View.OnClickListener searchClickListener = new SearchButtonClickListener(this);

	AdapterView.OnItemClickListener itemClickListener = new SearchGameItemClickListener(this);

	/**
	 * Each step needs the one before: missing envelope, data, list or display metrics shows a
	 * server error and returns false before any tag is added.
	 */
	private Boolean parseHotSearchResponse(String strResp) {
		SearchHotCommonEntity commonRes = JsonHelper.fromJson(strResp, SearchHotCommonEntity.class);
		if (Helper.isNull(commonRes)) {
			showServerError();
			return false;
		}
		SearchHotDataEntity data = commonRes.getData();
		if (Helper.isNull(data)) {
			showServerError();
			return false;
		}
		searchHotList = data.getSearchHotList();
		if (Helper.isNull(searchHotList)) {
			showServerError();
			return false;
		}
		DisplayMetrics metric;
		float scale, margin;
		/** add one clickable text view per hot search word */
		if (Helper.isNull((metric = getActivity().getResources().getDisplayMetrics()))) {
			showServerError();
			return false;
		}
		scale = metric.density;
		// Converts 5dp to pixels; at density 2.0 this gives 10px of top and bottom padding per
		// tag.
		margin = 5.0f * scale;
		for (SearchHotRespEntity searchEntity : searchHotList) {
			TextView tag = new TextView(getActivity());
			tag.setTextColor(getResources().getColor(R.color.font_orange_dark));
			tag.setTextSize(16.0f);
			tag.setPadding(0, (int) margin, 0, (int) margin);
			tag.setGravity(Gravity.CENTER_HORIZONTAL);
			// The word is kept as the view tag so the shared click listener can read it from the
			// clicked view.
			tag.setTag(searchEntity.getSearchHotText());
			tag.setText(searchEntity.getSearchHotText());
			tag.setOnClickListener(new SearchGameTagClickListener(this));
			hotTagsLayout.addView(tag);
		}
		hotScrollView.setVisibility(View.VISIBLE);
		return true;
	}

	private boolean parseSearchResultResponse(String strResp) {
		GameSubscribeListEntity commonRes = JsonHelper.fromJson(strResp, GameSubscribeListEntity.class);
		if (Helper.isNull(commonRes)) {
			showServerError();
			return false;
		}
		// A result code other than "0" shows the global error, yet parsing still goes on.
		if ("0".equals(commonRes.getResultCode())) {
			hideGlobalLoading();
		} else {
			showGlobalError();
		}
		GameSubscribeObjEntity data = commonRes.getData();
		// With no data object the list and footer are left as they were.
		if (Helper.isNull(data)) { return true; }
		InputMethodeUtil.closeInputMethod(getActivity());
		List<GameSubscribeEntity> list = data.getSubscribeList();
		// An empty first page shows the empty panel; an empty later page changes nothing, so
		// earlier results stay.
		if (Helper.isNull(list) || list.size() == 0) {
			if (page == 1) {
				showEmptyLayout();
			}
		} else {
			if (page == 1) {
				// Page 1 replaces the old results and closes the pull-down spinner.
				adapter.clearData();
				adapter.notifyDataSetChanged();
				adapter.addToHead(list);
				resultListView.onRefreshComplete();
				showResultList();
			} else {
				// Later pages append and close the footer spinner.
				adapter.addToFoot(list);
				resultListView.onRefreshFooterComplete();
			}
			adapter.notifyDataSetChanged();
		}
		// Compares loaded item count with pageCount: 20 items against 20 hides the footer; 10
		// against 20 shows it and turns on auto-load.
		if (adapter.getItemList().size() >= data.getPageCount()) {
			resultListView.hideFooterRefresh(true);
		} else {
			resultListView.hideFooterRefresh(false);
			resultListView.enableAutoRefreshFooter(true);
		}
		return true;
	}

	private PullToRefreshListView.OnRefreshListener refreshListener = new SearchGameRefreshListener(
																									this);

	@Override
	public boolean onResponseSuccess(int requestId, String strObj, java.lang.Object... args) {
		// The type tag arrives as the first extra argument; with none it is 0 and matches neither
		// branch.
		int type = (args.length == 0 ? 0 : (Integer) args[0]);
		// Tag sent by loadHotSearchWords.
		if (type == 1039) {
			parseHotSearchResponse(strObj);
		}
		if (type == GAMESUB_SEARCH) {
			parseSearchResultResponse(strObj);
		}
		// Loading indicators are cleared whatever the tag.
		hideGlobalLoading();
		loadingLayout.setVisibility(View.GONE);
		return true;
	}

	@Override
	public boolean onResponseError(int requestId, String strObj, VolleyError error, java.lang.Object... args) {
		int type = (args.length == 0 ? 0 : (Integer) args[0]);
		if (type == GAMESUB_SEARCH) {
			// For a failed follow-up page the counter steps back, e.g. a failed page 3 sets page
			// to 2 and closes the footer spinner; a failed first page closes the pull-down spinner
			// instead.
			if (page > 1) {
				page--;
				resultListView.onRefreshFooterComplete();
			} else {
				resultListView.onRefreshComplete();
			}
		}
		hideGlobalLoading();
		loadingLayout.setVisibility(View.GONE);
		ToastHelper.showToast(R.string.hint_server_error);
		return true;
	}

	@Override
	public void globalReload() {
		super.globalReload();
	}

	private void loadHotSearchWords() {
		HashMap<String, String> requestMap = new HashMap<String, String>();
		requestMap.put("m", "search");
		requestMap.put("a", "SearchHot");
		get("http://api.example/index.php?isdrivers=1", requestMap, Integer.valueOf(1039));
	}

	private void requestSearchResults() {
		HashMap<String, String> requestMap = new HashMap<String, String>();
		requestMap.put("m", "search");
		requestMap.put("a", "Searchkey");
		requestMap.put("searchType", "3");
		// Surrounding whitespace is removed from the query; the page number goes out as "limit".
		requestMap.put("search", searchInput.getText().toString().trim());
		requestMap.put("limit", String.valueOf(page));
		get("http://api.example/index.php?isdrivers=1", requestMap, Integer.valueOf(GAMESUB_SEARCH));
		// Passes an event code and label to ProjectHelper after each search request is sent.
		ProjectHelper.sendUMengEvent(getActivity(), "001", "搜索-游戏");
	}

	private void showLoadingLayout() {
		loadingLayout.setVisibility(View.VISIBLE);
		emptyLayout.setVisibility(View.GONE);
		resultListView.setVisibility(View.GONE);
		hotScrollView.setVisibility(View.GONE);
	}

	private void showEmptyLayout() {
		emptyLayout.setVisibility(View.VISIBLE);
		loadingLayout.setVisibility(View.GONE);
		resultListView.setVisibility(View.GONE);
		hotScrollView.setVisibility(View.GONE);
	}

	private void showResultList() {
		resultListView.setVisibility(View.VISIBLE);
		emptyLayout.setVisibility(View.GONE);
		loadingLayout.setVisibility(View.GONE);
		hotScrollView.setVisibility(View.GONE);
	}
}
