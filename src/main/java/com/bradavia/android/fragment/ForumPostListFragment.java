/*
 * Shows one forum board as a pull-to-refresh post list under a header with a banner, the sign-in
 * state, board info, a class grid, channel buttons and pinned posts. onCreateView reads the board
 * and product ids from the host intent and registers a local receiver, which onDestroy
 * unregisters. onViewCreated builds the list and header, then requests today's tasks and the first
 * page of posts. Every reply reaches onResponseSuccess, which picks its branch from the request
 * id. The public static accessors let listener classes from another package read or change private
 * fields and call private methods.
 */
package com.bradavia.android.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bradavia.android.BaseFragment;
import com.bradavia.android.R;
import com.bradavia.android.activity.ForumActivity;
import com.bradavia.android.adapter.ForumPostClassAdapter;
import com.bradavia.android.adapter.ForumPostsAdapter;
import com.bradavia.android.adapter.TopAdapter;
import com.bradavia.android.app.ProjectApplication;
import com.bradavia.android.constants.SmpConstants;
import com.bradavia.android.data.CurrentUser;
import com.bradavia.android.entity.response.BaseRespEntity;
import com.bradavia.android.entity.response.CommonEntity;
import com.bradavia.android.entity.response.ForumAdEntity;
import com.bradavia.android.entity.response.ForumChannelEntitiy;
import com.bradavia.android.entity.response.ForumPostDataEntity;
import com.bradavia.android.entity.response.ForumPostRespEntity;
import com.bradavia.android.entity.response.GameRespEntity;
import com.bradavia.android.entity.response.PlateEntity;
import com.bradavia.android.entity.response.PostEntity;
import com.bradavia.android.entity.response.RecommendEntity;
import com.bradavia.android.entity.response.TaskFinishRespEntity;
import com.bradavia.android.entity.response.TodayTaskRespEntity;
import com.bradavia.android.entity.response.UserEntity;
import com.bradavia.android.fragment.activity.ActivityDetailFragment;
import com.bradavia.android.fragment.gift.GiftPagerFragment;
import com.bradavia.android.helper.CacheHelper;
import com.bradavia.android.helper.Gao7DbHelper;
import com.bradavia.android.helper.OperateHelper;
import com.bradavia.android.helper.ProjectHelper;
import com.bradavia.android.helper.ShowcaseHelper;
import com.bradavia.android.helper.SpmAgentHelper;
import com.bradavia.android.widget.NonScrollableGridView;
import com.bradavia.android.widget.RoundAngleImageView;
import com.bradavia.android.widget.ScrollListView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.JsonHelper;
import com.renrelix.android.fw2.utils.PreferencesHelper;
import com.renrelix.android.fw2.utils.ToastHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.UserStateReceiver;
import unnamed.PlateItemClickListener;
import unnamed.PostItemClickListener;
import unnamed.RecommendAdClickListener;
import unnamed.SignInClickListener;
import unnamed.ChannelClickListener;
import unnamed.ForumListClickListener;
import unnamed.ForumRefreshListener;
import unnamed.ForumListItemClickListener;
import unnamed.ForumIconSaveTask;

/**
 * **
 * 描述：论坛列表界面
 *
 */
public class ForumPostListFragment extends BaseFragment {
	/**
	 * Receives the header view from initViews; its adapter is replaced on every first-page load
	 * and then holds pages appended by later loads.
	 */
	private PullToRefreshListView postListView;// 论坛列表
	/**
	 * Sits inside the header rather than the list body, so it stays visible above an empty list
	 * when the server has no posts.
	 */
	private LinearLayout emptyPostsLayout;// 帖子数为空的layout

	// UI(顶部头布局控件)
	private NonScrollableGridView classGridView;
	/**
	 * Banner for the board's recommendation; createHeaderView sizes it from the screen width and
	 * bindRecommend hides it when there is nothing to show.
	 */
	private ImageView recommendImageView;
	private LinearLayout signLayout;
	private ImageView signIcon;// 签到按钮
	private TextView signLabel;
	private RelativeLayout signBannerLayout;// 签到或者关注按钮布局
	private TextView todayPostsView;
	private ImageView plateIconView;// 论坛图标
	private TextView plateNameView;// 论坛名称
	private ScrollListView topListView;

	private LinearLayout channelContainer;// 频道按钮容器
	private LinearLayout checkinTextLayout;
	private TextView checkinText;

	// 关注或签到状态板块
	private RoundAngleImageView avatarView;// 头像
	private TextView forumNameView; // 论坛名
	private TextView followCountView; // 关注量
	private TextView postCountView; // 帖子量
	private TextView pinnedCountView;// 置顶量
	private Button followButton;

	// data
	private ForumPostsAdapter mPostAdapter;
	private LocalBroadcastManager mBroadcastManager;
	/**
	 * Latest parsed board payload; replaced on every successful post response, whether first page
	 * or appended page.
	 */
	private ForumPostDataEntity mPostData;
	/**
	 * The board, board name and product ids come from intent extras in onCreateView;
	 * mProductPkgname is looked up in the local game table by product id.
	 */
	private String mPlateId, mPlateName, mProductPkgname, mProductId;
	/**
	 * Set only by bindPlateInfo when the board has an image URL; the suffix runs from the last
	 * slash to the end.
	 */
	private String mPlateImageUrl, mPlateImageSuffix;
	private ForumPostClassAdapter mClassGridViewAdapter;
	private List<PlateEntity> mClassDataList;
	/**
	 * Starts from the cached list under KEY_UNFINISH_IDS and is replaced when the today-task reply
	 * carries a type list; sign-in success checks it for "13".
	 */
	private List<String> mTaskUncompleteTypeIdList;
	/**
	 * Starts as an empty list so getChannelDataList has a list before the first reply; each
	 * first-page load replaces it with the reply's channel list.
	 */
	private List<ForumChannelEntitiy> mChannelDataList = new ArrayList<ForumChannelEntitiy>();
	private ForumAdEntity mAdEntity;
	/**
	 * Level link and title of the board, refreshed on each first-page load.
	 */
	String levelUrl;
	String levelTitle;
	/**
	 * Cleared on every first-page load and set again only when a recommendation is shown inline in
	 * the post list.
	 */
	public RecommendEntity mRecommendEntity = null;
	/**
	 * Built only when the board has more than five classes: the short list holds the first four
	 * plus a null slot, the long list holds all classes with a null inserted at index 4.
	 */
	public List<PlateEntity> mPlateShortList;
	public List<PlateEntity> mPlateLongList;

