/*
 * Drives the home tab: a pull-to-refresh post list whose header holds an auto-scrolling banner, a
 * horizontal row of subscribed games, five recommend images and a rotating headline, plus a pop-up
 * ad shown at most once a day. Requests go out through the inherited get method, tagged with a
 * code as the first extra argument, and onResponseSuccess branches on that code: 1060 for the
 * pop-up ad, 1054 for subscribe types, 1055 for the post list, and no code (read as 0) for the
 * home data. The home answer fills the header, rebuilds the subscribed-game row (which also builds
 * the productIds string) and sets homeLoaded. The post-list request in loadAndroidIndex goes out
 * only once both homeLoaded and subscribeLoaded are true. The public static accessors let the
 * listener, handler and task classes built with this fragment read and change its private state.
 */
package com.bradavia.android.fragment;

import static com.renrelix.android.fw2.utils.Helper.isEmpty;
import static com.renrelix.android.fw2.utils.Helper.isNotEmpty;
import static com.renrelix.android.fw2.utils.Helper.isNotNull;
import static com.renrelix.android.fw2.utils.Helper.isNull;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.android.volley.VolleyError;
import com.bradavia.android.BaseFragment;
import com.bradavia.android.R;
import com.bradavia.android.adapter.HeadWheelAdapter;
import com.bradavia.android.adapter.HomePostsAdapter;
import com.bradavia.android.adapter.HomeSubscribleAdapter;
import com.bradavia.android.app.ProjectApplication;
import com.bradavia.android.entity.AppInfoEntity;
import com.bradavia.android.entity.response.GameRespEntity;
import com.bradavia.android.entity.response.GameSubscribeEntity;
import com.bradavia.android.entity.response.GameSubscribeIndexEntity;
import com.bradavia.android.entity.response.GameSubscribeTypeEntity;
import com.bradavia.android.entity.response.HeadlinesEntity;
import com.bradavia.android.entity.response.HomeAlertAdvDetailEntity;
import com.bradavia.android.entity.response.HomeAlertAdvRespEntity;
import com.bradavia.android.entity.response.HomeDataEntity;
import com.bradavia.android.entity.response.HomeRespEntity;
import com.bradavia.android.entity.response.PostEntity;
import com.bradavia.android.entity.response.RecommendEntity;
import com.bradavia.android.helper.BitmapUtil;
import com.bradavia.android.helper.Gao7DbHelper;
import com.bradavia.android.helper.IsGameHelper;
import com.bradavia.android.helper.ProjectHelper;
import com.bradavia.android.impl.PagerFragmentImpl;
import com.bradavia.android.widget.FlingViewPager;
import com.bradavia.android.widget.HorizontalListView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.JsonHelper;
import com.renrelix.android.fw2.utils.PreferencesHelper;
import com.renrelix.android.fw2.utils.ProgressDialogHelper;
import com.renrelix.android.fw2.utils.ResourceHelper;
import com.renrelix.android.fw2.utils.ToastHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

import net.tsz.afinal.FinalBitmap;

import unnamed.HomePagerHideLoadingTask;
import unnamed.HomePagerViewFactory;
import unnamed.HomePagerItemClickListener;
import unnamed.HomePagerResponseListener;
import unnamed.HomePagerAutoScrollTask;
import unnamed.HomePagerRefreshListener;
import unnamed.HomeListItemClickListener;
import unnamed.HomeHeadlineClickListener;
import unnamed.HomeAdClickListener;
import unnamed.HomeBannerHandler;
import unnamed.HomeAlertAdClickListener;
import unnamed.HomeAlertDismissListener;
import unnamed.HomeAlertShowRunnable;
import unnamed.HomeShowcaseDismissListener;
import unnamed.HomeBannerLayoutListener;
import unnamed.HomeHeaderHideListener;
import unnamed.HomeScrollStateListener;
import unnamed.HomeTitleViewFactory;
import unnamed.LoadResult;
import unnamed.HomeBannerPageChangeListener;

/**
 * 首页.
 */
public class HomePagerFragment extends BaseFragment implements PagerFragmentImpl {

	/**
	 * Used as the message code of the headline rotation on bannerHandler: showNextHeadline queues
	 * it with a 6000 ms delay, and a new home answer removes any pending one before restarting.
	 */
	private static final int FIRST_PAGE = 0;
	private static final int SECOND_PAGE = 1;

	/**
	 * Private, so outside this class it is read and written only through isAlertShown and
	 * setAlertShown, which the alert helper classes can call with this fragment.
	 */
	private boolean alertShown = false;
	/**
	 * 年-月-日
	 */
	private int savedYear, savedMonth, savedDay;

	/**
	 * 当前头条下标
	 */
	private int headlineIndex;
	
	/**
	 * 首页的productId请求处理
	 */
	public String productIds = "";
	/**
	 * 首页接口是否已经加载完成
	 */
	public boolean homeLoaded = false;
	/**
	 * 订阅列表接口是否加载完成
	 */
	public boolean subscribeLoaded = false;
	/**
	 * 帖子接口是否加载完成
	 */
	public boolean postsLoaded = false;
	
	/**
	 * Replaced by each 1055 answer; when a promotion is inserted, it holds a null element at index
	 * 3, added after the promotion is handed to the adapter.
	 */
	public List<PostEntity> posts;
	/**
	 * Built anew by each displayAlertAdv call; this class never calls show on it, and
	 * getAlertDialog exposes it to the helper classes.
	 */
	private Dialog alertDialog;
	private ImageView alertImage, alertCloseButton;
	
	/**
	 * 推广数据
	 */
	RecommendEntity promotion = null;

