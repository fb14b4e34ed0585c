/*
 * Shows gift-pack search results for one keyword in a pull-to-refresh list and pages through them.
 * onCreate reads the keyword from the "search" argument. onViewCreated binds the views and, when a
 * keyword is present, calls loadPage, which sends the keyword and mPageNum in a GET request tagged
 * 10001 (replace) or 10002 (append). onResponseSuccess parses the reply and uses the page total to
 * turn the auto-loading footer on or off. It then either clears the list and puts the items at the
 * head or adds them at the foot. Pull-down resets mPageNum to 1, pull-up advances it, and the
 * static accessors expose the fields and the page counter to outside callers.
 */
package com.bradavia.android.fragment.gift;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradavia.android.BaseFragment;
import com.bradavia.android.R;
import com.bradavia.android.adapter.ForumGiftSearchAdater;
import com.bradavia.android.app.ProjectApplication;
import com.bradavia.android.entity.response.CommonEntity;
import com.bradavia.android.entity.response.DataEntity;
import com.bradavia.android.entity.response.GiftRecommendRespEntity;
import com.bradavia.android.impl.PagerFragmentImpl;
import com.bradavia.android.widget.ClearableEditText;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.JsonHelper;
import com.renrelix.android.fw2.utils.ProgressDialogHelper;
import com.renrelix.android.fw2.utils.ResourceHelper;

import java.util.HashMap;
import java.util.List;

public class GiftSearchFragment extends BaseFragment implements PagerFragmentImpl {

	private PullToRefreshListView		listView;
	private ForumGiftSearchAdater		adapter;

	/**
	 * Page count from the last 10001 reply; 10002 replies leave it unchanged, and pull-up stops
	 * once mPageNum - 1 reaches it.
	 */
	private int							pageTotal;
	private LinearLayout				emptyLayout;
	private LinearLayout				loadingLayout;
	/**
	 * Holds only the items of the most recent reply; the accumulated rows live in the list view's
	 * adapter.
	 */
	private List<GiftRecommendRespEntity> giftList;
	private ClearableEditText			searchInput;
	private TextView					searchButton;
	/**
	 * Keyword sent as PackName; it is set from the "search" argument or by setKeyword, and every
	 * refresh, load-more and globalReload reuses it.
	 */
	private String						searchKey;
	public InputMethodManager			inputMethodManager;
	private RelativeLayout				tipLayout;
	private MenuItem					menuItem;

	public static PullToRefreshListView getListView(GiftSearchFragment fragment) {
		return fragment.listView;
	}

	public static RelativeLayout getHistoryView(GiftSearchFragment fragment) {
		return fragment.tipLayout;
	}

	public static LinearLayout getHotWordView(GiftSearchFragment fragment) {
		return fragment.emptyLayout;
	}

	public static LinearLayout getLoadingView(GiftSearchFragment fragment) {
		return fragment.loadingLayout;
	}

	public static ClearableEditText getSearchEditText(GiftSearchFragment fragment) {
		return fragment.searchInput;
	}

	public static String getKeyword(GiftSearchFragment fragment) {
		return fragment.searchKey;
	}

	public static String setKeyword(GiftSearchFragment fragment, String searchKey) {
		fragment.searchKey = searchKey;
		return searchKey;
	}

	public static void requestSearch(GiftSearchFragment fragment, int mode, String searchName) {
		fragment.loadPage(mode, searchName);
	}

	/**
	 * Fixed codes: 0 for search and refresh and 1 for load more, matching loadPage, where 0
	 * replaces the list and any other value appends.
	 */
	public static int getSearchMode(GiftSearchFragment fragment) {
		return 0;
	}

	public static int getRefreshMode(GiftSearchFragment fragment) {
		return 0;
	}

	public static int getLoadMoreMode(GiftSearchFragment fragment) {
		return 1;
	}

	public static int getPageIndex(GiftSearchFragment fragment) {
		return fragment.mPageNum;
	}

