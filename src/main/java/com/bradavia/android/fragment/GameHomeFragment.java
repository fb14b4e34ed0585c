/*
 * Shows one game's detail page and lets the user subscribe to it. onCreate reads the product id
 * and cached unfinished task ids, and onViewCreated binds the views before sending the detail
 * request and the today-task request. Every reply arrives in onResponseSuccess, which branches on
 * the request type passed as the first extra parameter: 1056 refreshes the task list, 1058
 * confirms a finished task, 1054 answers a subscribe, and anything else is parsed as the detail
 * response. That detail branch fills the header, the middle sections and the two game lists, then
 * schedules GameHomeLoadRunnable two seconds later.
 */
package com.bradavia.android.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bradavia.android.BaseFragment;
import com.bradavia.android.R;
import com.bradavia.android.adapter.GameHomePicturesAdapter;
import com.bradavia.android.adapter.GameOtherRecommendAdapter;
import com.bradavia.android.app.ProjectApplication;
import com.bradavia.android.constants.SmpConstants;
import com.bradavia.android.entity.BaseRespEntity;
import com.bradavia.android.entity.response.TaskFinishRespEntity;
import com.bradavia.android.entity.response.TodayTaskRespEntity;
import com.bradavia.android.entity.response.gamehome.AppDetailEntity;
import com.bradavia.android.entity.response.gamehome.GameHomeDataEntity;
import com.bradavia.android.entity.response.gamehome.GameHomeEntity;
import com.bradavia.android.entity.response.gamehome.MidInfoEntity;
import com.bradavia.android.entity.response.gamehome.MidInfoItemEntity;
import com.bradavia.android.entity.response.gamehome.RecommendGamesEntity;
import com.bradavia.android.entity.response.gamehome.TagListEntity;
import com.bradavia.android.helper.CacheHelper;
import com.bradavia.android.helper.IsGameHelper;
import com.bradavia.android.helper.OperateHelper;
import com.bradavia.android.helper.ProjectHelper;
import com.bradavia.android.helper.ShowcaseHelper;
import com.bradavia.android.helper.SpmAgentHelper;
import com.bradavia.android.helper.SpmHelper;
import com.bradavia.android.widget.CoverFlow;
import com.bradavia.android.widget.HorizontalListView;
import com.bradavia.android.widget.RoundAngleImageView;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.JsonHelper;
import com.renrelix.android.fw2.utils.PreferencesHelper;
import com.renrelix.android.fw2.utils.ToastHelper;

import java.util.HashMap;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

import unnamed.GameHomeButtonClickListener;
import unnamed.GameHomeDescLayoutListener;
import unnamed.GameHomeLoadRunnable;
import unnamed.GameHomeItemClickListener;
import unnamed.GameHomeRecommendGameClickListener;

/**
 * 游戏馆详情Fragment
 * 
 */
public class GameHomeFragment extends BaseFragment {

	/** 滚动容器 **/
	private ViewGroup rootViewGroup;
	// ---------------------------- 订阅 U
	/** 订阅按钮 **/
	private Button subscribeButton;
	// ---------------------------- 订阅 D

	// ---------------------------- 内容区域，第一部分 U
	/** 游戏图标 **/
	private RoundAngleImageView iconView;
	/** 游戏名称 **/
	private TextView nameView;
	/** 游戏标签列表容器 **/
	private LinearLayout tagContainer;
	/** 游戏大小 **/
	private TextView sizeView;
	/** 安装按钮 **/
	private Button installButton;
	/** 下载区域容器 **/
	private LinearLayout downloadContainer;
	// ---------------------------- 内容区域，第一部分 D

	// ---------------------------- 内容区域，第二部分 U
	/** 论坛区域容器 **/
	private LinearLayout forumContainer;
	/** 礼包标题 **/
	private TextView giftTitleView;
	/** 礼包子标题 **/
	private TextView giftSubtitleView;
	/** 礼包提示 **/
	private TextView giftHintView;
	/** 攻略标题 **/
	private TextView newsTitleView;
	/** 攻略内容 **/
	private TextView newsContentView;
	/** 攻略更新 **/
	private TextView newsUpdateView;
	/** 论坛标题 **/
	private TextView forumTitleView;
	/** 论坛子标题 **/
	private TextView forumTitleSub;
	/** 论坛发帖数 **/
	private TextView forumPostsView;
	/** 论坛关注数 **/
	private TextView forumFollowView;
	/** 知道标题 **/
	private TextView knowTitleView;
	/** 知道子标题 **/
	private TextView knowSubtitleView;
	/** 知道内容 **/
	private TextView knowHintView;
	// ---------------------------- 内容区域，第二部分 D