	/**
	 * Created in initViews and replaced by a fresh adapter on every 1055 answer.
	 */
	private HomePostsAdapter postsAdapter;
	/**
	 * Holds the first type from the most recent 1054 answer.
	 */
	private GameSubscribeTypeEntity subscribeType;

	/**
	 * Created lazily on the first subscribe-row build; later builds pass the list to addData
	 * instead of creating a new adapter.
	 */
	private HomeSubscribleAdapter subscribeAdapter;

	/**
	 * 头条数据列表
	 */
	private ArrayList<HeadlinesEntity> headlines = new ArrayList<HeadlinesEntity>();

	/**
	 * 订阅游戏列表数据
	 */
	private ArrayList<GameSubscribeEntity> subscriptions = new ArrayList<GameSubscribeEntity>();
	/**
	 * The row actually shown: rebuilt by loadSubscribeList with up to three locally stored
	 * installed games first, then server subscriptions.
	 */
	private ArrayList<GameSubscribeEntity> subscribeList = new ArrayList<GameSubscribeEntity>();
	/**
	 * 推荐游戏列表
	 */
	private ArrayList<RecommendEntity> specialList;

	/**
	 * Starts as UNKNOW and is changed through setLoadResult; when it is FAIL, loadSubscribeList
	 * proceeds only if the stored game flag is true.
	 */
	private LoadResult loadResult = LoadResult.UNKNOW;

	/**
	 * 图片加载类
	 */
	private FinalBitmap finalBitmap;

	/**
	 * 头条类型文字
	 */
	private TextSwitcher headlineTypeSwitcher;
	private TextSwitcher headlineTitleSwitcher;
	/**
	 * Built at field initialization with this fragment and installed on headlineTypeSwitcher in
	 * createHeaderView; a TextSwitcher needs its factory before setText can be called.
	 */
	private ViewSwitcher.ViewFactory typeViewFactory = new HomeTitleViewFactory(
			this);
	private ViewSwitcher.ViewFactory titleViewFactory = new HomePagerViewFactory(
			this);
	private ImageView headlineIcon;

	/**
	 * 订阅游戏item点击事件
	 */
	private AdapterView.OnItemClickListener subscribeItemClickListener = new HomePagerItemClickListener(this);

	/**
	 * 帖子列表刷新监听
	 */
	private PullToRefreshListView.OnRefreshListener refreshListener = new HomePagerRefreshListener(
			this);

	/**
	 * 帖子列表点击事件
	 */
	private AdapterView.OnItemClickListener listItemClickListener = new HomeListItemClickListener(
			this);

	/**
	 * 头条点击事件切换监听
	 */
	private View.OnClickListener headlineClickListener = new HomeHeadlineClickListener(
			this);

	/**
	 * 推荐位游戏点击事件
	 */
	View.OnClickListener adClickListener = new HomeAdClickListener(this);

	/**
	 * banner页卡handler
	 */
	private Handler bannerHandler = new HomeBannerHandler(this);

	/**
	 * 头条布局
	 */
	private LinearLayout headlineLayout;

	/**
	 * Slots 1 to 5 are filled by showRecommendImages from specialList positions 0 to 4 in order.
	 */
	private ImageView recommendImage1;
	private ImageView recommendImage2;
	private ImageView recommendImage3;
	private ImageView recommendImage4;
	private ImageView recommendImage5;
	private LinearLayout recommendContainer1;
	private LinearLayout recommendContainer2;
	private LinearLayout recommendContainer3;
	private LinearLayout recommendContainer4;
	private LinearLayout recommendContainer5;

	/**
	 * 帖子列表根节点
	 */
	private ViewGroup rootContainer;
	/**
	 * 帖子列表
	 */
	private PullToRefreshListView refreshListView;

	/**
	 * 列表HeaderView
	 */
	View headerView;
	View contentView;
	/**
	 * 订阅游戏列表
	 */
	private HorizontalListView subscribeListView;
	/**
	 * 游戏推荐顶部banner布局
	 */
	private RelativeLayout bannerLayout;
	/**
	 * 游戏推荐轮转图
	 */
	private FlingViewPager bannerPager;

	/**
	 * banner页卡切换timer task
	 */
	private Timer bannerTimer;
	/**
	 * banner页卡当前页及标题指示部分布局
	 */
	private LinearLayout indicatorLayout;
	/**
	 * banner页卡标题文字
	 */
	private TextView bannerTitleText;
	/**
	 * banner关闭按钮
	 */
	private ImageView bannerCloseImage;
	/**
	 * 功能提示图片
	 */
	private ImageView showcaseImage;

	// 供监听器类访问的方法

	public static int setPageNum(HomePagerFragment fragment, int pageNum) {
		// Setters in this group return the value they stored, so a caller can use the assignment
		// as an expression.
		fragment.mPageNum = pageNum;
		return pageNum;
	}

	/**
	 * Setting FAIL here changes whether loadSubscribeList runs.
	 */
	public static LoadResult setLoadResult(HomePagerFragment fragment, LoadResult loadResult) {
		fragment.loadResult = loadResult;
		return loadResult;
	}

	public static void callShowShowcase(HomePagerFragment fragment) {
		fragment.showShowcase();
	}

	public static void callOpenRecommend(HomePagerFragment fragment, RecommendEntity entity) {
		fragment.openRecommend(entity);
	}

	public static void callLoadSubscribeList(HomePagerFragment fragment, boolean hasInstalled, boolean isAndroidIndex) {
		fragment.loadSubscribeList(hasInstalled, isAndroidIndex);
	}

	public static boolean setAlertShown(HomePagerFragment fragment, boolean alertShown) {
		fragment.alertShown = alertShown;
		return alertShown;
	}