	private int index = -1;
	/**
	 * A new thread is created and started every time bindPlateInfo sees a non-empty board image
	 * URL, always running the same runnable.
	 */
	Thread mImageThread = null;
	Runnable mImageRunnable = new ForumIconSaveTask(this);

	// 头部HashMap
	HashMap<String, ForumChannelEntitiy> mChannelMap;
	/**
	 * Class entries keyed by their ctype as a string; built by buildPlateMap, and a later entry
	 * with the same ctype replaces an earlier one.
	 */
	HashMap<String, PlateEntity> mPlateMap;

	/**
	 * Registered for UPDATE_FORUM_USER_INFO in onCreateView and unregistered in onDestroy; the two
	 * calls must stay paired.
	 */
	private BroadcastReceiver mUserInfoReceiver = new UserStateReceiver(this);
	private View.OnClickListener clickListener = new ForumListClickListener(this);
	private PullToRefreshListView.OnRefreshListener refreshListener = new ForumRefreshListener(this);
	private AdapterView.OnItemClickListener postItemClickListener = new ForumListItemClickListener(this);

	/**
	 * Index of the highlighted class cell; handed to each new class adapter so the highlight
	 * survives a reload.
	 */
	private int selectedClass = 0;
	private AdapterView.OnItemClickListener classItemClickListener = new PlateItemClickListener(this);

	// 供外部监听器访问本页面的数据和操作
	public static ForumPostClassAdapter setClassGridViewAdapter(ForumPostListFragment fragment, ForumPostClassAdapter adapter) {
		// Lets an outside listener swap the class grid adapter, for example to switch between the
		// short and long class lists, and returns the same adapter for chaining.
		fragment.mClassGridViewAdapter = adapter;
		return adapter;
	}

	public static void callRequestCollectionStatus(ForumPostListFragment fragment) {
		// Starts the collection-status request, whose reply comes back under id 1048.
		fragment.requestCollectionStatus();
	}

	public static void callLoadPosts(ForumPostListFragment fragment, int requestId) {
		// Forwards the request id unchanged: 10001 rebuilds the list from the top and 10002
		// appends a page at the foot.
		fragment.loadPosts(requestId);
	}

	public static void callOnPlateSelected(ForumPostListFragment fragment, PlateEntity plate) {
		// Routes a tapped class cell through onPlateSelected.
		fragment.onPlateSelected(plate);
	}

	public static ScrollListView getTopListView(ForumPostListFragment fragment) {
		return fragment.topListView;
	}

	public static void callOpenChannelTarget(ForumPostListFragment fragment, int channelType) {
		// The channel type is the key used in mChannelMap, so only ctype values of channels bound
		// by bindChannels can be passed here.
		fragment.openChannelTarget(channelType);
	}

	public static int setPageNum(ForumPostListFragment fragment, int pageNum) {
		// Sets the page counter sent as "limit" by the next loadPosts call.
		fragment.mPageNum = pageNum;
		return pageNum;
	}

	public static void callRequestSignInAction(ForumPostListFragment fragment) {
		// Sends the sign-in request; the reply is handled under id 1009 in both response
		// callbacks.
		fragment.requestSignInAction();
	}

	public static int setSelectedClass(ForumPostListFragment fragment, int selected) {
		// Stores the highlighted class index; it takes effect when the next class adapter is
		// built.
		fragment.selectedClass = selected;
		return selected;
	}

	public static List<ForumChannelEntitiy> getChannelDataList(ForumPostListFragment fragment) {
		return fragment.mChannelDataList;
	}

	public static PullToRefreshListView getPostListView(ForumPostListFragment fragment) {
		return fragment.postListView;
	}

	public static String getPlateId(ForumPostListFragment fragment) {
		return fragment.mPlateId;
	}

	public static int incrementPageNum(ForumPostListFragment fragment) {
		// Post-increment: with the counter at 1 this returns 1 and leaves 2, so a caller that
		// wants the next page must use the field after the call, not the returned value.
		return fragment.mPageNum++;
	}

	public static String getPlateImageUrl(ForumPostListFragment fragment) {
		// The image URL and suffix getters read what bindPlateInfo last stored; both stay null
		// until a board image URL has been bound.
		return fragment.mPlateImageUrl;
	}

	public static String getPlateImageSuffix(ForumPostListFragment fragment) {
		return fragment.mPlateImageSuffix;
	}

	public static List<PlateEntity> getClassDataList(ForumPostListFragment fragment) {
		// Returns the full class list from the last reply, or null before any reply with classes.
		return fragment.mClassDataList;
	}

	public static int getSelectedClass(ForumPostListFragment fragment) {
		return fragment.selectedClass;
	}

	public static ForumPostClassAdapter getClassGridViewAdapter(ForumPostListFragment fragment) {
		return fragment.mClassGridViewAdapter;
	}

	public static NonScrollableGridView getClassGridView(ForumPostListFragment fragment) {
		return fragment.classGridView;
	}