	// ---------------------------- 内容区域，第三部分 U
	/** 游戏简介 **/
	private TextView digestView;
	/** 游戏简介更多按钮 **/
	private TextView digestMoreView;
	/** 简介内容为空 **/
	private TextView digestEmptyView;
	/** 游戏图片浏览容器 **/
	private LinearLayout galleryContainer;
	/** 游戏图片浏览控件 **/
	private CoverFlow pictureCoverFlow;
	private HorizontalListView tagListView;
	/** 游戏开发商容器 **/
	private LinearLayout developerContainer;
	/** 游戏开发商名称 **/
	private TextView developerNameView;
	// ---------------------------- 内容区域，第三部分 D

	// ---------------------------- 第四部分 U
	/** 游戏开发商的其他游戏 **/
	private HorizontalListView otherGamesListView;
	/** 推荐游戏 **/
	private HorizontalListView recommendGamesListView;
	/** 相关游戏容器 **/
	private LinearLayout otherGamesContainer;
	/** 推荐游戏容器 **/
	private LinearLayout recommendGamesContainer;
	// ---------------------------- 第四部分 D

	// ---------------------------- 其他 U
	/** 网络图片加载器 **/
	private FinalBitmap imageLoader;
	/**
	 * Stays null until a detail response with app data arrives, so the install checks in
	 * renderAppDetail and onResume are skipped until then.
	 */
	private String packName = null;
	/**
	 * Zero means not subscribed; it is taken from the detail response and set to 1 after a
	 * successful subscribe reply.
	 */
	private int subscribeState = 0;
	/**
	 * Recomputed from the installed-package check each time renderAppDetail or onResume runs with
	 * a package name.
	 */
	private boolean installed = false;
	/**
	 * Taken from the fragment arguments; it is sent with the detail and subscribe requests and
	 * recorded in the page statistics.
	 */
	private String productId;
	/**
	 * String form of the forum id from the detail response; it stays null until that response
	 * arrives, and subscribe sends it as it stands.
	 */
	private String forumId;
	// ---------------------------- 其他 D
	// ---------------------------- 服务器数据 U
	private AppDetailEntity appDetail;
	private List<TagListEntity> tagList;
	private String[] gamePictures;
	private GameHomePicturesAdapter picturesAdapter;
	/**
	 * The four middle-section entries keep their previous values when a detail response has no
	 * midInfo, and renderMidInfo treats null as no data.
	 */
	private MidInfoItemEntity giftInfo;
	private MidInfoItemEntity newsInfo;
	private MidInfoItemEntity forumInfo;
	private MidInfoItemEntity knowInfo;
	/**
	 * Both lists are taken straight from the detail response and also returned by the static
	 * getters below, so callers get this same list object.
	 */
	private List<RecommendGamesEntity> otherGames;
	private List<RecommendGamesEntity> recommendGames;
	private GameOtherRecommendAdapter otherGamesAdapter;
	private GameOtherRecommendAdapter recommendGamesAdapter;
	/**
	 * Starts from the cached list read in onCreate and is replaced only when a 1056 response
	 * parses with a non-null type list.
	 */
	private List<String> unfinishedTaskIds;
	// ---------------------------- 服务器数据 D

	private boolean firstLoad = true;

	// ---------------------------- 点击事件 U
	/**
	 * 视图点击事件
	 */
	View.OnClickListener buttonClickListener = new GameHomeButtonClickListener(this);

	/**
	 * Set on the other-games list only when that list has items.
	 */
	AdapterView.OnItemClickListener otherGameClickListener = new GameHomeItemClickListener(this);

	/**
	 * Set on the recommend list only when that list has items.
	 */
	AdapterView.OnItemClickListener recommendGameClickListener = new GameHomeRecommendGameClickListener(this);
	// ---------------------------- 点击事件 D