	/**
	 * showNextHeadline reads headlines.get(headlineIndex) directly, so any value set here must be
	 * below headlines.size().
	 */
	public static int setHeadlineIndex(HomePagerFragment fragment, int headlineIndex) {
		fragment.headlineIndex = headlineIndex;
		return headlineIndex;
	}

	public static Dialog getAlertDialog(HomePagerFragment fragment) {
		return fragment.alertDialog;
	}

	public static ImageView getShowcaseImage(HomePagerFragment fragment) {
		return fragment.showcaseImage;
	}

	public static RelativeLayout getBannerLayout(HomePagerFragment fragment) {
		return fragment.bannerLayout;
	}

	public static ImageView getBannerCloseImage(HomePagerFragment fragment) {
		return fragment.bannerCloseImage;
	}

	/**
	 * Returns the field itself, not a copy, so a caller changing it changes the list that
	 * loadSubscribeList clears and refills.
	 */
	public static ArrayList getSubscribeList(HomePagerFragment fragment) {
		return fragment.subscribeList;
	}

	public static boolean isAlertShown(HomePagerFragment fragment) {
		return fragment.alertShown;
	}

	public static FlingViewPager getBannerPager(HomePagerFragment fragment) {
		return fragment.bannerPager;
	}

	public static void callLoadHomeData(HomePagerFragment fragment) {
		fragment.loadHomeData();
	}

	public static void callLoadAppList(HomePagerFragment fragment) {
		fragment.loadAppList();
	}

	public static PullToRefreshListView getRefreshListView(HomePagerFragment fragment) {
		return fragment.refreshListView;
	}

	public static int getHeadlineIndex(HomePagerFragment fragment) {
		return fragment.headlineIndex;
	}

	/**
	 * Returns the live list, which each home answer with headlines replaces by a new object.
	 */
	public static ArrayList getHeadlines(HomePagerFragment fragment) {
		return fragment.headlines;
	}

	public static TextView getBannerTitleText(HomePagerFragment fragment) {
		return fragment.bannerTitleText;
	}

	public static LinearLayout getIndicatorLayout(HomePagerFragment fragment) {
		return fragment.indicatorLayout;
	}

	public static ArrayList getSpecialList(HomePagerFragment fragment) {
		return fragment.specialList;
	}

	public static Handler getBannerHandler(HomePagerFragment fragment) {
		return fragment.bannerHandler;
	}

	/**
	 * 头条下标加一，返回加一前的值
	 */
	public static int incrementHeadlineIndex(HomePagerFragment fragment) {
		return fragment.headlineIndex++;
	}

