/*
 * Shows a pull-to-refresh article list whose header holds a game-tag grid and four ad images, all
 * filled from one paged endpoint with 20 items per page. A response with action 10001 fills the
 * header and replaces the list, and one with action 10002 appends articles to the foot. pageIndex
 * and pageTotal are kept here. Refresh, article, ad and tag clicks are handled by listener objects
 * built with this fragment, which reach its private state through the static accessors.
 */
package com.bradavia.android.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.volley.VolleyError;
import com.bradavia.android.BaseFragment;
import com.bradavia.android.R;
import com.bradavia.android.activity.DetailFragmentActivity;
import com.bradavia.android.adapter.JinghuaArticleListAdapter;
import com.bradavia.android.adapter.JinghuaGameTagAdapter;
import com.bradavia.android.app.ProjectApplication;
import com.bradavia.android.entity.response.ArticlListEntity;
import com.bradavia.android.entity.response.JinghuaDataEntity;
import com.bradavia.android.entity.response.JinghuaEntity;
import com.bradavia.android.entity.response.JinghuaGameTagEntity;
import com.bradavia.android.entity.response.RecommendEntity;
import com.bradavia.android.helper.ProjectHelper;
import com.bradavia.android.widget.NonScrollableGridView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.JsonHelper;
import com.renrelix.android.fw2.utils.ResourceHelper;

import java.util.HashMap;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

import unnamed.JingHuaGameTagClickListener;
import unnamed.JingHuaArticleClickListener;
import unnamed.JingHuaAdClickListener;
import unnamed.JingHuaRefreshListener;

public class JingHuaPagerFragment extends BaseFragment {

	// ============================================================================================================
	// Field
	// ============================================================================================================

	private FinalBitmap bitmapLoader;
	private PullToRefreshListView listView;
	private JinghuaGameTagAdapter gameTagAdapter;
	private JinghuaArticleListAdapter articleAdapter;
	private NonScrollableGridView gameTagGrid;
	private LinearLayout adLayout;
	/**
	 * Ad 1 is a wide banner and ads 2 to 4 are square tiles, sized in createHeaderView.
	 */
	private ImageView adImage1, adImage2, adImage3, adImage4;

	private List<JinghuaGameTagEntity> gameTags;
	private List<RecommendEntity> adList;
	private List<ArticlListEntity> articles;

	/**
	 * Zero-based page index sent as PageIndex; globalReload resets it to 0.
	 */
	private int pageIndex = 0;
	/**
	 * Value from the latest successful response, exposed to listeners through getPageTotal.
	 */
	private int pageTotal;

	// 供外部监听器访问
	public static int setPageIndex(JingHuaPagerFragment fragment, int pageIndex) {
		fragment.pageIndex = pageIndex;
		// Returns the value just stored.
		return pageIndex;
	}

	public static List getGameTags(JingHuaPagerFragment fragment) {
		return fragment.gameTags;
	}

	public static void performOpenRecommend(JingHuaPagerFragment fragment, RecommendEntity recommendEntity) {
		fragment.openRecommend(recommendEntity);
	}

	public static PullToRefreshListView getListView(JingHuaPagerFragment fragment) {
		return fragment.listView;
	}

	public static void performRequestPage(JingHuaPagerFragment fragment, int requestCode) {
		fragment.requestPage(requestCode);
	}

	public static List getAdList(JingHuaPagerFragment fragment) {
		return fragment.adList;
	}

	public static int incrementPageIndex(JingHuaPagerFragment fragment) {
		// Post-increment returns the old value, e.g. 2 when the index goes from 2 to 3.
		return fragment.pageIndex++;
	}

	public static int getPageIndex(JingHuaPagerFragment fragment) {
		return fragment.pageIndex;
	}

	public static int getPageTotal(JingHuaPagerFragment fragment) {
		return fragment.pageTotal;
	}

	// ============================================================================================================
	// Events
	// ============================================================================================================
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title is set only when hosted in a DetailFragmentActivity; other hosts keep their
		// own title.
		if (getActivity() instanceof DetailFragmentActivity) {
			getDetailActivity().setDetailTitle(
					ResourceHelper.getString(R.string.title_jinghua));
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.frg_paper_games,
				container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initViews(view);
		// The first page is requested with action 10001, which also fills the header.
		requestPage(10001);
	}

	// ============================================================================================================
	// Method
	// ============================================================================================================