	public static void callShowShowcase(GameHomeFragment fragment) {
		// These static methods give code outside this class, which gets only a fragment reference,
		// access to private fields and methods.
		fragment.showShowcase();
	}

	public static boolean setFirstLoad(GameHomeFragment fragment, boolean firstLoad) {
		fragment.firstLoad = firstLoad;
		// Returns the value just stored, not the previous one.
		return firstLoad;
	}

	public static TextView getDigestView(GameHomeFragment fragment) {
		return fragment.digestView;
	}

	public static TextView getDigestMoreView(GameHomeFragment fragment) {
		return fragment.digestMoreView;
	}

	public static int getSubscribeState(GameHomeFragment fragment) {
		return fragment.subscribeState;
	}

	public static void callSubscribe(GameHomeFragment fragment) {
		fragment.subscribe();
	}

	public static boolean isInstalled(GameHomeFragment fragment) {
		return fragment.installed;
	}

	public static String getPackName(GameHomeFragment fragment) {
		return fragment.packName;
	}

	public static AppDetailEntity getAppDetail(GameHomeFragment fragment) {
		return fragment.appDetail;
	}

	public static String getProductId(GameHomeFragment fragment) {
		return fragment.productId;
	}

	public static TextView getNewsContentView(GameHomeFragment fragment) {
		return fragment.newsContentView;
	}

	public static String getForumId(GameHomeFragment fragment) {
		return fragment.forumId;
	}

	public static TextView getKnowSubtitleView(GameHomeFragment fragment) {
		return fragment.knowSubtitleView;
	}

	public static boolean isFirstLoad(GameHomeFragment fragment) {
		return fragment.firstLoad;
	}

	public static void callGoBack(GameHomeFragment fragment) {
		fragment.goBack();
	}

	/**
	 * Raw List type; this is the fragment's own list, not a copy, and may be null before the
	 * detail response.
	 */
	public static List getOtherGames(GameHomeFragment fragment) {
		return fragment.otherGames;
	}

	public static List getRecommendGames(GameHomeFragment fragment) {
		return fragment.recommendGames;
	}