	@Override
	public void onDestroy() {
		// Unregisters the receiver registered in onCreateView so the broadcast manager no longer
		// holds this fragment after it is destroyed.
		super.onDestroy();

		// 取消广播注册
		mBroadcastManager.unregisterReceiver(mUserInfoReceiver);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// getExtras() is dereferenced directly, so the host activity must start this fragment with
		// an intent that carries extras.
		mPlateId = this.getActivity().getIntent().getExtras().getString("KEY_FORUM_PLATE_ID");
		mPlateName = this.getActivity().getIntent().getExtras().getString("KEY_FORUM_PLATE_NAME");
		mProductId = this.getActivity().getIntent().getExtras().getString("KEY_FORUM_PRODUCT_ID");
		GameRespEntity gameEntity;
		// The product id is escaped before it goes into the where clause, so a quote in the id
		// stays inside the string literal.
		List<GameRespEntity> gamelist = Gao7DbHelper.getDb(getActivity()).findAllByWhere(GameRespEntity.class,
				String.format("pid='%s'", escapeSqlLiteral(mProductId)));
		// If several rows match, the package name of the last matching row wins; with no match it
		// stays null.
		for (int i = 0; i < gamelist.size(); i++) {
			gameEntity = (GameRespEntity) gamelist.get(i);
			if (gameEntity.getPid().equals(mProductId)) {
				this.mProductPkgname = gameEntity.getPkn();
			}
		}
		// 注册广播接受者
		this.mBroadcastManager = LocalBroadcastManager.getInstance(this.getActivity());
		// Registered here, before any reply can arrive, so user-info updates are received from the
		// moment the view exists.
		mBroadcastManager.registerReceiver(mUserInfoReceiver, new IntentFilter("UPDATE_FORUM_USER_INFO"));
		mTaskUncompleteTypeIdList = CacheHelper.getCacheList("KEY_UNFINISH_IDS");
		// The header is not inflated here; initViews adds it in onViewCreated.
		return inflater.inflate(R.layout.fragment_forum_list_layout, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The page counter is reset before the first load so a recreated view always starts from
		// page 1.
		this.mPageNum = 1;
		// Views must be bound before the requests below, because their replies write straight into
		// the header and list views.
		initViews(view);
		// request today task list
		requestTodayTasks();
		// 10001 marks a first-page load, which rebuilds the header and replaces the whole post
		// list.
		loadPosts(10001);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.menu_forum_post_list, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.action_newpost:
			// Only a logged-in user goes to the posting screen; others are sent to login. In both
			// cases the call falls through to the superclass.
			if (CurrentUser.getInstance().born()) {
				// 进入
				ProjectHelper.switchToDetailActivity(getActivity(), ForumPostingFragment.class.getName(), null);
				ProjectHelper.sendUMengEvent(getActivity(), "001", "论坛发帖");
			} else {
				// 启动登录界面
				ProjectHelper.switchToDetailActivity(getActivity(), UserToLoginFragment.class.getName(), null);
			}
			break;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onResponseSuccess(int taskId, String response, Object... params) {
		// The request id given to get is read back from the first extra param; a reply without
		// params gets 0 and falls through to the post-list handling.
		int reqFlag = params.length != 0 ? (Integer) params[0] : 0;
		// Today-task reply: a non-null type list replaces the unfinished-task ids, otherwise the
		// cached ids stay in use.
		if (reqFlag == 1056) {
			TodayTaskRespEntity respEntity = JsonHelper.fromJson(response, TodayTaskRespEntity.class);
			if (Helper.isNotNull(respEntity) && Helper.isNotNull(respEntity.getTypeList())) {
				mTaskUncompleteTypeIdList = respEntity.getTypeList();
			}
			return true;
		} else if (reqFlag == 1057) {
			TaskFinishRespEntity respEntity = JsonHelper.fromJson(response, TaskFinishRespEntity.class);
			// Only a result code of 0 shows the task hint and reloads today's tasks so the
			// finished task leaves the unfinished list.
			if (Helper.isNotNull(respEntity) && Integer.parseInt(respEntity.getResultCode()) == 0) {
				// 成功的提示
				OperateHelper.showFinishTaskHint(getActivity(), respEntity.getData());
				// 重新加载一下todaytask
				requestTodayTasks();
			}
			return true;
		} else if (reqFlag == 1048) {
			CommonEntity respEntity = JsonHelper.fromJson(response, CommonEntity.class);
			// Collection-status reply: only checked for a body; a missing entity or data shows the
			// server error and reports failure.
			if (Helper.isNull(respEntity) || Helper.isNull(respEntity.getData())) {
				showServerError();
				return false;
			}
			return true;
		} else if (reqFlag == 1009) {
			BaseRespEntity respEntity = JsonHelper.fromJson(response, BaseRespEntity.class);
			if (!Helper.isNull(respEntity)) {
				// Sign-in reply: a result code of 0 counts as success, and in both outcomes the
				// server message is shown as a toast.
				if (Integer.parseInt(respEntity.getResultCode()) == 0) {
					// 签到成功
					ToastHelper.showToast(respEntity.getResultMessage());
					// A successful sign-in resets to page 1 and reloads, so the header shows the
					// signed-in state the server now reports.
					this.mPageNum = 1;
					loadPosts(10001);

					// Tells other screens that user info changed; this fragment itself listens for
					// a different action.
					LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("UPDATE_USER_INFO"));
					// 判断是否需要完成任务
					if (Helper.isNotEmpty(mTaskUncompleteTypeIdList) && mTaskUncompleteTypeIdList.contains("13"))
						requestFinishTask();
				} else {
					// 签到失败
					ToastHelper.showToast(respEntity.getResultMessage());
				}
				return true;
			}

			return false;
		}

		// Anything else is a post-list reply for either 10001 or 10002.
		ForumPostRespEntity entity = JsonHelper.fromJson(response, ForumPostRespEntity.class);

		if (Helper.isNull(entity)) {// null error
			showServerError();
			return false;
		} else if (Helper.isNotEmpty(entity.getCode()) && Integer.parseInt(entity.getCode()) == -2) {
			// A code of -2 means no posts for this board here: the empty layout is shown and the
			// rest of the binding is skipped.
			hideGlobalLoading();
			emptyPostsLayout.setVisibility(View.VISIBLE);
			return true;
		} else {
			// Every post reply, including appended pages, rebuilds the class grid from its
			// thread-class list when one is present.
			mPostData = entity.getForumDatas();
			if (Helper.isNotNull(mPostData.getThreadclass()) && Helper.isNotNull(getActivity())) {
				mClassDataList = new ArrayList<PlateEntity>();
				mPlateShortList = new ArrayList<PlateEntity>();
				mPlateLongList = new ArrayList<PlateEntity>();
				mClassDataList = mPostData.getThreadclass();

				// Up to five classes fit in the grid as they are. With seven classes, for example,
				// the short list becomes the first four plus a null slot at index 4, and the long
				// list becomes eight items with that null at index 4 and classes five to seven at
				// indexes 5 to 7.
				if (mClassDataList.size() <= 5) {
					mClassGridViewAdapter = new ForumPostClassAdapter(getActivity(), mClassDataList, selectedClass);
					buildPlateMap(mClassDataList);
				} else {
					// Only reached with more than five classes, so this size check is never true
					// here.
					if (mClassDataList.size() == 0 || mClassDataList == null)
						classGridView.setVisibility(View.GONE);
					else {
						// 保存一份固定大小的
						for (int i = 0; i < 4; i++)
							mPlateShortList.add(i, mClassDataList.get(i));
						// The null in slot 4 is the fifth grid cell; the adapter decides how to
						// draw it.
						mPlateShortList.add(4, null);

						// 保存一份可以长得的
						for (int i = 0; i < mClassDataList.size(); i++)
							mPlateLongList.add(i, mClassDataList.get(i));
						mPlateLongList.add(4, null);

						// 创建一个隐藏大小的适配器。
						mClassGridViewAdapter = new ForumPostClassAdapter(getActivity(), mPlateShortList, selectedClass);
						buildPlateMap(mClassDataList);

					}
				}

				// Attached again on each reply because a new adapter instance is created every
				// time.
				classGridView.setAdapter(mClassGridViewAdapter);
				mClassGridViewAdapter.notifyDataSetChanged();
			}
			// 将plateId 保存一份在本地。
			if (mPlateId.equals("0") || mPlateId.equals(""))
				mPlateId = mPostData.getPlate().getPlateId();

			// Empty or "0" board ids are first replaced by the id from the reply, so the saved id
			// names a real board.
			PreferencesHelper.getInstance().putString("KEY_PLATE_ID", mPlateId);
			List<PostEntity> postList = mPostData.getPosts();
			// Footer state is decided only for first-page loads. With pages of 20, a first page of
			// 12 posts hides the footer and stops auto-loading, while a full page of 20 keeps both
			// on.
			if (reqFlag == 10001) {
				mRecommendEntity = null;
				if (Helper.isNull(postList)) {
					emptyPostsLayout.setVisibility(View.VISIBLE);
					postListView.hideFooterRefresh(true);
					postListView.enableAutoRefreshFooter(false);
				} else {
					if (postList.size() <= 0) {
						hideGlobalLoading();
						emptyPostsLayout.setVisibility(View.VISIBLE);
						postListView.hideFooterRefresh(true);
						postListView.enableAutoRefreshFooter(false);
					} else {
						emptyPostsLayout.setVisibility(View.GONE);
						// The empty check here is redundant with the size check above, so only the
						// under-20 test decides this branch.
						if (Helper.isEmpty(postList) || postList.size() < 20) {
							// 隐藏
							postListView.hideFooterRefresh(true);
							postListView.enableAutoRefreshFooter(false);
						} else {
							// 显示
							postListView.hideFooterRefresh(false);
							postListView.enableAutoRefreshFooter(true);
						}
					}
				}
			}
			// 10001 rebuilds the header and replaces the list; 10002 only appends the next page
			// below the current posts.
			switch (reqFlag) {
			case 10001: {

				levelUrl = mPostData.getPlate().getLevelUrl();
				levelTitle = mPostData.getPlate().getLevelTitle();

				// Header binding is skipped once the fragment is detached, because the binders
				// need the activity for images, inflation and display size.
				if (Helper.isNotNull(getActivity())) {
					bindRecommend(mPostData.getAdEntity());
				}

				// An empty or missing channel list hides the whole channel row.
				mChannelDataList = mPostData.getChannels();
				if (Helper.isNotEmpty(mChannelDataList) && Helper.isNotNull(mChannelDataList) && Helper.isNotNull(getActivity())) {
					bindChannels(mChannelDataList);
				} else {
					channelContainer.setVisibility(View.GONE);
				}
				// bind plate data
				if (Helper.isNotNull(mPostData) && Helper.isNotNull(getActivity())) {
					bindForumData(mPostData);
				}
				if (Helper.isNotNull(postList)) {
					// A new adapter per first-page load drops any posts from earlier pages.
					mPostAdapter = new ForumPostsAdapter(getActivity(), ProjectApplication.getsFinalBitmap(), postListView);
					postListView.setRefreshAdapter(mPostAdapter);

					// The inline recommendation needs at least five posts and the two-day gate
					// from close48Hours(2). With 20 posts, a null is inserted at index 5, the list
					// grows to 21, and the post that was sixth moves to index 6; the adapter draws
					// that slot from mRecommendEntity.
					if (ProjectHelper.close48Hours(2) && postList.size() >= 5) {
						// 不足5条帖子不显示。
						if (Helper.isNotEmpty(mPostData.getRecommend())) {
							mRecommendEntity = (RecommendEntity) mPostData.getRecommend().get(0);
							mPostAdapter.setmRecommendEntity(mRecommendEntity);
							mPostAdapter.notifyDataSetChanged();
							postList.add(5, null);
						}
					}
					// The adapter's list is cleared before adding, so a refresh never duplicates
					// the posts already shown.
					postListView.getRefreshAdapter().getItemList().clear();
					postListView.addItemsToHead(postList);

					// 刷新时，再刷一次
					mPostAdapter.notifyDataSetChanged();
				}
				break;
			}
			case 10002: {
				// Appends the next page; footer visibility is not recalculated for appended pages.
				postListView.addItemsToFoot(postList);
				break;
			}
			default:
				break;
			}

		}

		// Reached after every post reply that was not null and did not carry code -2.
		hideGlobalLoading();
		// show tips once
		showShowcase();
		return true;
	}

	@Override
	public boolean onResponseError(int taskId, String response, VolleyError error, Object... params) {
		// Only sign-in failures get their own network toast; every other failed request goes to
		// the superclass.
		int reqFlag = params.length != 0 ? (Integer) params[0] : 0;
		if (reqFlag == 1009) {
			ToastHelper.showToast(R.string.common_notwork_failed_hint);
			return true;
		}
		return super.onResponseError(taskId, response, error, params);
	}

	// 转义SQL字符串字面量中的单引号
	private static String escapeSqlLiteral(String value) {
		// Doubles each single quote so the value stays inside the quoted literal: a'b becomes
		// a''b. A null id stays null, and String.format then writes it as the text null.
		return value == null ? null : value.replace("'", "''");
	}

	// set auto refresh adapter view
	private void initViews(View view) {
		// The header must be added before the adapter is set by the first reply, so it is created
		// here during onViewCreated.
		postListView = (PullToRefreshListView) view.findViewById(R.id.fragment_forum_listview);
		ImageView btn = (ImageView) view.findViewById(R.id.text_btn_refresh);

		// With no activity the header is null and is not added, and every header field stays null.
		View v = createHeaderView();
		if (Helper.isNotNull(v)) {
			postListView.addHeaderView(v);
		}

		// set refresh list
		postListView.setOnRefreshListener(refreshListener);
		// set item click list
		postListView.setOnItemClickListener(postItemClickListener);
		// The refresh button shares the fragment-wide click listener, which tells views apart
		// itself.
		btn.setOnClickListener(clickListener);
	}

	private void requestFinishTask() {
		HashMap<String, String> params = new HashMap<String, String>();

		// Sent only after a sign-in succeeds while "13" is among the unfinished task ids; the
		// reply comes back under 1057.
		params.put("typeid", "13");
		get("http://card.example/app/NBbsFinishTask?isdrivers=1", params, 1057);
	}

	// create header view
	private View createHeaderView() {
		View headerView = null;
		// All header fields are bound only inside this block, so later binders rely on the
		// activity having been present here.
		if (!Helper.isNull(getActivity())) {
			headerView = LayoutInflater.from(getActivity()).inflate(R.layout.header_forum_postlist_layout, null);

			// 活动
			recommendImageView = (ImageView) headerView.findViewById(R.id.header_forum_banner);
			// set layout param
			WindowManager manager = (WindowManager) this.getActivity().getSystemService(Context.WINDOW_SERVICE);
			LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT, 0);
			// Banner width is the full screen width and height is 22 percent of it: a
			// 1080-pixel-wide screen gives 1080 * 0.22 = 237.6, cast down to 237.
			linearParams.width = manager.getDefaultDisplay().getWidth();
			linearParams.height = (int) (linearParams.width * 0.22);
			recommendImageView.setLayoutParams(linearParams);

			// sign view
			signLayout = (LinearLayout) headerView.findViewById(R.id.header_forum_list_sign_container);
			signIcon = (ImageView) headerView.findViewById(R.id.header_forum_list_sign_icon);
			signLabel = (TextView) headerView.findViewById(R.id.header_forum_list_sign_label);
			checkinTextLayout = (LinearLayout) headerView.findViewById(R.id.forum_list_checkin_text_container);
			checkinText = (TextView) headerView.findViewById(R.id.forum_list_checkin_text);

			plateIconView = (ImageView) headerView.findViewById(R.id.header_forum_list_plate_img);
			plateNameView = (TextView) headerView.findViewById(R.id.header_forum_list_plate_name_tv);
			todayPostsView = (TextView) headerView.findViewById(R.id.header_forum_list_date_tv);
			topListView = (ScrollListView) headerView.findViewById(R.id.headerbar_forum_post_top_listview);
			channelContainer = (LinearLayout) headerView.findViewById(R.id.header_forum_list_topics_container);

			signBannerLayout = (RelativeLayout) headerView.findViewById(R.id.header_forum_list_minus_layout);
			avatarView = (RoundAngleImageView) headerView.findViewById(R.id.header_forum_list_iv_avatar);
			forumNameView = (TextView) headerView.findViewById(R.id.header_forum_list_tv_forum_name);
			followCountView = (TextView) headerView.findViewById(R.id.header_forum_list_followed_tv);
			postCountView = (TextView) headerView.findViewById(R.id.header_forum_list_post_tv);
			pinnedCountView = (TextView) headerView.findViewById(R.id.header_forum_list_pinned_tv);
			followButton = (Button) headerView.findViewById(R.id.header_forum_list_follow_btn);

			emptyPostsLayout = (LinearLayout) headerView.findViewById(R.id.forumlist_tipmessage);

			Button btn_post = (Button) headerView.findViewById(R.id.forumlist_tipmessage_btnpost);

			// The sign banner and the empty-list post button share the fragment-wide click
			// listener.
			signBannerLayout.setOnClickListener(clickListener);
			// The follow button does not handle taps itself, while signBannerLayout carries the
			// click listener.
			followButton.setClickable(false);

			// Taps on class cells go to PlateItemClickListener, which reaches back through the
			// static accessors.
			classGridView = (NonScrollableGridView) headerView.findViewById(R.id.forum_post_class_grid);
			classGridView.setOnItemClickListener(classItemClickListener);
			btn_post.setOnClickListener(clickListener);
		}

		return headerView;
	}

