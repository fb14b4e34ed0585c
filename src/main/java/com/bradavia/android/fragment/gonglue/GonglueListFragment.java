/*
 * Lists strategy articles for one game under a header that shows the game's icon, name, tags, size
 * and an install/open button. Each onResume resets paging and requests page 0 with tag 10001. That
 * reply rebuilds the adapter, binds the header, may insert an ad slot and replaces the list;
 * replies tagged 10002 append the next page at the footer. Paging state is exposed through static
 * accessors to GonglueListRefreshListener and GonglueListItemClickListener, which request further
 * pages and handle taps on rows. Pages hold 20 items, and footer auto-loading is turned on only
 * when the first page comes back full.
 */
package com.bradavia.android.fragment.gonglue;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bradavia.android.BaseFragment;
import com.bradavia.android.R;
import com.bradavia.android.adapter.GameGonglueListAdapter;
import com.bradavia.android.app.ProjectApplication;
import com.bradavia.android.constants.SmpConstants;
import com.bradavia.android.entity.response.ArticlListEntity;
import com.bradavia.android.entity.response.RecommendEntity;
import com.bradavia.android.entity.response.gamehome.AppDetailEntity;
import com.bradavia.android.entity.response.gamehome.GameHomeDataEntity;
import com.bradavia.android.entity.response.gamehome.GameHomeEntity;
import com.bradavia.android.entity.response.gamehome.TagListEntity;
import com.bradavia.android.fragment.SearchFragment;
import com.bradavia.android.helper.IsGameHelper;
import com.bradavia.android.helper.ProjectHelper;
import com.bradavia.android.helper.SpmAgentHelper;
import com.bradavia.android.helper.SpmHelper;
import com.bradavia.android.widget.RoundAngleImageView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.JsonHelper;
import com.renrelix.android.fw2.utils.PreferencesHelper;

import java.util.HashMap;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

import unnamed.GonglueListItemClickListener;
import unnamed.GonglueListRefreshListener;

/**
 * 游戏攻略列表
 */
public class GonglueListFragment extends BaseFragment {
	/** 页面参数 */
	private int pageIndex = 0;
	/**
	 * Replaced by each reply; after a first-page reply it may contain a null at index 4 that marks
	 * the ad slot.
	 */
	private List<ArticlListEntity> articleList;
	/**
	 * Read from the "KEY_FORUM_PRODUCT_ID" argument and sent with every page request.
	 */
	private String productId;
	/** 是否已安装 */
	private boolean installed = false;
	/**
	 * 总页数
	 */
	private int pageTotal = 0;
	/**
	 * 广告位信息
	 */
	private RecommendEntity footAd = null;
	private LinearLayout emptyLayout;
	private AppDetailEntity appDetail;
	private String packName;
	private List<TagListEntity> tagList;
	private GameGonglueListAdapter listAdapter;
	/** 视图 */
	private PullToRefreshListView listView;
	private FinalBitmap imageLoader;

	/** 头部视图 */
	private LinearLayout tagContainer;
	private RoundAngleImageView appIcon;
	private TextView appNameView;
	private TextView appSizeView;
	private Button downloadButton;

	// 供监听类访问
	public static int incrementPageIndex(GonglueListFragment fragment) {
		// Post-increment returns the old value: with pageIndex 0 it returns 0 and leaves the field
		// at 1.
		return fragment.pageIndex++;
	}

	/**
	 * Returns the value passed in, not the previous one.
	 */
	public static int setPageIndex(GonglueListFragment fragment, int pageIndex) {
		fragment.pageIndex = pageIndex;
		return pageIndex;
	}

	public static int getPageIndex(GonglueListFragment fragment) {
		return fragment.pageIndex;
	}

	public static void requestArticles(GonglueListFragment fragment, int type) {
		fragment.loadArticles(type);
	}

	public static int getPageTotal(GonglueListFragment fragment) {
		return fragment.pageTotal;
	}

	public static PullToRefreshListView getListView(GonglueListFragment fragment) {
		return fragment.listView;
	}