	public static void callShowNextHeadline(HomePagerFragment fragment) {
		fragment.showNextHeadline();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		// attachToRoot is false because the fragment framework adds the returned view to the
		// container itself.
		return inflater.inflate(R.layout.frg_pager_home, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// initViews must run before the loads, because their answers write to refreshListView,
		// finalBitmap and the header views it sets up.
		initViews(view);
		loadAlertAdv();
		loadHomeData();
		loadAppList();
	}

	/**
	 * 每次打开是否显示今日广告
	 */
	public void alertAdvPerDay() {
		// 返回日历类
		Calendar calendar = Calendar.getInstance();

		// MONTH is zero-based, so one is added and the stored month is 1 to 12.
		int year = calendar.get(Calendar.YEAR);

		// 获取月份，0表示1月份
		int month = calendar.get(Calendar.MONTH) + 1;

		// 获取当前天
		int day = calendar.get(Calendar.DAY_OF_MONTH);

		// The stored triple is overwritten only when it differs from today, so the pop flag
		// becomes true on the first check of each day and false on every later check the same day.
		savedYear = PreferencesHelper.getInstance().getInt(
				"KEY_YEAR");
		savedMonth = PreferencesHelper.getInstance().getInt(
				"KEY_MONTH");
		savedDay = PreferencesHelper.getInstance().getInt("KEY_DAY");

		if (year == savedYear && month == savedMonth && day == savedDay) {
			PreferencesHelper.getInstance().putBoolean(
					"KEY_IS_POP_ADV", false);
		} else {

			PreferencesHelper.getInstance().putInt("KEY_YEAR",
					year);
			PreferencesHelper.getInstance().putInt(
					"KEY_MONTH", month);
			PreferencesHelper.getInstance().putInt("KEY_DAY",
					day);
			PreferencesHelper.getInstance().putBoolean(
					"KEY_IS_POP_ADV", true);
		}
	}

	/**
	 * 读取已安装应用，上传后台用来判断是否是游戏
	 */
	private void loadAppList() {
		// With the flag absent the default is false, so the first request is made with isFirst
		// true; after something stores true, later requests pass false.
		if (!PreferencesHelper.getInstance().getBoolean(
				"KEY_IS_GAME", false)) {
			requestGameType(getActivity(), IsGameHelper.getAppList(getActivity()), true);
		}else {
			requestGameType(getActivity(), IsGameHelper.getAppList(getActivity()), false);
		}
	}

	@Override
	public boolean onResponseSuccess(int code, String result, Object... obj) {
		// Returns true when the answer was handled; false is returned only when the post or home
		// answer, or its data, is null.
		boolean isSuccess = false;
		int savedCode = 0;
		// Requests sent with a code pass it as the first extra argument; loadHomeData sends none,
		// so its answer arrives with savedCode 0 and takes the final branch.
		if (obj.length != 0) {
			savedCode = (Integer) obj[0];
		} else {
			savedCode = 0;
		}
		// 弹出广告
		if (savedCode == 1060) {
			HomeAlertAdvRespEntity alterEntity = JsonHelper.fromJson(result,
					HomeAlertAdvRespEntity.class);
			if (isNotNull(alterEntity)) {
				if (isNotNull(alterEntity.getData().getAdv())
						|| isNotEmpty(alterEntity.getData().getAdv())) {
					final HomeAlertAdvDetailEntity adv = alterEntity.getData()
							.getAdv();
					// Must run before the flag is read, because it is the call that writes the
					// flag for today.
					alertAdvPerDay();
					if (PreferencesHelper.getInstance().getBoolean(
							"KEY_IS_POP_ADV")) {
						displayAlertAdv(adv);
					}
				}
			}
			// Counted as handled even when no ad is shown.
			isSuccess = true;
		} else if (savedCode == 1054) {
			// 订阅分类
			GameSubscribeIndexEntity entity = JsonHelper.fromJson(result,
					GameSubscribeIndexEntity.class);
			List<GameSubscribeTypeEntity> typeList = entity.getData().getArray();
			if (isNotNull(typeList)) {
				// Only the first type of the list is kept.
				subscribeType = typeList.get(0);
			}
			isSuccess = true;
		} else {
			HomeRespEntity response = JsonHelper.fromJson(result,
					HomeRespEntity.class);

			// Post-list (1055) and home (code 0) answers share HomeRespEntity; a null response or
			// null data shows the server error and returns false.
			if (isNull(response)) {
				showServerError();
			} else {
				HomeDataEntity data = response.getData();
				if (isNull(data)) {
					showServerError();
				} else {
					// 1055: 帖子列表, 1050: 首页数据
					if (savedCode != 1055
							&& savedCode != 1050
							&& isNotNull(data.getPromotion())
							&& data.getPromotion().size() > 0) {
						// The promotion comes from home answers only, is kept in the field across
						// calls, and is reused by later post-list answers; with two promotions in
						// a home answer, the first is kept.
						promotion = (RecommendEntity) data.getPromotion().get(0);
					}
					if (savedCode == 1055) {
						// 帖子列表
						posts = data.getPosts();
						// A fresh adapter per post-list answer, so items from the adapter created
						// in initViews are not carried over.
						postsAdapter = new HomePostsAdapter(getActivity(), refreshListView);
						refreshListView.setRefreshAdapter(postsAdapter);
						if (ProjectHelper.close48Hours(1)) {
							// The promotion is inserted only when there are at least three posts,
							// at index 3 so that it follows the first three; five posts become six
							// items with null at position 3.
							if (posts.size() >= 3
									&& isNotNull(promotion)
									&& isNotNull(promotion)) {
								postsAdapter.setmRecommendEntity(promotion);
								postsAdapter.notifyDataSetChanged();
								posts.add(3, null);
							}
						}
						// Clearing before adding makes each post-list answer replace the shown
						// items instead of appending to them.
						refreshListView.getRefreshAdapter().getItemList()
								.clear();
						if (isNotNull(posts)) {
							refreshListView.addItemsToHead(posts);
						}
						postsAdapter.notifyDataSetChanged();

						// 重置对应标志位
						homeLoaded = false;
						// With both flags false, a later loadAndroidIndex call stays idle until a
						// new home answer sets homeLoaded and subscribeLoaded is set true again.
						subscribeLoaded = false;

						// 加载订阅游戏列表
						if (!homeLoaded && !subscribeLoaded) {
							// Passing isAndroidIndex false rebuilds the row and productIds without
							// sending another post-list request.
							loadSubscribeList(false, false);
						}
						postsLoaded = true;
						isSuccess = true;
					} else {

						// The banner is rebuilt only for a non-empty list, so an empty list in a
						// reload leaves the previous banner as it is.
						if (isNotEmpty(data.getRecommends())) {
							setupBanner(data.getRecommends());
						}
						// 订阅游戏列表
						subscriptions = data.getSubscriptions();

						// 推荐游戏列表
						specialList = data.getSpecialList();
						// Reads the specialList assigned just above; entries with no answer data
						// leave their slots unchanged.
						showRecommendImages();
						// Headlines: the list showNextHeadline and its listeners read; starts the rotation.
						if (isNotEmpty(data.getHeadlines())) {
							headlines = data.getHeadlines();
							headlineIndex = 0;
							finalBitmap.display(headlineIcon, data.getHeadlinesAndroidImgs());
							// Removing the pending message first keeps a reload from leaving a
							// second delayed FIRST_PAGE message queued beside the one
							// showNextHeadline adds.
							bannerHandler.removeMessages(FIRST_PAGE);
							showNextHeadline();
						}
						// The row is rebuilt before homeLoaded is set, so productIds is current
						// when loadAndroidIndex below sends it.
						loadSubscribeList(false, false);
						homeLoaded = true;
						// The game-type answer may come first; the post list then starts here.
						loadAndroidIndex();
						// The hide-loading task is posted on bannerHandler to run 1500 ms after
						// the header is filled.
						bannerHandler.postDelayed(
								new HomePagerHideLoadingTask(this), 1500);
						isSuccess = true;
					}
				}
			}
		}

		return isSuccess;
	}

	/**
	 * 弹出今日广告
	 * 
	 * @param adv
	 */
	public void displayAlertAdv(final HomeAlertAdvDetailEntity adv) {
		// A null ad does nothing; otherwise a new dialog replaces any earlier one held in
		// alertDialog.
		if (!isNull(adv)) {
			alertDialog = new Dialog(getActivity(),
					R.style.AppTheme_AlertDialog);
			alertDialog.setContentView(R.layout.dialog_alert_adv);

			// Touching outside the dialog does not close it; the close button's listener is the
			// way out.
			alertDialog.setCanceledOnTouchOutside(false);

			Window dialogWindow = alertDialog.getWindow();

			getActivity().getWindowManager().getDefaultDisplay();

			// 获取window的属性
			WindowManager.LayoutParams p = dialogWindow.getAttributes();

			// Anchors the dialog window to the top of the screen instead of the default center.
			p.gravity = Gravity.TOP;

			dialogWindow.setAttributes(p);

			alertImage = (ImageView) alertDialog.findViewById(R.id.alert_adv);
			alertCloseButton = (ImageView) alertDialog
					.findViewById(R.id.alert_adv_close);

			// This image loads through ImageLoader, while the header images use finalBitmap.
			ImageLoader.getInstance().displayImage(adv.getAndroidImg(), alertImage);
			alertImage.setOnClickListener(new HomeAlertAdClickListener(this, adv));
			alertCloseButton.setOnClickListener(new HomeAlertDismissListener(this));

			// 5秒后处理广告弹窗
			new Handler().postDelayed(new HomeAlertShowRunnable(this), 5000);
		}
	}

	/**
	 * 加载功能提示
	 */
	private void showShowcase() {
		// The default is true, so the showcase appears until something stores false under this
		// key.
		if (PreferencesHelper.getInstance().getBoolean(
				"KEY_SHOWCASE_HOME", true)) {
			showcaseImage.setVisibility(View.VISIBLE);
			showcaseImage.setOnClickListener(new HomeShowcaseDismissListener(this));
		}

	}

	@Override
	public boolean onResponseError(int reqCode, String s,
	                               VolleyError volleyError, Object... obj) {
		// Mirrors onResponseSuccess: the request code is the first extra argument, and 0 when none
		// was sent.
		int doWhat = 0;
		if (obj.length != 0) {
			doWhat = (Integer) obj[0];
		} else {
			doWhat = 0;
		}

		boolean isSuccess;
		// Errors of request 1027 are treated as handled, with no message or UI change.
		if (doWhat == 1027) {
			isSuccess = true;
		} else {
			if (doWhat == 1010) {
				// Request 1010 shows a retry toast and leaves any progress dialog up; other
				// requests dismiss it.
				ToastHelper.showToast("正在重试");
			} else {
				ProgressDialogHelper.dismissProgressDialog();
			}
			// A null error message switches the screen from the loading state to the global error
			// view.
			if (isNull(s)) {
				hideGlobalLoading();
				showGlobalError();
			}
			// Java varargs here pass the base method two extras: the VolleyError first, then the
			// original array as one element.
			isSuccess = super.onResponseSuccess(reqCode, s, volleyError, obj);
		}
		return isSuccess;
	}

	@Override
	public void globalReload() {
		super.globalReload();
		// Clearing productIds and both flags makes the post-list request wait for fresh home and
		// subscribe answers; the pop-up ad is not requested again.
		productIds = "";
		// 重置对应标志
		homeLoaded = false;
		subscribeLoaded = false;
		loadHomeData();
		loadAppList();
	}

	/**
	 * 初始化视图相关
	 * 
	 * @param v
	 */
	private void initViews(View v) {
		// 功能提示
		showcaseImage = (ImageView) v.findViewById(R.id.showcase);

		// 初始化帖链
		refreshListView = (PullToRefreshListView) v
				.findViewById(R.id.post_list);
		// Only pulling at the top refreshes the list; the footer refresh is hidden and does not
		// start by itself.
		refreshListView.hideFooterRefresh(true);
		refreshListView.enableAutoRefreshFooter(false);

		// The header is added before the adapter is set, and is skipped if createHeaderView
		// returned null for lack of an activity.
		headerView = createHeaderView();
		if (isNotNull(headerView)) {
			refreshListView.getRefreshableView().addHeaderView(headerView,
					null, true);
		}
		refreshListView.getRefreshableView().setHeaderDividersEnabled(true);
		postsAdapter = new HomePostsAdapter(getActivity(), refreshListView);
		refreshListView.setRefreshAdapter(postsAdapter);
		refreshListView.setOnRefreshListener(refreshListener);
		refreshListView.setOnItemClickListener(listItemClickListener);
		// Must be set before any answer arrives, since the home answer and showRecommendImages
		// call display on it.
		finalBitmap = ProjectApplication.getsFinalBitmap();
	}

	/**
	 * 初始化页头
	 * 
	 * @return
	 */
	private View createHeaderView() {
		// Returns null when the fragment is not attached to an activity; none of the header fields
		// are set then.
		View view = null;
		if (!isNull(getActivity())) {
			view = LayoutInflater.from(getActivity()).inflate(
					R.layout.part_header_home, null);

			/**
			 * banner推荐位
			 */
			// 自动播放的轮转图
			bannerLayout = (RelativeLayout) view.findViewById(R.id.banner);
			bannerLayout.getViewTreeObserver().addOnGlobalLayoutListener(
					new HomeBannerLayoutListener(this));

			bannerPager = (FlingViewPager) view.findViewById(R.id.pager);

			// 页卡切换轮转图标
			indicatorLayout = (LinearLayout) view.findViewById(R.id.indicator);

			// 页卡标题文字
			bannerTitleText = (TextView) view.findViewById(R.id.banner_title);

			bannerCloseImage = (ImageView) view.findViewById(R.id.banner_close);
			// The close button is shown only on small phones; elsewhere it keeps the visibility
			// from the layout.
			if (ProjectHelper.isSmallPhone(getActivity()))
				bannerCloseImage.setVisibility(View.VISIBLE);
			bannerCloseImage.setOnClickListener(new HomeHeaderHideListener(this));

			/**
			 * 订阅游戏
			 */
			// 横向滚动列表
			subscribeListView = (HorizontalListView) view
					.findViewById(R.id.subscribe_list);
			subscribeListView.setOnItemClickListener(subscribeItemClickListener);
			subscribeListView
					.setOnScrollStateChangedListener(new HomeScrollStateListener(this));

			/**
			 * 推荐位
			 */
			// 推荐位容器
			recommendContainer1 = (LinearLayout) view
					.findViewById(R.id.recommend_container1);
			recommendContainer2 = (LinearLayout) view
					.findViewById(R.id.recommend_container2);
			recommendContainer3 = (LinearLayout) view
					.findViewById(R.id.recommend_container3);
			recommendContainer4 = (LinearLayout) view
					.findViewById(R.id.recommend_container4);
			recommendContainer5 = (LinearLayout) view
					.findViewById(R.id.recommend_container5);
			// 推荐位图标
			recommendImage1 = (ImageView) view.findViewById(R.id.recommend1);
			recommendImage2 = (ImageView) view.findViewById(R.id.recommend2);
			recommendImage3 = (ImageView) view.findViewById(R.id.recommend3);
			recommendImage4 = (ImageView) view.findViewById(R.id.recommend4);
			recommendImage5 = (ImageView) view.findViewById(R.id.recommend5);

			WindowManager wm = (WindowManager) getActivity().getSystemService(
					Context.WINDOW_SERVICE);
			// 按屏幕宽度设置推荐位尺寸

			LinearLayout.LayoutParams topRecommendParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// Half the screen width, with a height of 0.471 of that: on a 1080 px wide display
			// this gives 540 by 254.
			topRecommendParams.width = wm.getDefaultDisplay().getWidth() / 2;
			topRecommendParams.height = (int) (topRecommendParams.width * 0.471);
			recommendImage1.setLayoutParams(topRecommendParams);
			// Images 1 and 2 share one LayoutParams object, so changing it resizes both. Images 4
			// and 5 share bottomRecommendParams the same way.
			recommendImage2.setLayoutParams(topRecommendParams);

			LinearLayout.LayoutParams tallRecommendParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			tallRecommendParams.width = wm.getDefaultDisplay().getWidth() / 2;
			// Taller slot for image 3: on a 1080 px wide display, 540 times 0.943 is 509, plus 10
			// gives 519.
			tallRecommendParams.height = (int) (tallRecommendParams.width * 0.943) + 10;
			recommendImage3.setLayoutParams(tallRecommendParams);

			LinearLayout.LayoutParams bottomRecommendParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			bottomRecommendParams.width = wm.getDefaultDisplay().getWidth() / 2;
			bottomRecommendParams.height = (int) (bottomRecommendParams.width * 0.471);
			recommendImage4.setLayoutParams(bottomRecommendParams);
			recommendImage5.setLayoutParams(bottomRecommendParams);

			view.findViewById(R.id.recommend_banner).setOnClickListener(
					adClickListener);

			/**
			 * 头条
			 */
			// 头条布局
			headlineLayout = (LinearLayout) view.findViewById(R.id.headline);

			// 图标
			headlineIcon = (ImageView) view.findViewById(R.id.headline_icon);
			// 类型文字
			headlineTypeSwitcher = (TextSwitcher) view
					.findViewById(R.id.headline_type);
			// 标题文字
			headlineTitleSwitcher = (TextSwitcher) view
					.findViewById(R.id.headline_title);

			// 设置头条点击监听
			headlineLayout.setOnClickListener(headlineClickListener);
			// 设置标题切换监听
			headlineTypeSwitcher.setFactory(typeViewFactory);
			// Both factories are set before any headline text, which a TextSwitcher requires.
			headlineTitleSwitcher.setFactory(titleViewFactory);
			Animation inAnim = AnimationUtils.loadAnimation(getActivity(),
					R.anim.anim_home_headline_in);
			Animation outAnim = AnimationUtils.loadAnimation(getActivity(),
					R.anim.anim_home_headline_out);
			// One pair of Animation objects serves both switchers, so the type and title move in
			// step.
			headlineTypeSwitcher.setInAnimation(inAnim);
			headlineTypeSwitcher.setOutAnimation(outAnim);
			headlineTitleSwitcher.setInAnimation(inAnim);
			headlineTitleSwitcher.setOutAnimation(outAnim);

			// 设置推荐游戏点击事件
			recommendImage1.setOnClickListener(adClickListener);
			recommendImage2.setOnClickListener(adClickListener);
			recommendImage3.setOnClickListener(adClickListener);
			recommendImage4.setOnClickListener(adClickListener);
			recommendImage5.setOnClickListener(adClickListener);

		}
		return view;
	}

	/**
	 * 加载数据列表
	 */
	private void loadHomeData() {

		// Sent without a request code, so onResponseSuccess receives this answer with savedCode 0.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("a", "AppIndex");
		params.put("m", "app");

		get("http://api.example/index.php?isdrivers=1", params);
	}

	/**
	 * 加载弹出广告
	 */
	private void loadAlertAdv() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("a", "AlertAdv");
		params.put("m", "app");
		get("http://api.example/index.php?isdrivers=1", params,
				Integer.valueOf(1060));
	}