	/**
	 * 读取产品ID及未完成的任务
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The action bar is hidden before any view exists, because this page draws its own top bar
		// with back and subscribe buttons.
		getDetailActivity().hideActionBar();
		if (Helper.isNotNull(this.getArguments())) {
			// Bundle.getString returns null for a missing key, so productId can stay null; it
			// stays null as well when there are no arguments.
			productId = this.getArguments().getString("KEY_FORUM_PRODUCT_ID");
		}
		// 未完成的任务
		unfinishedTaskIds = CacheHelper.getCacheList("KEY_UNFINISH_IDS");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The container is given only for layout parameters; attachToRoot is false because the
		// fragment manager attaches the view itself.
		return inflater.inflate(R.layout.activity_micro_game_new, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Views must be bound before the requests go out, because every response branch writes
		// into these fields.
		initViews(view);
		// The detail request carries no type parameter, so its reply reaches the fallback branch
		// of onResponseSuccess.
		loadGameIndex();
		loadTodayTask();
	};

	/**
	 * 初始化视图
	 * 
	 * @param view
	 */
	private void initViews(View view) {
		/** 网络图片加载器 **/
		imageLoader = ProjectApplication.getsFinalBitmap();
		// Any icon or picture that fails to load through this shared loader shows the default
		// drawable.
		imageLoader.configLoadfailImage(R.drawable.default_draw);

		// ------ 加完完整的宿主View U
		rootViewGroup = (ViewGroup) view.findViewById(R.id.forum_home_root);
		// ------ 加完完整的宿主View D

		// ---------------------------- 内容区域，第一部分 U
		// -- 标签容器 U
		tagContainer = (LinearLayout) view.findViewById(R.id.forum_home_tag_container);
		// -- 标签容器 D

		// -- 头部内部，图标、订阅按钮、名字 U
		subscribeButton = (Button) view.findViewById(R.id.forum_btn_top_right);
		iconView = (RoundAngleImageView) view.findViewById(R.id.forum_home_game_icon);
		nameView = (TextView) view.findViewById(R.id.forum_home_game_name);
		// -- 头部内部，图标、订阅按钮、名字 D

		// -- 大小及安装 U
		sizeView = (TextView) view.findViewById(R.id.forum_home_game_location);
		installButton = (Button) view.findViewById(R.id.forum_home_install_button);
		downloadContainer = (LinearLayout) view.findViewById(R.id.forum_dowbload_container);
		// -- 大小及安装 D
		// ---------------------------- 内容区域，第一部分 D

		// ---------------------------- 第二部分 U
		// -- 礼包 U
		forumContainer = (LinearLayout) view.findViewById(R.id.forum_home_fourm_container);
		// The gift views use ids containing "fourm", while forumContainer is hidden only by the
		// forum branch of renderMidInfo.
		giftTitleView = (TextView) view.findViewById(R.id.forum_home_fourm_title);
		giftSubtitleView = (TextView) view.findViewById(R.id.forum_home_fourm_title_sub);
		giftHintView = (TextView) view.findViewById(R.id.forum_home_fourm_hint);
		// -- 礼包 D

		// -- 攻略 U
		newsTitleView = (TextView) view.findViewById(R.id.micro_game_news_title);
		newsContentView = (TextView) view.findViewById(R.id.micro_game_news_content);
		newsUpdateView = (TextView) view.findViewById(R.id.micro_game_news_update);
		// -- 攻略 D

		// -- 帖子 U
		forumTitleView = (TextView) view.findViewById(R.id.micro_game_forum_title);
		forumTitleSub = (TextView) view.findViewById(R.id.micro_game_forum_title_sub);
		forumPostsView = (TextView) view.findViewById(R.id.micro_game_forum_posts);
		forumFollowView = (TextView) view.findViewById(R.id.micro_game_forum_follow);
		// -- 帖子 D

		// -- 知道 U
		knowTitleView = (TextView) view.findViewById(R.id.micro_game_know_title);
		knowSubtitleView = (TextView) view.findViewById(R.id.micro_game_know_subtitle);
		knowHintView = (TextView) view.findViewById(R.id.micro_game_know_desc);
		// -- 知道 D
		// ---------------------------- 第二部分 D

		// ---------------------------- 内容区域，第三部分 U
		// -- 游戏简介 U
		digestView = (TextView) view.findViewById(R.id.micro_game_digest_content);
		digestMoreView = (TextView) view.findViewById(R.id.micro_game_digest_more);
		digestEmptyView = (TextView) view.findViewById(R.id.micro_game_digest_content_empty);
		// -- 游戏简介 D

		// -- 游戏图片浏览器 U
		galleryContainer = (LinearLayout) view.findViewById(R.id.micro_game_gallery_container);
		pictureCoverFlow = (CoverFlow) view.findViewById(R.id.micro_game_gallery);
		// -- 游戏图片浏览器 D

		tagListView = (HorizontalListView) view.findViewById(R.id.micro_game_tag_list);

		// -- 游戏开发商 U
		developerContainer = (LinearLayout) view.findViewById(R.id.micro_game_developer_container);
		developerNameView = (TextView) view.findViewById(R.id.micro_game_developer_content);
		// -- 游戏开发商 D
		// ---------------------------- 内容区域，第三部分 D

		// ---------------------------- 第四部分 U
		otherGamesListView = (HorizontalListView) view.findViewById(R.id.game_home_others_game_lsitview);
		recommendGamesListView = (HorizontalListView) view.findViewById(R.id.game_home_recommend_game_lsitview);
		otherGamesContainer = (LinearLayout) view.findViewById(R.id.game_home_others_game);
		recommendGamesContainer = (LinearLayout) view.findViewById(R.id.game_home_recommend_game);
		// ---------------------------- 第四部分 D

		view.findViewById(R.id.forum_btn_top_left).setOnClickListener(buttonClickListener);
		view.findViewById(R.id.micro_game_gift_more_btn).setOnClickListener(buttonClickListener);
		view.findViewById(R.id.micro_game_news_more_btn).setOnClickListener(buttonClickListener);
		view.findViewById(R.id.micro_game_forum_more_btn).setOnClickListener(buttonClickListener);
		view.findViewById(R.id.micro_game_know_more_btn).setOnClickListener(buttonClickListener);
		subscribeButton.setOnClickListener(buttonClickListener);
		digestView.setOnClickListener(buttonClickListener);
		installButton.setOnClickListener(buttonClickListener);
	}