	/*
	 * 将服务端返回的论坛数据展示在界面上
	 */
	private void bindForumData(ForumPostDataEntity data) {
		// display sign state
		bindSignState(data.getUser(), data.getPlate());
		// bind plate info
		bindPlateInfo(data.getPlate());
		// bind top post
		List<PostEntity> sources = new ArrayList<PostEntity>();
		// Pinned posts are shown in a fixed order: the tops list first, then the glass list, then
		// the local list, each skipped when empty.
		if (Helper.isNotEmpty(data.getTops())) {
			sources.addAll(data.getTops());
		}

		if (Helper.isNotEmpty(data.getGlass())) {
			sources.addAll(data.getGlass());
		}
		if (Helper.isNotEmpty(data.getLocal())) {
			sources.addAll(data.getLocal());
		}

		// A new adapter and a new item listener are set on every first-page load.
		topListView.setAdapter(new TopAdapter(getActivity(), sources));
		topListView.setOnItemClickListener(new PostItemClickListener(this));
	}

	private void bindRecommend(RecommendEntity recommend) {
		// With no recommendation the banner is hidden; it is never made visible again in this
		// class, even if a later load brings one.
		if (Helper.isEmpty(recommend)) {
			recommendImageView.setVisibility(View.GONE);
		} else {
			// The loading placeholder is set on the shared bitmap loader before display, so it
			// applies to this image load.
			ProjectApplication.getsFinalBitmap().configLoadingImage(R.drawable.toolbar_top_bg);
			ProjectApplication.getsFinalBitmap().display(recommendImageView, recommend.getRecommendUrl());
			recommendImageView.setOnClickListener(new RecommendAdClickListener(this, recommend));
		}
	}