	private void requestGameType(Context context, ArrayList<AppInfoEntity> applist, boolean isFirst){
		// The installed-app list goes to IsGameHelper with a listener built from this fragment and
		// isFirst, not through get, so its answer does not pass through onResponseSuccess here.
		IsGameHelper.requestPackageNameType(context, applist, new HomePagerResponseListener(this, isFirst));
	}

	/**
	 * 显示游戏推荐消息图文
	 */
	private void showRecommendImages() {
		// The fail image is configured before the display calls so that it covers each of them.
		finalBitmap.configLoadfailImage(R.drawable.drop_extend_bg);
		if (!isEmpty(specialList)) {
			// Positions 0 to 4 map to slots 1 to 5; later entries hit the default case and are
			// ignored.
			for (int i = 0; i < specialList.size(); i++) {
				switch (i) {
					case 0:
						finalBitmap.display(recommendImage1, specialList.get(i)
								.getRecommendUrl());
						break;
					case 1:
						finalBitmap.display(recommendImage2, specialList.get(i)
								.getRecommendUrl());
						break;
					case 2:
						finalBitmap.display(recommendImage3, specialList.get(i)
								.getRecommendUrl());
						break;
					case 3:
						finalBitmap.display(recommendImage4, specialList.get(i)
								.getRecommendUrl());
						break;
					case 4:
						finalBitmap.display(recommendImage5, specialList.get(i)
								.getRecommendUrl());
						break;

					default:
						break;
				}
			}
		}
	}