	/**
	 * The raw list as last received, so it may include the null ad slot.
	 */
	public static List getArticleList(GonglueListFragment fragment) {
		return fragment.articleList;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (Helper.isNotNull(getArguments())) {
			productId = getArguments().getString("KEY_FORUM_PRODUCT_ID");
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_gonglue, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Sets the title only when the fragment is attached to a detail activity.
		if (Helper.isNotNull(getDetailActivity())) {
			getDetailActivity().setDetailTitle(R.string.GAME_GONGLUE_LIST_TITLE);
		}
		initViews(view);
	}

	/** 初始化布局 */
	private void initViews(View view) {
		imageLoader = ProjectApplication.getsFinalBitmap();
		imageLoader.configLoadfailImage(R.drawable.s_default_horizontal);
		emptyLayout = (LinearLayout) view.findViewById(R.id.fragment_gonglue_empty_layout);
		listView = (PullToRefreshListView) view.findViewById(R.id.fragment_gonglue_listview);
		// The footer stays hidden, with no auto-load, until a first page arrives with 20 or more
		// items.
		listView.hideFooterRefresh(true);
		listView.enableAutoRefreshFooter(false);
		// The header is added once here; the adapter is replaced later on each first-page reply.
		View headerView = createHeaderView();
		if (Helper.isNotNull(headerView)) {
			listView.addHeaderView(headerView);
		}
		listView.setOnRefreshListener(refreshListener);
		listView.setOnItemClickListener(itemClickListener);

	}

	private View createHeaderView() {
		View view = null;
		// Without an activity no header is built, and initViews skips addHeaderView.
		if (Helper.isNull(getActivity())) {
			return null;
		} else {
			// Inflated with no parent because the list adds it as a header view.
			view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_gonglue_header, null);
			tagContainer = (LinearLayout) view.findViewById(R.id.include_forum_list_product_tag_container);
			appIcon = (RoundAngleImageView) view.findViewById(R.id.include_forum_list_product_icon);
			appNameView = (TextView) view.findViewById(R.id.include_forum_list_detail_product_text);
			appSizeView = (TextView) view.findViewById(R.id.include_forum_list_product_size);
			downloadButton = (Button) view.findViewById(R.id.include_forum_list_detail_product_download);
		}
		return view;
	}

	/** 绑定产品详情 */
	private void bindAppDetail() {
		// If the reply has no app detail, the header keeps whatever it showed before.
		if (Helper.isNull(appDetail)) {
			return;
		}
		imageLoader.display(appIcon, appDetail.getIconUrl());
		appNameView.setText(appDetail.getName());
		tagList = appDetail.getTagListEntityList();
		LinearLayout.LayoutParams linearLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
		linearLayout.setMargins(0, 0, 5, 0);
		// Old tag views are removed first, since this runs on every first-page reply and would
		// otherwise add duplicates.
		tagContainer.removeAllViews();
		if (Helper.isNotNull(tagList) && Helper.isNotEmpty(tagList)) {

			LinearLayout DetailTagView;
			for (TagListEntity tagEntity : tagList) {
				// One tag view is inflated per tag entry.
				DetailTagView = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.common_tag_btn, null);
				TextView textView = (TextView) DetailTagView.findViewById(R.id.common_tag_btn);
				textView.setText(tagEntity.getTagName());
				tagContainer.addView(DetailTagView);
			}
		}
		packName = appDetail.getPackName();
		if (Helper.isNotNull(packName) && Helper.isNotEmpty(packName)) {
			// An installed package shows the open background; otherwise the download background is
			// shown.
			if (IsGameHelper.isAppExiest(getActivity(), packName)) {
				downloadButton.setBackgroundResource(R.drawable.g_game_dw_open);
				installed = true;
			} else {
				downloadButton.setBackgroundResource(R.drawable.g_game_dw_download);
				installed = false;
			}
		}