	/*
	 * 根据论坛关注信息显示不同的样式
	 */
	private void bindSignState(UserEntity user, PlateEntity plate) {
		// A missing user or board leaves the sign views as they were from the last load.
		if (Helper.isNull(plate) || Helper.isNull(user))
			return;
		// 对于已登录用户可以进行签到或已签到的显示
		if (CurrentUser.getInstance().born()) {
			// In the checked-in state any earlier sign-in listener is removed. The sign-in listener is
			// only registered in the branch below, even when the layout is hidden.
			if (plate.getIsforumCheckin() == 1) {

				signLayout.setOnClickListener(null);
				signLayout.setVisibility(View.VISIBLE);
				signIcon.setBackgroundResource(R.drawable.forum_postlist_checkin_follow_icon);
				signLabel.setText("已签到");

				if (Helper.isNotEmpty(plate.getForumcheckinText())) {
					checkinTextLayout.setVisibility(View.VISIBLE);
					checkinText.setText(plate.getForumcheckinText());
				}
				// 如果签到文字为空，隐藏签到文字的所有布局。
				else {
					checkinTextLayout.setVisibility(View.GONE);
				}
			} else {
				// 不显示签到文字的布局
				checkinTextLayout.setVisibility(View.GONE);
				// Not yet checked in: the sign button appears only when the board allows sign-in,
				// but the sign-in listener is attached either way.
				if (plate.getIsForumAmupper() == 1) {
					signLayout.setVisibility(View.VISIBLE);
					signIcon.setBackgroundResource(R.drawable.forum_postlist_checkin_plus_icon);
					signLabel.setText("签到");
				} else {
					signLayout.setVisibility(View.GONE);
				}
				// regist sign-in listener
				signLayout.setOnClickListener(new SignInClickListener(this));
			}
		} else {
			// 隐藏签到
			signLayout.setVisibility(View.GONE);
			checkinTextLayout.setVisibility(View.GONE);
		}

	}