	public static int getCurrentPage(GiftSearchFragment fragment) {
		return fragment.mPageNum;
	}

	public static int setPageIndex(GiftSearchFragment fragment, int pageIndex) {
		fragment.mPageNum = pageIndex;
		return pageIndex;
	}

	/**
	 * Post-increment returns the index before the step: with mPageNum at 2 the caller gets 2 and
	 * the field becomes 3.
	 */
	public static int increasePageIndex(GiftSearchFragment fragment) {
		return fragment.mPageNum++;
	}

	public static int getPageCount(GiftSearchFragment fragment) {
		return fragment.pageTotal;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		// getArguments() must be non-null here; a missing "search" key leaves searchKey null,
		// which skips both the title change and the first load.
		searchKey = getArguments().getString("search");
		if (Helper.isNotNull(searchKey)) {
			getDetailActivity().setDetailTitle(R.string.misc_gift_search);
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Sets the whole soft input mode value, replacing the ADJUST_PAN value set in onCreate, so
		// the keyboard starts hidden when the view is built.
		getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		return inflater.inflate(R.layout.fragment_forumriji_search, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initViews(view);
		// Without a keyword no request is made, and the global loading view is hidden so the bare
		// search screen shows.
		if (Helper.isNotNull(searchKey)) {
			loadPage(mPageNum, searchKey);
		} else {
			hideGlobalLoading();
		}
	}

	private void initViews(View view) {
		listView = (PullToRefreshListView) view.findViewById(R.id.list);
		emptyLayout = (LinearLayout) view.findViewById(R.id.empty);
		loadingLayout = (LinearLayout) view.findViewById(R.id.loading);
		// The footer starts hidden and not auto-loading; only a 10001 reply with more than one
		// page turns it on.
		listView.hideFooterRefresh(true);
		listView.enableAutoRefreshFooter(false);

		listView.getRefreshableView().setHeaderDividersEnabled(false);

		searchButton = (TextView) view.findViewById(R.id.search_btn);
		searchInput = (ClearableEditText) view.findViewById(R.id.serach_input);
		searchButton.setOnClickListener(clickListener);
		// Clicks on the input reach the same listener, but its switch only acts on search_btn.
		searchInput.setOnClickListener(clickListener);

		adapter = new ForumGiftSearchAdater(getActivity(), ProjectApplication.getsFinalBitmap());
		listView.setRefreshAdapter(adapter);
		listView.setOnRefreshListener(refreshListener);
	}

	@Override
	public boolean onResponseSuccess(int requestCode, String response, Object... obj) {
		boolean handled = false;
		int responseType = 0;
		// The request tag given to get comes back as obj[0]; with no extras responseType stays 0,
		// neither branch below runs, and the method still hides loading and returns true.
		if (obj.length != 0) {
			responseType = (Integer) obj[0];
		}

		CommonEntity entity = JsonHelper.fromJson(response, CommonEntity.class);
		// A failed parse or missing data shows the server error, closes any progress dialog and
		// returns false.
		if (Helper.isNull(entity)) {
			showServerError();
			ProgressDialogHelper.dismissProgressDialog();
			return handled;
		}

		DataEntity ListData = entity.getData();
		if (Helper.isNull(ListData)) {
			showServerError();
			ProgressDialogHelper.dismissProgressDialog();
			return handled;
		}

		if (responseType == 10001) {
			loadingLayout.setVisibility(View.GONE);

			pageTotal = ListData.getPageTotal();// 一共多少页
			giftList = ListData.getRecommendGift();// 礼包

			if (Helper.isNull(giftList)) {
				showServerError();
				ProgressDialogHelper.dismissProgressDialog();
				return handled;
			}

			if (giftList.size() > 0) {
				emptyLayout.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
			} else {
				emptyLayout.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
			}

			// A fresh adapter is attached before the items are added, so rows from earlier pages
			// are gone before the clear below runs.
			this.adapter = new ForumGiftSearchAdater(this.getActivity(), ProjectApplication.getsFinalBitmap());
			listView.setRefreshAdapter(adapter);
			adapter.notifyDataSetChanged();

			// Example: a pageTotal of 3 shows the auto-loading footer, while 1 or 0 keeps it
			// hidden.
			if (pageTotal > 1) {
				listView.hideFooterRefresh(false);
				listView.enableAutoRefreshFooter(true);
			} else {
				listView.hideFooterRefresh(true);
				listView.enableAutoRefreshFooter(false);
			}
		} else if (responseType == 10002) {

			giftList = ListData.getRecommendGift();// 礼包

			if (Helper.isNull(giftList)) {
				showServerError();
				ProgressDialogHelper.dismissProgressDialog();
				return handled;
			}
		}
		// 10001 replaces the whole list with this page and 10002 appends to the rows already
		// shown; any other code leaves the list unchanged.
		switch (responseType) {
		case 10001:
			listView.getRefreshAdapter().getItemList().clear();
			listView.addItemsToHead(giftList);
			break;
		case 10002:
			listView.addItemsToFoot(giftList);
			break;
		}
		hideGlobalLoading();
		return true;
	}

	/**
	 * mode only picks the response code (0 replaces, anything else appends). The page sent is
	 * always mPageNum.
	 */
	private void loadPage(int mode, String searchName) {
		HashMap<String, String> params = new HashMap<String, String>();

		params.put("PackName", searchName);
		params.put("PageNum", mPageNum + "");

		if (mode == 0) {
			this.get("http://card.example/app/BbsSearchPackList?isdrivers=1", params, 10001);
		} else {
			this.get("http://card.example/app/BbsSearchPackList?isdrivers=1", params, 10002);
		}

	}

	// 搜索
	View.OnClickListener	clickListener	= new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											switch (v.getId()) {
											case R.id.search_btn:
												getActivity().startSearch(null, false, null, false);
												break;
											}
										}
									};