	/**
	 * 显示下一个头条数据
	 */
	private void showNextHeadline() {
			// The type string is parsed with Integer.parseInt, so a non-numeric type throws
			// NumberFormatException; numbers outside 1 to 4 keep the previous type label.
			HeadlinesEntity headline = headlines.get(headlineIndex);
			switch (Integer.parseInt(headline.getType())) {
				case 1:
					headlineTypeSwitcher.setText("帖子");
					break;
				case 2:
					headlineTypeSwitcher.setText("文章");
					break;
				case 3:
					headlineTypeSwitcher.setText("礼包");
					break;
				case 4:
					headlineTypeSwitcher.setText("活动");
					break;

				default:
					break;
			}
			headlineTitleSwitcher.setText(headline.getTitle());

			// Queues the next rotation step on bannerHandler 6000 ms from now.
			bannerHandler.sendEmptyMessageDelayed(FIRST_PAGE, 6000);
	}

	/**
	 * 加载订阅游戏列表
	 */
	private void loadSubscribeList(boolean hasInstalled, boolean isAndroidIndex) {
		// Runs unless the load result is FAIL and the stored game flag is false.
		if ((loadResult != LoadResult.FAIL)
				|| PreferencesHelper.getInstance().getBoolean(
				"KEY_IS_GAME", false)) {
			// With no server subscriptions nothing is rebuilt, and productIds keeps its current
			// value.
			if (subscriptions.size() != 0) {
				// With isAndroidIndex true the row is not rebuilt; the call only forwards to
				// loadAndroidIndex, which still checks both flags.
				if (isAndroidIndex) {
					loadAndroidIndex();
				} else {

					productIds = "";
					if (subscribeList.size() != 0) {
						subscribeList.clear();
					}
					// Local subscriptions whose package is no longer installed are deleted from
					// the database and then dropped from the in-memory list.
					List<GameRespEntity> localSubscribes = Gao7DbHelper
							.getDb(getActivity()).findAll(GameRespEntity.class);

					List<GameRespEntity> isDeleteList = new ArrayList<GameRespEntity>();
					if (localSubscribes.size() > 0) {

						for (GameRespEntity entity : localSubscribes) {
							String packageName = entity.getPkn();
							if (!IsGameHelper.isAppExiest(getActivity(),
									packageName)) {
								isDeleteList.add(entity);
								// delete the recommend game when detect the
								// uninstall apk.
								Gao7DbHelper.getDb(getActivity()).delete(entity);
							}
						}

						if (isDeleteList.size() > 0) {
							for (GameRespEntity entity : isDeleteList) {
								localSubscribes.remove(entity);
							}
							isDeleteList.clear();
						}
					}

					// A server subscription with the same product id as a local game is removed
					// from subscriptions; if it is the last one left, the local game is dropped
					// instead. For example, server [A, B] and local A leave server [B] with A kept
					// locally.
					for (int i = 0; i < localSubscribes.size(); i++) {
						GameRespEntity entity = localSubscribes.get(i);
						for (int j = 0; j < subscriptions.size(); j++) {
							GameSubscribeEntity gameSubscribeEntity = subscriptions
									.get(j);
							if (gameSubscribeEntity.getProductsId().equals(
									entity.getPid())) {
								if (subscriptions.size() > 1) {
									subscriptions.remove(gameSubscribeEntity);
								} else {
									localSubscribes.remove(entity);
								}
							}
						}
					}
					// At most three local games lead the row; with five stored, only the first
					// three are used.
					int count = localSubscribes.size();
					if (count > 3) {
						localSubscribes = localSubscribes.subList(0, 3);
						count = 3;
					}
					// Each local game gets its name and icon from the installed package, plus its
					// stored ids, and its product id is appended to productIds followed by a
					// comma.
					for (GameRespEntity entity : localSubscribes) {
						String id = entity.getBid();
						String packageName = entity.getPkn();
						String productId = entity.getPid();
						AppInfoEntity appInfoEntity = IsGameHelper
								.getAppInfoEntity(getActivity(), packageName);
						GameSubscribeEntity gameSubscribeEntity = new GameSubscribeEntity();
						gameSubscribeEntity.setForumId(id);
						gameSubscribeEntity.setForumTitle(appInfoEntity
								.getAppName());
						gameSubscribeEntity.setProductsId(productId);
						gameSubscribeEntity.setPkn(packageName);
						gameSubscribeEntity.setBitmap(BitmapUtil
								.drawable2Bitmap(appInfoEntity.getAppIcon()));
						subscribeList.add(gameSubscribeEntity);
						productIds = productIds.replace("[", "").replace("]",
								"")
								+ gameSubscribeEntity.getProductsId() + ",";
					}
					if (Helper.isEmpty(productIds) || productIds.equals("[]")) {
						productIds = "[]";
					} else {
						// This drops the trailing comma and wraps the ids in brackets, so "12,34,"
						// becomes "[12,34]". The substring length is taken before the brackets are
						// stripped, so productIds must start without brackets, which the reset at
						// the start of each rebuild ensures.
						productIds = "[" + productIds.replace("[", "")
								.replace("]", "")
								.substring(0, productIds.length() - 1) + "]";
					}

					// The first size minus count server entries are appended so the row keeps the
					// server list's length: with 5 server entries and 2 local games, 3 server
					// entries follow the 2 local ones. When count exceeds the server list size,
					// no server entries are appended.
					subscribeList.addAll(subscriptions.subList(0, Math.max(0, subscriptions
							.size() - count)));
					// The first build creates and attaches the adapter; later builds pass the
					// refreshed list to addData.
					if (isNull(subscribeAdapter)) {
						subscribeAdapter = new HomeSubscribleAdapter(
								getActivity(), subscribeList);
						subscribeListView.setAdapter(subscribeAdapter);
					} else {
						subscribeAdapter.addData(subscribeList);
					}

				}
			}
		}
	}