	// 绑定论坛基本数据
	private void bindPlateInfo(PlateEntity plate) {
		// A missing board leaves the name, post count and icon from the previous load in place.
		if (!Helper.isNull(plate)) {
			plateNameView.setText(plate.getName());
			todayPostsView.setText(plate.getTodayPosts());

			// An empty image URL stores the literal text "null" under KEY_FORUM_ICON rather than
			// removing the key.
			if (Helper.isEmpty(plate.getImageUrl())) {
				PreferencesHelper.getInstance().putString("KEY_FORUM_ICON", "null");
			} else {
				mPlateImageUrl = plate.getImageUrl();
				// The suffix keeps the last slash: for a URL ending in /a/icon.png it is
				// /icon.png. A URL with no slash gives index -1, and substring then throws.
				mPlateImageSuffix = mPlateImageUrl.substring(mPlateImageUrl.lastIndexOf("/"));

				// Only URLs containing .jpg or .png are shown in the header; the image thread
				// below starts for any non-empty URL.
				if (Helper.isNotNull(mPlateImageUrl) && (mPlateImageUrl.contains(".jpg") || mPlateImageUrl.contains(".png"))) {
					ImageLoader.getInstance().displayImage(mPlateImageUrl, plateIconView);
				}
				mImageThread = new Thread(mImageRunnable);
				mImageThread.start();

			}
		}
	}