		// The size from the entity is shown with an "MB" suffix.
		appSizeView.setText(appDetail.getSize() + "MB");
	}

	/**
	 * Both listeners are created with the fragment itself and reach its private state only through
	 * the static accessors above.
	 */
	PullToRefreshListView.OnRefreshListener refreshListener = new GonglueListRefreshListener(this);
	AdapterView.OnItemClickListener itemClickListener = new GonglueListItemClickListener(this);

	/** 请求成功 */
	@Override
	public boolean onResponseSuccess(int method, String result, Object... exParams) {
		int type = 0;
		if (exParams.length != 0) {
			// The tag passed to get in loadArticles; 0 when no extra is present.
			type = (Integer) exParams[0];
		}

		GameHomeEntity entity = JsonHelper.fromJson(result, GameHomeEntity.class);
		if (Helper.isNull(entity)) {
			showGlobalError();
			return false;
		}
		GameHomeDataEntity data = entity.getData();
		if (Helper.isNull(data)) {
			showGlobalError();
			return false;
		}
		// Updated for every reply type before the branches below.
		pageTotal = data.getPageTotal();

		articleList = data.getArticleList();
		if (type == 10001 && Helper.isNotNull(getActivity())) {
			appDetail = data.getAppDetail();
			// Each first-page reply creates a fresh adapter and installs it on the list.
			listAdapter = new GameGonglueListAdapter(getActivity(), listView);
			listView.setRefreshAdapter(listAdapter);
			bindAppDetail();
			footAd = data.getFootAd();
			if (Helper.isNotNull(articleList) && articleList.size() > 0) {
				// 在第四条数据位置插入广告展位
				if (ProjectHelper.close48Hours(4) && articleList.size() >= 4) {
					if (Helper.isNotNull(footAd) && Helper.isNotNull(footAd)) {
						// The adapter receives the ad entity, and the null element marks where it
						// appears.
						listAdapter.setmRecommendEntity(footAd);
						listAdapter.notifyDataSetChanged();
						articleList.add(4, null);
					}
					
				}
				// Compared against the PageSize of 20 used in loadArticles; the count includes the
				// ad slot if one was inserted.
				if (articleList.size() < 20) {
					listView.hideFooterRefresh(true);
					listView.enableAutoRefreshFooter(false);
				} else {
					listView.hideFooterRefresh(false);
					listView.enableAutoRefreshFooter(true);
				}
				// Clearing before addItemsToHead replaces the list instead of stacking a second
				// copy on each resume.
				listView.getRefreshAdapter().getItemList().clear();
				listView.addItemsToHead(articleList);
				listAdapter.notifyDataSetChanged();
				emptyLayout.setVisibility(View.GONE);
			} else {
				
				emptyLayout.setVisibility(View.VISIBLE);
			}
		} else if (type == 10002 && Helper.isNotNull(getActivity())) {
			
			// Later pages are appended as received, without an ad slot.
			listView.addItemsToFoot(articleList);
		}
		// Hides the loading view for every reply type and returns true without calling super.
		hideGlobalLoading();
		return true;
	}

	@Override
	public boolean onResponseError(int method, String result, VolleyError error, Object... exParams) {
		return super.onResponseError(method, result, error, exParams);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.table_menu, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// 搜索
		case R.id.actionbar_search:
			// Opens SearchFragment in a detail activity, then still calls super.
			ProjectHelper.switchToDetailActivity(getActivity(), SearchFragment.class.getName(), null);
			break;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	private void loadArticles(int type) {
		HashMap<String, String> requestParams = new HashMap<>();
		// Sends the current page as text, for example "0" right after onResume.
		requestParams.put("PageIndex", pageIndex + "");
		requestParams.put("PageSize", "20");
		requestParams.put("productId", productId);
		String url = "http://api.example/app/GameArticleList?isdrivers=1";
		get(url, requestParams, type);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Every resume goes back to page 0, so returning to the screen reloads the first page and
		// replaces the list.
		pageIndex = 0;
		loadArticles(10001);
		SpmAgentHelper.getCreateDate(this.getClass().getSimpleName());
	}
	  
    @Override
    public void onPause() {
        super.onPause();

        
        // SPM日志：
        SpmAgentHelper.getEndDate(this.getClass().getSimpleName());
        // Records leaving the list: the source comes from preferences (default "0"), the target is
        // SMP_ARTICLE_LIST, and the argument id is empty.
        SpmHelper.saveSpm(
                getActivity(), 
                this.getClass().getSimpleName(), 
                "0", 
                "", 
                "", 
                SpmAgentHelper.getEventSource(
                        PreferencesHelper.getInstance().getString("KEY_SOURCE_LANMU", "0"), 
                        PreferencesHelper.getInstance().getString("KEY_SOURCE_PINDAO", "0")), 
                SpmAgentHelper.getTargetSource(
                        SmpConstants.LANMU.SMP_ARTICLE_LIST), 
                SpmAgentHelper.getEventArgument("", "", "", "0"));
       
    }


	@Override
	public void globalReload() {
		super.globalReload();
	}

}