	@Override
	public boolean onResponseSuccess(int groupId, String jsonString, Object... param) {
		// Requests sent without a type give an empty param array and so type 0. For example,
		// loadGameIndex's reply gets 0 and falls through to the detail parsing, while
		// loadTodayTask's reply gets 1056.
		int reqType = (param.length != 0) ? (Integer) param[0] : 0;
		// 获取任务
		if (reqType == 1056) {
			TodayTaskRespEntity taskEntity = JsonHelper.fromJson(jsonString, TodayTaskRespEntity.class);
			// If parsing fails or the type list is null, the cached list from onCreate is kept;
			// the branch still returns true.
			if (Helper.isNotNull(taskEntity) && Helper.isNotNull(taskEntity.getTypeList())) {
				unfinishedTaskIds = taskEntity.getTypeList();
			}
			return true;
		}
		// 完成任务
		else if (reqType == 1058) {
			TaskFinishRespEntity finshEntity = JsonHelper.fromJson(jsonString, TaskFinishRespEntity.class);
			// Only result code "0" counts as success; the list of tasks is then requested again so
			// unfinishedTaskIds matches what the server now reports.
			if (Helper.isNotNull(finshEntity) && "0".equals(finshEntity.getResultCode())) {
				OperateHelper.showFinishTaskHint(getActivity(), finshEntity.getData());
				loadTodayTask();
			}
			return true;
		}
		// 订阅
		else if (reqType == 1054) {
			BaseRespEntity baseEntity = JsonHelper.fromJson(jsonString, BaseRespEntity.class);
			// A reply that does not parse is reported as a failed subscribe.
			if (Helper.isNull(baseEntity)) {
				ToastHelper.showToast("订阅失败");
				return false;
			}
			if ("0".equals(baseEntity.getResultCode())) {
				ToastHelper.showToast("订阅成功");
				// Completion is requested only while task id "16" is still listed; completeTask
				// sends that same id as typeid.
				if (Helper.isNotEmpty(unfinishedTaskIds) && unfinishedTaskIds.contains("16")) {
					// 完成预约任务
					completeTask();
				}
				subscribeButton.setText("已订阅");
				subscribeButton.setBackgroundResource(R.drawable.sh_bg_game_subscribed);
				// Set after the button changes, so the getter reports subscribed only after a
				// confirmed success.
				subscribeState = 1;
				return true;
			}
			// For a non-zero result code the server's own message is shown and the state stays
			// unchanged.
			ToastHelper.showToast(baseEntity.getResultMessage());
			return false;
		}

		// Reached for every type other than 1056, 1058 and 1054; a missing body or missing data
		// shows the server error page instead.
		GameHomeEntity homeEntity = JsonHelper.fromJson(jsonString, GameHomeEntity.class);
		if (Helper.isNull(homeEntity)) {
			showServerError();
			return false;
		}
		GameHomeDataEntity gameHomeEntity = homeEntity.getData();
		if (Helper.isNull(gameHomeEntity)) {
			showServerError();
			return false;
		}

		// The button below treats 0 as not subscribed and any other value as subscribed.
		subscribeState = gameHomeEntity.getIsSubscription();
		forumId = String.valueOf(gameHomeEntity.getForumId());

		if (subscribeState == 0) {
			subscribeButton.setText("+订阅");
			subscribeButton.setBackgroundResource(R.drawable.sh_bg_subscribe);
		} else {
			subscribeButton.setText("已订阅");
			subscribeButton.setBackgroundResource(R.drawable.sh_bg_game_subscribed);
		}

		appDetail = gameHomeEntity.getAppDetail();
		// Returns at once when the response has no app detail, leaving the header as it was.
		renderAppDetail();

		MidInfoEntity midInfo = gameHomeEntity.getMidInfo();
		if (Helper.isNotNull(midInfo)) {
			giftInfo = midInfo.getGift();
			newsInfo = midInfo.getNews();
			forumInfo = midInfo.getForum();
			knowInfo = midInfo.getKnow();
		}
		otherGames = gameHomeEntity.getOtherGames();
		recommendGames = gameHomeEntity.getRecommendGames();

		// getActivity is null once the fragment is detached, and the middle sections and lists
		// need it for styling and adapters; the loading overlay is still hidden.
		if (Helper.isNotNull(getActivity())) {
			renderMidInfo();
			renderRecommendLists();
		}

		hideGlobalLoading();

		// A Handler built with no argument posts to the looper of the thread running this
		// callback, so the runnable runs there after 2000 ms.
		new Handler().postDelayed(new GameHomeLoadRunnable(this), 2000L);

		return true;
	}