	private PullToRefreshListView.OnRefreshListener	refreshListener	= new PullToRefreshListView.OnRefreshListener() {
																		// 顶部刷新
																		@Override
																		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
																			// Pull-down always restarts from page 1 and replaces
																			// the list; onRefreshFinished(true) is called right
																			// after the request is sent, not when the reply
																			// arrives.
																			mPageNum = 1;
																			loadPage(0, searchKey);
																			listView.onRefreshFinished(true);
																		}

																		// 底部刷新
																		@Override
																		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
																			// The counter advances before the check: with
																			// pageTotal 3 and mPageNum 3 it becomes 4, 4 - 1 >=
																			// 3, and loading stops with onRefreshFinished(false)
																			// while the counter keeps the raised value.
																			mPageNum++;
																			if ((mPageNum - 1) >= pageTotal) {
																				listView.onRefreshFinished(false);
																				return;
																			}

																			loadPage(1, searchKey);
																			listView.onRefreshFinished(true);
																		}

																		@Override
																		public void onPullToShowPullUpText(PullToRefreshBase<ListView> refreshView) {
																			int totalCount = adapter.getCount();
																			// Ceiling division of the row count by mItemSize
																			// gives the number of pages shown; for example, 45
																			// rows with mItemSize 20 give (45 + 19) / 20 = 3,
																			// and with pageTotal 3 the footer shows the no-more
																			// text.
																			int currentPage = (totalCount + mItemSize - 1) / mItemSize;
																			if (currentPage >= pageTotal) {
																				listView.getFooterTextView().setText(ResourceHelper.getString(R.string.misc_nomore));
																			} else {
																				listView.getFooterTextView().setText(ResourceHelper.getString(R.string.list_refresh_foot_idle_text));
																			}
																		}

																	};

	@Override
	public void globalReload() {
		super.globalReload();
		// Reloads in replace mode at the current mPageNum, because loadPage does not reset the
		// counter.
		loadPage(0, searchKey);
	}

	@Override
	public String getFragmentTitle() {
		return ResourceHelper.getString(R.string.misc_recommend_lib);
	}
}