	/**
	 * 显示启动轮转图
	 * 
	 * @param dataList
	 */
	private void setupBanner(List<RecommendEntity> dataList) {
		// An empty or null list hides the whole banner area.
		if (isEmpty(dataList)) {
			bannerLayout.setVisibility(View.GONE);
		} else {
			bannerLayout.setVisibility(View.VISIBLE);
			bannerPager.setAdapter(new HeadWheelAdapter(getActivity(), dataList));
			// Every rebuild starts at the first page, matching the first indicator, which
			// buildIndicators highlights.
			bannerPager.setCurrentItem(0);
			bannerPager.setOnPageChangeListener(new HomeBannerPageChangeListener(this, dataList));
			buildIndicators(dataList.size());

			startBannerTimer(dataList.size());

		}
	}

	/**
	 * 开启自动切换banner页卡任务
	 * 
	 * @param count
	 */
	private void startBannerTimer(int count) {
		// Any earlier timer is cancelled so that each reload auto-scrolls over its own page count.
		if (isNotNull(bannerTimer)) {
			bannerTimer.cancel();
			bannerTimer = null;
		}
		if (!isNotNull(bannerTimer)) {
			HomePagerAutoScrollTask bannerTask = new HomePagerAutoScrollTask(this, count);
			bannerTimer = new Timer();
			// First tick after 2000 ms, then every 4000 ms; a TimerTask runs on the Timer's own
			// background thread, not the main thread.
			bannerTimer.scheduleAtFixedRate(bannerTask, 2000, 4000);
		}
	}