	/**
	 * 初始化控件
	 */
	private void initViews(View view) {
		bitmapLoader = ProjectApplication.getsFinalBitmap();

		// 初始化列表
		listView = (PullToRefreshListView) view
				.findViewById(R.id.pullToRefreshListView);

		// The header is added before the adapter is set, which older Android ListView versions
		// require; when no activity is attached the header is null and is not added.
		View headerView = createHeaderView();
		if (Helper.isNotNull(headerView)) {
			listView.addHeaderView(headerView);
		}

		articleAdapter = new JinghuaArticleListAdapter(getActivity(), listView);
		listView.setRefreshAdapter(articleAdapter);

		// The listener fields are created when the fragment is constructed, so they already exist
		// here.
		listView.setOnRefreshListener(refreshListener);

		listView.setOnItemClickListener(listItemClickListener);
	}

	/**
	 * 下拉刷新监听
	 */
	PullToRefreshListView.OnRefreshListener refreshListener = new JingHuaRefreshListener(this);

	/**
	 * 列表项点击监听
	 */
	AdapterView.OnItemClickListener listItemClickListener = new JingHuaArticleClickListener(this);

	/**
	 * 广告点击监听
	 */
	View.OnClickListener adClickListener = new JingHuaAdClickListener(this);

	/**
	 * 游戏分类点击监听
	 */
	private AdapterView.OnItemClickListener gridItemClickListener = new JingHuaGameTagClickListener(this);

	/**
	 * Hot card put at index 3 by fillArticles when not null.
	 */
	RecommendEntity recommendEntity = null;

	@Override
	public boolean onResponseSuccess(int statusCode, String content,
			Object... params) {
		boolean isHandled = false;

		int action = 0;
		// Without params the action stays 0, so only pageTotal is stored and loading is hidden.
		if (params.length != 0) {
			action = (Integer) params[0];
		}
		// Both actions share one parse; a null body or data shows the server error and returns
		// false without calling the base handler.
		JinghuaEntity jinghuaResultEntity = JsonHelper.fromJson(content,JinghuaEntity.class);
		if (Helper.isNull(jinghuaResultEntity)) {
			showServerError();
		} else {
			JinghuaDataEntity jingHuaDataEntity = jinghuaResultEntity.getData();
			if (Helper.isNull(jingHuaDataEntity)) {
				showServerError();
			} else {
				pageTotal = jingHuaDataEntity.getPageTotal();
				if (action == 10001) {
					// 填充分类
					gameTags = jingHuaDataEntity.getGameTagEntityList();
					// The grid shows only with two or more tags.
					if (gameTags.size() > 1) {
						gameTagGrid.setVisibility(View.VISIBLE);
						gameTagAdapter = new JinghuaGameTagAdapter(
								getActivity(), gameTags);
						gameTagGrid.setAdapter(gameTagAdapter);
					} else {
						gameTagGrid.setVisibility(View.GONE);
					}
					// 填充广告
					adList = jingHuaDataEntity.getAdList();
					fillAdImages();
					// 填充帖子
					articles = jingHuaDataEntity.getArticlListEntityList();
					fillArticles();
				} else if (action == 10002) {
					articles = jingHuaDataEntity.getArticlListEntityList();
					// Appended after the current items; the header is left as it is.
					listView.addItemsToFoot(articles);
				}
				hideGlobalLoading();
				isHandled = true;
			}
		}
		return isHandled;
	}

	@Override
	public boolean onResponseError(int statusCode, String content,
			VolleyError error, Object... params) {
		return super.onResponseError(statusCode, content, error, params);
	}

	/**
	 * 填充广告
	 */
	private void fillAdImages() {
		if (Helper.isNull(adList)) {
			adLayout.setVisibility(View.GONE);
		} else {
			// Exactly four ads are needed, one per image view; any other count hides the whole ad
			// area.
			if (adList.size() != 4) {
				adLayout.setVisibility(View.GONE);
			} else {
				// 填充
				adLayout.setVisibility(View.VISIBLE);
				// The fail image is set before display so it applies to all four loads.
				bitmapLoader.configLoadfailImage(R.drawable.img_load_fail_jinghua);
				bitmapLoader.display(adImage1, adList.get(0).getRecommendUrl());
				bitmapLoader.display(adImage2, adList.get(1).getRecommendUrl());
				bitmapLoader.display(adImage3, adList.get(2).getRecommendUrl());
				bitmapLoader.display(adImage4, adList.get(3).getRecommendUrl());
			}
		}
	}