	@Override
	public boolean onResponseError(int groupId, String jsonString, VolleyError error, Object... param) {
		// No handling of its own; errors go to the base fragment.
		return super.onResponseError(groupId, jsonString, error, param);
	}

	private void loadTodayTask() {
		// The map stays empty; this request needs no parameters beyond the fixed query.
		HashMap<String, String> taskMap = new HashMap<String, String>();
		get("http://card.example/app/NBbsMyTask?isdrivers=1", taskMap, 1056);
	}

	private void completeTask() {
		HashMap<String, String> taskMap = new HashMap<String, String>();
		// Id 16 is the task that the subscribe branch checks for before calling this.
		taskMap.put("typeid", "16");
		get("http://card.example/app/NBbsFinishTask?isdrivers=1", taskMap, 1058);
	}

	private void renderAppDetail() {
		// A null detail leaves the icon, name, tags, download area, digest, gallery and developer
		// views untouched.
		if (Helper.isNull(appDetail)) {
			return;
		}
		// 游戏图标
		imageLoader.display(iconView, appDetail.getIconUrl());
		// 游戏名称
		nameView.setText(appDetail.getName());
		// 游戏标签
		tagList = appDetail.getTagListEntityList();
		// Each tag gets weight 1, so the tags share the row's spare width equally, with a right
		// margin of 5 pixels.
		LinearLayout.LayoutParams tagLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
		tagLayoutParams.setMargins(0, 0, 5, 0);
		// 清空数据重建
		tagContainer.removeAllViews();
		if (Helper.isNotNull(tagList) && Helper.isNotEmpty(tagList) && Helper.isNotNull(getActivity())) {
			for (TagListEntity tagEntity : tagList) {
				// This local variable hides the field of the same name, so the field is reached
				// through this.tagContainer two lines down.
				LinearLayout tagContainer = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.game_home_tag_item, null);
				((TextView) tagContainer.findViewById(R.id.game_home_tag_name)).setText(tagEntity.getTagName());
				this.tagContainer.addView(tagContainer, tagLayoutParams);
			}
		}
		packName = appDetail.getPackName();
		// The download and install area is shown only when the package name is non-empty.
		if (Helper.isEmpty(packName) || Helper.isNull(packName)) {
			downloadContainer.setVisibility(View.GONE);
		} else {
			downloadContainer.setVisibility(View.VISIBLE);
		}
		// 是否安装
		if (Helper.isNotNull(packName)) {
			// The same check runs again in onResume, so the button updates when the user returns
			// after installing or removing the game.
			if (IsGameHelper.isAppExiest(getActivity(), packName)) {
				installButton.setBackgroundResource(R.drawable.sh_bg_game_installed);
				installed = true;
			} else {
				installButton.setBackgroundResource(R.drawable.sh_bg_game_unstall);
				installed = false;
			}
		}
		// 游戏容量
		sizeView.setText(appDetail.getSize() + "MB");