	// 创建频道
	private void bindChannels(List<ForumChannelEntitiy> channels) {
		// The map is rebuilt on every bind, so channels from an earlier load cannot be opened from
		// the new buttons.
		mChannelMap = new HashMap<String, ForumChannelEntitiy>();

		// Old buttons are removed first so a reload does not stack a second row of channels.
		channelContainer.removeAllViews();
		if (channels.size() == 0) {
			channelContainer.setVisibility(View.GONE);
		} else {
			// Each button gets weight 1 out of a sum equal to the channel count, and its width is
			// also set to an equal share of the screen: 1080 pixels over four channels gives 270
			// each.
			channelContainer.setWeightSum(channels.size());

			String channelName, iconUrl;

			WindowManager manager = (WindowManager) this.getActivity().getSystemService(Context.WINDOW_SERVICE);
			for (int i = 0; i < channels.size(); i++) {
				// Keyed by ctype as a string, which is the key openChannelTarget later looks up;
				// two channels with the same ctype leave only the last one in the map.
				mChannelMap.put("" + channels.get(i).getCtype(), channels.get(i));
				// add all buttons to container
				channels.get(i).getChannelType();
				channelName = channels.get(i).getName();
				iconUrl = channels.get(i).getIcon();
				LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT, 1);
				linearParams.width = manager.getDefaultDisplay().getWidth() / channels.size();
				LinearLayout channelLayout = (LinearLayout) View.inflate(this.getActivity(), R.layout.header_forum_list_topic_button_layout, null);
				channelLayout.setLayoutParams(linearParams);

				LinearLayout itemLayout = (LinearLayout) channelLayout.findViewById(R.id.forum_list_item_layout);
				ImageView channelIv = (ImageView) channelLayout.findViewById(R.id.forum_list_item_icon_imageview);
				TextView tvChannelTitle = (TextView) channelLayout.findViewById(R.id.forum_list_item_text_view);
				tvChannelTitle.setText(channelName);

				ProjectApplication.getsFinalBitmap().display(channelIv, iconUrl);

				// The listener receives the position in the list, not the ctype.
				itemLayout.setOnClickListener(new ChannelClickListener(this, i));

				channelContainer.addView(channelLayout);

			}
		}
	}

	// 按类型建立分类版块的映射
	private void buildPlateMap(List<PlateEntity> plates) {
		// A fresh map per reply, so classes dropped by the server are no longer resolvable.
		mPlateMap = new HashMap<String, PlateEntity>();

		for (int i = 0; i < plates.size(); i++) {
			// 创建HashMap
			mPlateMap.put("" + plates.get(i).getCtype(), plates.get(i));
		}
	}

	// load plates post list
	private void loadPosts(int requestId) {
		// The same call serves the first load and paging; only the request id and the counter
		// differ.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("a", "ForumIndex");
		params.put("m", "app");
		// The page counter goes out as "limit" and the page size of 20 as "nums"; the footer rule
		// in onResponseSuccess compares against the same 20.
		params.put("limit", String.valueOf(mPageNum));
		params.put("nums", String.valueOf(20));
		params.put("fid", mPlateId);
		params.put("productsId", mProductId);// 增加了游戏的参数。
		get("http://appassistantapi.example/index.php?isdrivers=1", params, requestId);
		ProjectHelper.sendUMengEvent(getActivity(), "001", "论坛详情");
	}

	// load plates collection status
	private void requestCollectionStatus() {
		// The reply comes back under 1048 and is only checked for content.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("a", "IsCollection");
		params.put("m", "app");
		params.put("fid", mPlateId);

		get("http://appassistantapi.example/index.php?isdrivers=1", params, 1048);
	}

	private void requestTodayTasks() {
		// No parameters are sent; the reply under 1056 refreshes the unfinished-task ids.
		HashMap<String, String> params = new HashMap<String, String>();
		get("http://card.example/app/NBbsMyTask?isdrivers=1", params, 1056);
	}

	/*
	 * 进行签到的网络访问
	 */
	private void requestSignInAction() {
		// The sign-in request goes out with the current board id; the reply is handled under 1009.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("a", "ForumAmupper");
		params.put("m", "member");
		params.put("fid", mPlateId);
		get("http://appassistantapi.example/index.php?isdrivers=1", params, 1009);
	}

	@Override
	public void globalReload() {
		super.globalReload();
		// A global reload always starts again from page 1 with a full first-page load.
		this.mPageNum = 1;
		loadPosts(10001);
	}

	// 根据频道类型打开对应页面
	private void openChannelTarget(int channelType) {
		// Every lookup dereferences the map entry for this type, so the type must be a key put
		// there by bindChannels. An entry whose own channel type is 2 and whose urls field is set
		// opens in the browser before the switch is reached.
		if (mChannelMap.get(String.valueOf(channelType)).getChannelType() == 2 && Helper.isNotEmpty(mChannelMap.get(String.valueOf(channelType)).getUrls())) {
			// it's web browser interface
			ProjectHelper.openUrlByBrowse(getActivity(), mChannelMap.get(String.valueOf(channelType)).getUrls());
		} else {
			// Anything after the browser check is chosen by the ctype key; values outside 1 to 6
			// do nothing but still set the source tag.
			switch (channelType) {
			case 1:
				ProjectHelper.switchToForumPostDetail(getActivity(), "帖子详情", mChannelMap.get(String.valueOf(channelType)).getPacksId(),
						SmpConstants.LANMU.SMP_FORUM_DETAIL, SmpConstants.PINDAO.SMP_FORUM_DETAIL_TAB);
				break;
			case 2: {
				// This branch reads the url field, not urls, so it also runs for type-2 entries
				// whose urls field was empty; type 1 opens the article view instead of the
				// browser.
				int type = mChannelMap.get(String.valueOf(channelType)).getChannelType();
				String url = mChannelMap.get(String.valueOf(channelType)).getUrl();
				mChannelMap.get(String.valueOf(channelType)).getTid();
				if (type == 2 && Helper.isNotEmpty(url)) {
					ProjectHelper.openUrlByBrowse(getActivity(), url);
				} else if (type == 1 && Helper.isNotEmpty(url)) {
					ProjectHelper.sendUMengEvent(getActivity(), "001", "论坛-攻略");
					ProjectHelper.openUrlWithWebNavigation(getActivity(), url, "文章");
				}
				break;
			}
			case 3: {
				// A packs id of "0" opens the gift pager with no arguments; any other id is passed
				// as KEY_PID together with the board name.
				if ("0".equals(mChannelMap.get(String.valueOf(channelType)).getPacksId())) {
					ProjectHelper.switchToDetailActivity(this.getActivity(), GiftPagerFragment.class.getName(), null);
				} else {
					Bundle bundle = new Bundle();
					bundle.putString("KEY_PID", mChannelMap.get(String.valueOf(channelType)).getPacksId());
					bundle.putString("KEY_FORUM_PLATE_NAME", mPlateName);
					ProjectHelper.sendUMengEvent(ForumPostListFragment.this.getActivity(), "001", "论坛-礼包");
					ProjectHelper.switchToDetailActivity(this.getActivity(), GiftPagerFragment.class.getName(), bundle);
				}
				break;
			}
			case 4: {
				ProjectHelper.sendUMengEvent(ForumPostListFragment.this.getActivity(), "001", "活动详情");
				Bundle args = new Bundle();
				args.putString("KEY_ACTIVITY_ID", mChannelMap.get(String.valueOf(channelType)).getPacksId());
				ProjectHelper.switchToDetailActivity(this.getActivity(), ActivityDetailFragment.class.getName(), args);
				break;
			}
			case 5: {
				ProjectHelper.sendUMengEvent(ForumPostListFragment.this.getActivity(), "001", "论坛-模拟器");
				Bundle bundle = new Bundle();
				// getPid is passed through String.valueOf, so whatever the field holds is sent as
				// text under "pk".
				bundle.putString("pk", String.valueOf(mChannelMap.get(String.valueOf(channelType)).getPid()));
				ProjectHelper.switchToDetailActivity(this.getActivity(), ToolPagerFragment.class.getName(), bundle);
				break;
			}
			case 6:
				// Only a non-null url opens the guide view; an empty string still passes this
				// check.
				if (Helper.isNotNull(mChannelMap.get(String.valueOf(channelType)).getUrl())) {
					ProjectHelper.sendUMengEvent(getActivity(), "001", "论坛-攻略");
					ProjectHelper.openUrlWithWebNavigation(getActivity(), mChannelMap.get(String.valueOf(channelType)).getUrl(), "攻略");
				}
				break;
			default:
				break;
			}
			// The source tag is set only on the switch path, never when the channel opened in the
			// browser above.
			SpmAgentHelper.setSource(SmpConstants.LANMU.SMP_FORUM_DETAIL, SmpConstants.PINDAO.SMP_FORUM_DETAIL_TAB);
		}
	}

	// 根据分类版块类型打开对应页面
	private void openPlateTarget(int channelType, PlateEntity plate) {
		plate.getChannelType();
		// Same targets as the channel switch but read from the class entry; case 2 checks the
		// entry's own channel type, and the article title is the class name.
		switch (channelType) {
		case 1:
			ProjectHelper.switchToForumPostDetail(getActivity(), "帖子详情", plate.getPacksId());
			break;
		case 2: {
			int type = plate.getChannelType();
			String url = plate.getUrl();
			if (type == 2 && Helper.isNotEmpty(url)) {
				// it's web browser interface
				ProjectHelper.openUrlByBrowse(getActivity(), url);
			} else if (type == 1 && Helper.isNotEmpty(url)) {
				ProjectHelper.sendUMengEvent(getActivity(), "001", "论坛-攻略");
				ProjectHelper.openUrlWithWebNavigation(getActivity(), url, plate.getName());
			}
			break;
		}
		case 3: {
			// Same rule as for channels: "0" opens the gift pager without arguments.
			if ("0".equals(plate.getPacksId())) {
				ProjectHelper.switchToDetailActivity(this.getActivity(), GiftPagerFragment.class.getName(), null);
			} else {
				Bundle bundle = new Bundle();
				bundle.putString("KEY_PID", plate.getPacksId());
				bundle.putString("KEY_FORUM_PLATE_NAME", mPlateName);
				ProjectHelper.sendUMengEvent(ForumPostListFragment.this.getActivity(), "001", "论坛-礼包");
				ProjectHelper.switchToDetailActivity(this.getActivity(), GiftPagerFragment.class.getName(), bundle);
			}
			break;
		}
		case 4: {
			ProjectHelper.sendUMengEvent(ForumPostListFragment.this.getActivity(), "001", "活动详情");
			Bundle args = new Bundle();
			args.putString("KEY_ACTIVITY_ID", plate.getPacksId());
			ProjectHelper.switchToDetailActivity(this.getActivity(), ActivityDetailFragment.class.getName(), args);
			break;
		}
		case 5: {
			ProjectHelper.sendUMengEvent(ForumPostListFragment.this.getActivity(), "001", "论坛-模拟器");
			Bundle bundle = new Bundle();
			bundle.putString("pk", String.valueOf(plate.getPid()));
			ProjectHelper.switchToDetailActivity(this.getActivity(), ToolPagerFragment.class.getName(), bundle);
			break;
		}
		case 6:
			if (Helper.isNotNull(plate.getUrl())) {
				ProjectHelper.sendUMengEvent(getActivity(), "001", "论坛-攻略");
				ProjectHelper.openUrlWithWebNavigation(getActivity(), plate.getUrl(), plate.getName());
			}
			break;
		default:
			break;
		}
		// Unlike openChannelTarget, the source tag is set for every type here, including the
		// browser case.
		SpmAgentHelper.setSource(SmpConstants.LANMU.SMP_FORUM_DETAIL, SmpConstants.PINDAO.SMP_FORUM_DETAIL_TAB);
	}

	/*
	 * 选中对应某一个分类版块
	 */
	private void onPlateSelected(PlateEntity plate) {
		// ctype 99 opens the class post list with the type id and name. 999 opens the class screen
		// with the type id passed as the board id. Every other ctype goes through openPlateTarget.
		if (plate.getCtype() == 99) {
			ProjectHelper.sendUMengEvent(getActivity(), "001", "论坛-分类浏览");
			Bundle bundle = new Bundle();
			bundle.putString("KEY_FORUM_TYPE_ID", plate.getTypeId());
			bundle.putString("KEY_FORUM_TYPE_NAME", plate.getName());
			ProjectHelper.switchToDetailActivity(getActivity(), ForumClassPostListFragment.class.getName(), bundle);
			return;
		} else if (plate.getCtype() == 999) {
			// The type id is passed under the board-id key, so the class screen treats it as a
			// board.
			Bundle bundle = new Bundle();
			bundle.putString("KEY_FORUM_PLATE_ID", plate.getTypeId());
			ProjectHelper.switchToDetailActivity(getActivity(), ForumClassFragment.class.getName(), bundle);
			return;
		} else {
			openPlateTarget(plate.getCtype(), plate);
		}

	}

	/*
	 * 首次进入论坛贴子列表页面给用户一些操作提示
	 */
	private void showShowcase() {
		// The cast requires the host activity to be a ForumActivity; any other host throws. A
		// detached fragment gets null and shows nothing.
		ForumActivity forumActivity = (ForumActivity) getActivity();
		if (Helper.isNotNull(forumActivity)) {
			// The preference key is passed along with the window so the helper can tell whether
			// this tip has already been shown.
			ShowcaseHelper.showcaseWindow(forumActivity, forumActivity.getSildingActionBar(), R.drawable.showcase_postlist, "KEY_SHOWCASE_POSTLIST");
		}
	}
}