	/**
	 * 填充文章
	 */
	private void fillArticles() {
		// 如果有热卡，则插入到位置3
		if (ProjectHelper.close48Hours(3) && articles.size() >= 3
				&& Helper.isNotNull(recommendEntity)
				&& Helper.isNotNull(recommendEntity)) {
			// The adapter gets the hot card, and a null entry at index 3, the fourth row, reserves
			// its place.
			articleAdapter.setmRecommendEntity(recommendEntity);
			articleAdapter.notifyDataSetChanged();
			articles.add(3, null);
		}
		// 20 items is a full page, matching PageSize, so more may follow and the footer
		// auto-loads; fewer means this is the last page.
		if (articles.size() >= 20) {
			listView.hideFooterRefresh(false);
			listView.enableAutoRefreshFooter(true);
		} else {
			listView.hideFooterRefresh(true);
			listView.enableAutoRefreshFooter(false);
		}
		// The adapter's list is cleared before adding, so a first-page response replaces the rows
		// rather than extending them.
		listView.getRefreshAdapter().getItemList().clear();
		listView.addItemsToHead(articles);
	}

	/**
	 * 添加头部
	 */
	private View createHeaderView() {
		View headerView = null;
		if (!Helper.isNull(getActivity())) {
			headerView = LayoutInflater.from(getActivity()).inflate(
					R.layout.header_pager_games, null);
			gameTagGrid = (NonScrollableGridView) headerView
					.findViewById(R.id.jinghuaTagGridView);
			adLayout = (LinearLayout) headerView.findViewById(R.id.adLayout);
			adImage1 = (ImageView) headerView.findViewById(R.id.adiv1);
			adImage2 = (ImageView) headerView.findViewById(R.id.adiv2);
			adImage3 = (ImageView) headerView.findViewById(R.id.adiv3);
			adImage4 = (ImageView) headerView.findViewById(R.id.adiv4);

			// 初始化广告的大小（默认采用10像素空隙）
			WindowManager wm = (WindowManager) getActivity()
					.getSystemService(Context.WINDOW_SERVICE);
			LinearLayout.LayoutParams advParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0);
			// E.g. a 1080 px wide screen gives a 1060 × 212 banner: screen width minus 20, height
			// 20% of that width.
			advParams.width = wm.getDefaultDisplay().getWidth() - 20;
			advParams.height = (int) (advParams.width * 0.2);
			adImage1.setLayoutParams(advParams);

			LinearLayout.LayoutParams squareTileParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0);
			// Three square tiles share the screen width minus 60; on 1080 px each is 340 × 340.
			// One params object is shared by all three views.
			squareTileParams.width = (wm.getDefaultDisplay().getWidth() - 60) / 3;
			squareTileParams.height = squareTileParams.width;

			adImage2.setLayoutParams(squareTileParams);
			adImage3.setLayoutParams(squareTileParams);
			adImage4.setLayoutParams(squareTileParams);

			// All four images share one listener instance.
			adImage1.setOnClickListener(adClickListener);
			adImage2.setOnClickListener(adClickListener);
			adImage3.setOnClickListener(adClickListener);
			adImage4.setOnClickListener(adClickListener);

			// 游戏分类点击监听
			gameTagGrid.setOnItemClickListener(gridItemClickListener);
		}
		return headerView;
	}

	/**
	 * 请求分页数据
	 */
	private void requestPage(int requestCode) {
		HashMap<String, String> maps = new HashMap<String, String>();
		maps.put("PageIndex", "" + pageIndex);
		// Page size 20 matches the full-page test in fillArticles.
		maps.put("PageSize", "20");
		get("http://card.appservice.example/app/GlEssenceIndex?isdrivers=1", maps, requestCode);
	}

	/**
	 * 打开Recommend
	 */
	private void openRecommend(RecommendEntity recommendEntity) {
		// A null entity does nothing.
		if (Helper.isNotNull(recommendEntity)) {
			ProjectHelper.swichRecommend(getActivity(), recommendEntity);
		}
	}

	@Override
	public void globalReload() {
		super.globalReload();
		// Reload asks for the first-page action again from the first page index.
		pageIndex = 0;
		requestPage(10001);
	}
}