		// 游戏介绍
		if (Helper.isNotEmpty(appDetail.getDigest())) {
			digestView.setText(appDetail.getDigest());
			// A new layout listener is added on each render that has a digest; it receives this
			// fragment.
			digestView.getViewTreeObserver().addOnGlobalLayoutListener(new GameHomeDescLayoutListener(this));
		} else {
			digestView.setVisibility(View.GONE);
			digestEmptyView.setVisibility(View.VISIBLE);
		}
		// 游戏图片
		gamePictures = appDetail.getGamePictures();
		// The gallery is shown only when there is at least one picture and the fragment is still
		// attached.
		if (gamePictures.length > 0 && Helper.isNotNull(getActivity())) {
			picturesAdapter = new GameHomePicturesAdapter(getActivity(), gamePictures);
			pictureCoverFlow.setAdapter(picturesAdapter);
			// Switching between pictures in the cover flow animates over 1500 ms.
			pictureCoverFlow.setAnimationDuration(1500);
			galleryContainer.setVisibility(View.VISIBLE);
		} else {
			galleryContainer.setVisibility(View.GONE);
		}
		// 游戏开发商
		if (Helper.isNotEmpty(appDetail.getDevelopName())) {
			developerNameView.setText(appDetail.getDevelopName());
			developerContainer.setVisibility(View.VISIBLE);
		} else {
			developerContainer.setVisibility(View.GONE);
		}
	}

	private void renderMidInfo() {
		// 礼包
		if (Helper.isNotNull(giftInfo) && Helper.isNotEmpty(giftInfo.getTitle())) {
			giftTitleView.setText(giftInfo.getTitle());
			giftSubtitleView.setText("最新上线：" + giftInfo.getAttr1());
			// The arguments 0 and the count's length match where the count sits at the start of
			// the text; for a count of "12" they are 0 and 2.
			giftHintView.setText(ProjectHelper.textStylesByColor(getActivity(), giftInfo.getAttr2() + "个礼包，等你来抢", R.color.bright_orange, 0, giftInfo.getAttr2().length()));
		} else {
			// With no gift data the title keeps its layout text and only the hint line is hidden.
			giftSubtitleView.setText("暂无礼包信息");
			giftHintView.setVisibility(View.GONE);
		}
		// 攻略
		if (Helper.isNotNull(newsInfo) && Helper.isNotEmpty(newsInfo.getTitle())) {
			newsTitleView.setText(newsInfo.getTitle());
			// The 4 matches the four characters of "已收录：", so it is where the count starts; with
			// "35" the text is "已收录：35篇".
			newsContentView.setText(ProjectHelper.textStylesBlue(getActivity(), "已收录：" + newsInfo.getAttr1() + "篇", 4));
			newsUpdateView.setText("最近更新：" + newsInfo.getAttr2());
		} else {
			newsContentView.setText("暂无攻略信息");
			newsUpdateView.setVisibility(View.GONE);
		}
		// 论坛
		if (Helper.isNotNull(forumInfo) && Helper.isNotEmpty(forumInfo.getTitle())) {
			forumTitleView.setText(forumInfo.getTitle());
			if (Helper.isNotEmpty(forumInfo.getAttr1())) {
				forumTitleSub.setText(forumInfo.getAttr1());
			} else {
				// With no forum subtitle the game name is used; this reads appDetail, which is set
				// earlier in the same response.
				forumTitleSub.setText(appDetail.getName());
			}
			// "发帖：" and "关注：" are three characters each, so 3 is where the number starts in both
			// lines.
			forumPostsView.setText(ProjectHelper.textStylesBlue(getActivity(), "发帖：" + forumInfo.getAttr2(), 3));
			forumFollowView.setText(ProjectHelper.textStylesBlue(getActivity(), "关注：" + forumInfo.getAttr3(), 3));
		} else {
			forumTitleSub.setText("暂无论坛信息");
			// Unlike the other three sections, a missing forum hides its whole container, not just
			// one line.
			forumContainer.setVisibility(View.GONE);
		}
		// 知道
		if (Helper.isNotNull(knowInfo) && Helper.isNotEmpty(knowInfo.getTitle())) {
			knowTitleView.setText(knowInfo.getTitle());
			knowSubtitleView.setText(knowInfo.getAttr1());
			// The leading "有" is one character, so the count spans from 1 to its length plus 1; a
			// count of "7" gives 1 and 2.
			knowHintView.setText(ProjectHelper.textStylesByColor(getActivity(), "有" + knowInfo.getAttr2() + "个TA需要你的帮忙", R.color.bright_orange, 1,
					knowInfo.getAttr2().length() + 1));
		} else {
			knowSubtitleView.setText("暂无知道信息");
			knowHintView.setVisibility(View.GONE);
		}
	}

	private void renderRecommendLists() {
		// Each list is hidden when null or empty; otherwise a new adapter is built on every detail
		// load.
		if (Helper.isNull(otherGames) || Helper.isEmpty(otherGames)) {
			otherGamesContainer.setVisibility(View.GONE);
		} else {
			otherGamesContainer.setVisibility(View.VISIBLE);
			otherGamesAdapter = new GameOtherRecommendAdapter(getActivity(), otherGames);
			otherGamesListView.setAdapter(otherGamesAdapter);
			otherGamesListView.setOnItemClickListener(otherGameClickListener);
		}
		if (Helper.isNull(recommendGames) || Helper.isEmpty(recommendGames)) {
			recommendGamesContainer.setVisibility(View.GONE);
		} else {
			recommendGamesContainer.setVisibility(View.VISIBLE);
			recommendGamesAdapter = new GameOtherRecommendAdapter(getActivity(), recommendGames);
			recommendGamesListView.setAdapter(recommendGamesAdapter);
			recommendGamesListView.setOnItemClickListener(recommendGameClickListener);
		}
	}

	/** 加载游戏详情 **/
	private void loadGameIndex() {
		// 数据交换对象
		HashMap<String, String> paramMap = new HashMap<String, String>();
		// HashMap accepts a null value, so a missing product id is still put in the map.
		paramMap.put("productId", productId);
		// 发起请求,获取游戏详情
		get("http://card.example/app/GameIndex?isdrivers=1", paramMap);
	}

	/** 订阅 **/
	private void subscribe() {

		HashMap<String, String> paramMap = new HashMap<String, String>();
		// The parameters pick the action and method and set subscribe to 1; its reply is handled
		// by the 1054 branch.
		paramMap.put("a", "Subscribe");
		paramMap.put("m", "subscribe");
		paramMap.put("productsId", productId);
		paramMap.put("forumId", forumId);
		// Only subscribing is sent; this code never sends an unsubscribe.
		paramMap.put("subscribe", "1");
		get("http://appassistantapi.example/index.php?isdrivers=1", paramMap, 1054);

	}

	/** 显示新手引导 **/
	private void showShowcase() {
		// Draws the guide image over the root view, passing a fixed key string along with it.
		ShowcaseHelper.showcaseWindow(getActivity(), rootViewGroup, R.drawable.showcase_home_game, "KEY_SHOWCASE_GAME_HOME");
	}

	/** 返回 **/
	private void goBack() {
		getDetailActivity().onBackPressed();
	}

	@Override
	public void globalReload() {
		super.globalReload();
		// A global reload requests only the detail again; the task list is not reloaded.
		loadGameIndex();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Checks the install state again when the page comes back into view, once a package name
		// is known.
		if (Helper.isNotNull(packName)) {
			if (IsGameHelper.isAppExiest(getActivity(), packName)) {
				installButton.setBackgroundResource(R.drawable.sh_bg_game_installed);
				installed = true;
			} else {
				installButton.setBackgroundResource(R.drawable.sh_bg_game_unstall);
				installed = false;
			}
		}
		// Starts the page timer under the class's simple name; onPause ends it under the same
		// name.
		SpmAgentHelper.getCreateDate(this.getClass().getSimpleName());
	}

	@Override
	public void onPause() {
		super.onPause();
		SpmAgentHelper.getEndDate(this.getClass().getSimpleName());
		// Saves the visit record when leaving the page, with the source section and channel read
		// from preferences, both defaulting to "0", and with the product id as an event argument.
		SpmHelper.saveSpm(getActivity(), this.getClass().getSimpleName(), "0", "", "",
				SpmAgentHelper.getEventSource(PreferencesHelper.getInstance().getString("KEY_SOURCE_LANMU", "0"),
						PreferencesHelper.getInstance().getString("KEY_SOURCE_PINDAO", "0")),
				SpmAgentHelper.getTargetSource(SmpConstants.LANMU.SMP_ACTIVITY_DETAIL),
				SpmAgentHelper.getEventArgument(productId, "", SmpConstants.LANMU.SMP_GAME_HOME, "0"));

	}

}