	/**
	 * 创建banner指示器
	 * 
	 * @param count
	 */
	private void buildIndicators(int count) {
		// Old dots are removed first, so the count always matches the current page count; the
		// first dot starts highlighted.
		indicatorLayout.removeAllViews();
		for (int j = 0; j < count; j++) {
			ImageView imageView = new ImageView(getActivity());
			if (j == 0) {
				imageView.setImageResource(R.drawable.indicator_hover);
			} else {
				imageView.setImageResource(R.drawable.indicator_normal);
			}
			imageView.setPadding(6, 0, 6, 0);
			indicatorLayout.addView(imageView);
		}
	}

	private void openRecommend(RecommendEntity entity) {
		// Does nothing for a null or empty entity.
		if (isNotNull(entity) && isNotEmpty(entity)) {
			ProjectHelper.swichRecommend(getActivity(), entity);
		}
	}

	/**
	 * 加载帖子列表
	 */
	private void loadAndroidIndex() {
		// Sends the post-list request only when both load flags are true, then stores the same
		// productIds string and sends a local UPDATE_GAMESID broadcast.
		if (homeLoaded && subscribeLoaded) {
			HashMap<String, String> requestHashMap = new HashMap<String, String>();
			requestHashMap.put("m", "app");
			requestHashMap.put("a", "AndroidIndex");
			requestHashMap.put("productsIdStr", productIds);

			get("http://api.example/index.php?isdrivers=1", requestHashMap,
					Integer.valueOf(1055));
			PreferencesHelper.getInstance().putString("KEY_PRODUCT_ID_LIST", productIds);

			Intent intent = new Intent("UPDATE_GAMESID");
			LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
		}
	}

	/**
	 * 用于加载订阅分类数据
	 */
	private void loadSubscribeIndex() {
		// The answer is handled by the 1054 branch of onResponseSuccess, which keeps the first
		// subscribe type.
		HashMap<String, String> requestHashMap = new HashMap<String, String>();
		requestHashMap.put("a", "SubscribeIndex");
		requestHashMap.put("m", "subscribe");

		get("http://api.example/index.php?isdrivers=1", requestHashMap,
				Integer.valueOf(1054));
	}

	@Override
	public void onResume() {
		super.onResume();
		// A resume clears productIds; it is filled again the next time loadSubscribeList rebuilds
		// the row.
		productIds = "";
	}

	@Override
	public void onDestroyView() {
		// Cancelling here stops further auto-scroll ticks once the header views are gone.
		if (isNotNull(bannerTimer)) {
			bannerTimer.cancel();
			bannerTimer = null;
		}
		super.onDestroyView();
	}

	@Override
	public String getFragmentTitle() {
		return ResourceHelper.getString(R.string.bottombar_home);
	}
}
