/*
 * Drives the forum side menu in one of two modes, chosen by the launching intent's "type" extra: 0
 * shows the plate home panel with a set-as-home switch, and 1 shows the post-detail menu with
 * share, reload, favorite, font size and complaint actions. onCreate reads the intent extras and
 * saved preferences, onCreateView picks the matching layout, and onViewCreated wires the views to
 * listener objects defined outside this class. Those listeners reach private state through the
 * static accessors below. Network calls go out through get with a numeric tag, and
 * onResponseSuccess and onResponseError switch on that tag to update the favorite icon, the
 * new-message dot, the task list and the toasts.
 */
package com.bradavia.android.fragment;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bradavia.android.BaseFragment;
import com.bradavia.android.R;
import com.bradavia.android.data.CurrentUser;
import com.bradavia.android.entity.response.BaseRespEntity;
import com.bradavia.android.entity.response.CommonEntity;
import com.bradavia.android.entity.response.DataEntity;
import com.bradavia.android.entity.response.PostDetailRespEntity;
import com.bradavia.android.entity.response.TaskFinishRespEntity;
import com.bradavia.android.entity.response.TodayTaskRespEntity;
import com.bradavia.android.helper.ForumSlidingHelper;
import com.bradavia.android.helper.OperateHelper;
import com.bradavia.android.helper.ShowcaseHelper;
import com.bradavia.android.widget.SwitchButton;
import com.renrelix.android.fw2.utils.DialogHelper;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.JsonHelper;
import com.renrelix.android.fw2.utils.PreferencesHelper;
import com.renrelix.android.fw2.utils.ToastHelper;

import java.util.HashMap;
import java.util.List;

import unnamed.ForumDetailMenuClickListener;
import unnamed.SlidingForumMenuClickListener;
import unnamed.HomeSwitchCheckedListener;
import unnamed.DismissDialogClickListener;
import unnamed.ForumFontSizeListener;
import unnamed.ForumRefreshReceiver;

/**
 * class
 * 
 * @describe 论坛侧滑菜单
 * 
 */

public class SlidingForumFragment extends BaseFragment {

	/**
	 * Read from preferences in detail mode and used only to pick the first reverse-browse icon in
	 * initMenuViews.
	 */
	private boolean reverseBrowse;
	/**
	 * Task type ids taken from ForumSlidingHelper and replaced by any non-null list in a 1027
	 * reply; the 1000 handler checks it for "3".
	 */
	private List<String> typeList;
	private boolean browseLandlord;
	private TextView settingAnchor;
	private LinearLayout menuLayout;
	private ImageView reverseBrowseIcon;
	
	int pageType=0;//0为板块  1 为帖子详情
	private SwitchButton homeSwitch;
	private Dialog menuDialog;
	private TextView switchLabel;
	private Dialog fontSizeDialog;
	/**
	 * Detail-mode font size, 16 by default. showFontSizeDialog maps 14, 16 and 20 to their buttons
	 * and any other value to the "bigger" button.
	 */
	private int fontSize;
	private LinearLayout homeLayout;
	private ImageView favoriteIcon;
	private String plateName;
	private String plateId;
	private ImageView newMsgDot;
	/**
	 * 1 when the post counts as favorited, 0 otherwise. It is set by the 1042 reply and by
	 * successful 1000 and 1001 replies, and the menu listener reads it through getFavoriteState.
	 */
	private int favoriteState = 0;
	private RelativeLayout bottomLayout;
	private String postTitle;
	private String postId;
	/**
	 * Built in onCreate from postId, so it stays null in home mode.
	 */
	private String postUrl;
	private ImageView landlordIcon;

	/**
	 * Each listener gets this fragment at field-init time, before onCreate, and calls back only
	 * through the static accessors.
	 */
	private View.OnClickListener menuClickListener = new ForumDetailMenuClickListener(SlidingForumFragment.this);
	private View.OnClickListener homeClickListener = new SlidingForumMenuClickListener(SlidingForumFragment.this);
	private CompoundButton.OnCheckedChangeListener homeCheckListener = new HomeSwitchCheckedListener(SlidingForumFragment.this);
	/**
	 * Registered only in initHomeViews, for the SHOWCASE_LAUNCER action.
	 */
	private BroadcastReceiver messageReceiver = new ForumRefreshReceiver(SlidingForumFragment.this);

	// Accessors for the listeners in unnamed/
	public static Dialog getFontSizeDialog(SlidingForumFragment fragment) {
		return fragment.fontSizeDialog;
	}

	/**
	 * Assigns the field and returns the new value; only the in-memory size changes here.
	 */
	public static int setFontSize(SlidingForumFragment fragment, int fontSize) {
		return fragment.fontSize = fontSize;
	}

	public static int getFontSize(SlidingForumFragment fragment) {
		return fragment.fontSize;
	}

	/**
	 * Null until showMenuDialog has run at least once.
	 */
	public static Dialog getMenuDialog(SlidingForumFragment fragment) {
		return fragment.menuDialog;
	}

	public static ImageView getNewMsgDot(SlidingForumFragment fragment) {
		return fragment.newMsgDot;
	}

	public static int getFavoriteState(SlidingForumFragment fragment) {
		return fragment.favoriteState;
	}

	/**
	 * Null in home mode, because only initMenuViews assigns it.
	 */
	public static ImageView getFavoriteIcon(SlidingForumFragment fragment) {
		return fragment.favoriteIcon;
	}

	public static void callAddFavorite(SlidingForumFragment fragment) {
		// The reply comes back with tag 1000 and sets favoriteState to 1 on success.
		fragment.addFavorite();
	}

	public static void callRemoveFavorite(SlidingForumFragment fragment) {
		// The reply comes back with tag 1001 and sets favoriteState to 0 on success.
		fragment.removeFavorite();
	}

	// the detail page toggles these states; the listener reads them after the toggle
	public static boolean isBrowseLandlord(SlidingForumFragment fragment) {
		// The fragment argument is unused. The value comes from ForumPostDetailFragment's static
		// state, not from the browseLandlord field read in onCreate.
		return ForumPostDetailFragment.isBrowseLandlord();
	}

	public static boolean isReverseBrowse(SlidingForumFragment fragment) {
		// Likewise ignores the argument and the reverseBrowse field.
		return ForumPostDetailFragment.isReverseBrowse();
	}

	public static ImageView getLandlordIcon(SlidingForumFragment fragment) {
		return fragment.landlordIcon;
	}

	public static ImageView getReverseBrowseIcon(SlidingForumFragment fragment) {
		return fragment.reverseBrowseIcon;
	}

	public static void callShowFontSizeDialog(SlidingForumFragment fragment) {
		fragment.showFontSizeDialog();
	}

	public static void callShowMenuDialog(SlidingForumFragment fragment) {
		fragment.showMenuDialog();
	}

	public static void submitComplaint(SlidingForumFragment fragment, String complaint) {
		// Sends the text together with the current postId and plateId; the reply is tag 1019.
		fragment.reportComplaint(complaint);
	}

	public static String getPostTitle(SlidingForumFragment fragment) {
		return fragment.postTitle;
	}

	public static String getPostUrl(SlidingForumFragment fragment) {
		// Null in home mode, since only the detail branch of onCreate builds it.
		return fragment.postUrl;
	}

	public static void callShowShowcase(SlidingForumFragment fragment) {
		// The showcase anchors to settingAnchor, which only initHomeViews assigns.
		fragment.showShowcase();
	}

	public static TextView getSwitchLabel(SlidingForumFragment fragment) {
		return fragment.switchLabel;
	}

	public static String getPlateName(SlidingForumFragment fragment) {
		return fragment.plateName;
	}

	public static String getPlateId(SlidingForumFragment fragment) {
		// Comes from the intent in home mode and from the KEY_PLATE_ID preference in detail mode.
		return fragment.plateId;
	}
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A missing extra gives 0, the home mode.
		pageType = getActivity().getIntent().getIntExtra("type", 0);
		if(pageType==0){
			plateName = getActivity().getIntent().getExtras().getString("KEY_FORUM_PLATE_NAME");
			plateId = getActivity().getIntent().getExtras().getString("KEY_FORUM_PLATE_ID");
		}else{
			plateId = PreferencesHelper.getInstance().getString("KEY_PLATE_ID");
			postId = getActivity().getIntent().getExtras().getString("KEY_POST_ID");
			postTitle = getActivity().getIntent().getExtras().getString("KEY_POST_TITLE");
			// The share address is a fixed post-details page with postId appended.
			postUrl = "http://appassistantapi.example/web/postDetails.php?id=" + postId;
			browseLandlord = PreferencesHelper.getInstance().getBoolean("KEY_IS_BROWSELANDLORD", false);
			reverseBrowse = PreferencesHelper.getInstance().getBoolean("KEY_IS_REVERSEBROWSE", false);
			// With no saved preference the size is 16, which checks the medium button in the font
			// dialog.
			fontSize = PreferencesHelper.getInstance().getInt("KEY_POST_FONT_SIZE", 16);
		}
	}
	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Type 1 gets the post menu layout; every other value gets the plate home layout.
		return pageType==1?inflater.inflate(R.layout.fragment_forum_menu, container, false):inflater.inflate(R.layout.fragment_forum_home, container, false);
	}
	
	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		hideGlobalLoading();
		switch (pageType) {
		case 0:
			initHomeViews(view);
			break;
		case 1:
			// Read before any favorite is added, because the 1000 handler decides from typeList
			// whether to report the task.
			typeList = ForumSlidingHelper.getInstance().getTypeList();
			initMenuViews(view);
			// Sent after initMenuViews so that favoriteIcon exists when the 1042 reply sets its
			// drawable.
			requestFavoriteState();
			break;
		}
	}
	
	
	/**
	 * method
	 * 
	 * @param view 
	 * 
	 * @describe 初始化菜单界面
	 */
	private void initMenuViews(View view){
		LinearLayout shareLayout = (LinearLayout) view.findViewById(R.id.share);
		LinearLayout reloadLayout = (LinearLayout) view.findViewById(R.id.reloadview);
		LinearLayout backToTopLayout = (LinearLayout) view.findViewById(R.id.newscomment);
		LinearLayout favoriteLayout = (LinearLayout) view.findViewById(R.id.Favorite);
		LinearLayout homeLayout = (LinearLayout) view.findViewById(R.id.home);
		LinearLayout seetingLayout = (LinearLayout) view.findViewById(R.id.setting);
		LinearLayout complaintLayout = (LinearLayout) view.findViewById(R.id.complaints);
		menuLayout = (LinearLayout) view.findViewById(R.id.forum_calander_menu);
		bottomLayout = (RelativeLayout) view.findViewById(R.id.forum_menu_holder);
		// Icons are stored as fields so the listeners can swap them later. Favorite state is shown
		// on icon_home, browse-landlord on icon_collect and reverse order on icon_lord.
		newMsgDot = (ImageView) view.findViewById(R.id.dot);
		favoriteIcon =(ImageView) view.findViewById(R.id.icon_home);
		landlordIcon =(ImageView) view.findViewById(R.id.icon_collect);
		reverseBrowseIcon = (ImageView) view.findViewById(R.id.icon_lord);
		
		// The dot mirrors the KEY_NEW_MSG flag that the 1050 handler stores; onResume then asks
		// the server again.
		if(PreferencesHelper.getInstance().getBoolean("KEY_NEW_MSG", false)){
			newMsgDot.setVisibility(View.VISIBLE);
		}else{
			newMsgDot.setVisibility(View.GONE);
		}
		// These show the flags as read in onCreate; after a toggle the listener reads the states
		// through ForumPostDetailFragment instead.
		if(browseLandlord){
			landlordIcon.setBackgroundResource(R.drawable.icon_collect_fill);
		}else{
			landlordIcon.setBackgroundResource(R.drawable.icon_collect_empty);
		}
		if(reverseBrowse){
			reverseBrowseIcon.setBackgroundResource(R.drawable.icon_reverse_fill);
		}else{
			reverseBrowseIcon.setBackgroundResource(R.drawable.icon_reverse_empty);
		}
		
		// Every row, the menu strip and the bottom holder share one listener, which tells them
		// apart by the view passed to onClick.
		menuLayout.setOnClickListener(menuClickListener);
		bottomLayout.setOnClickListener(menuClickListener);
		
		shareLayout.setOnClickListener(menuClickListener);
		reloadLayout.setOnClickListener(menuClickListener);
		backToTopLayout.setOnClickListener(menuClickListener);
		favoriteLayout.setOnClickListener(menuClickListener);
		// This local shadows the homeLayout field, which stays null in detail mode.
		homeLayout.setOnClickListener(menuClickListener);
		seetingLayout.setOnClickListener(menuClickListener);
		complaintLayout.setOnClickListener(menuClickListener);
	}
	
	
	/**
	 * method
	 * 
	 * 
	 * @describe 一级菜单点击显示二级菜单 || 二级详情点击
	 */
	private void showMenuDialog(){
		// Builds a new dialog on each call and keeps it in menuDialog, where the listener reaches
		// it through getMenuDialog.
		View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_forum_menu, null);
		TextView homePage = (TextView) contentView.findViewById(R.id.title);
		TextView ads = (TextView) contentView.findViewById(R.id.view_post_position_1);
		TextView audio = (TextView) contentView.findViewById(R.id.view_post_position_2);
		TextView setting = (TextView) contentView.findViewById(R.id.view_post_position_3);
		// The four dialog entries use the same menuClickListener as the first-level menu rows.
		homePage.setOnClickListener(menuClickListener);
		ads.setOnClickListener(menuClickListener);
		audio.setOnClickListener(menuClickListener);
		setting.setOnClickListener(menuClickListener);
		menuDialog = DialogHelper.showCustomDialog(getActivity(), contentView, Gravity.BOTTOM, 1.0f);
	}
	
	
	/**
	 * method
	 * 
	 * @param view 
	 * 
	 * @describe 初始化首页的界面
	 */
	private void initHomeViews(View view) {
		// Home mode stores menuLayout, bottomLayout and newMsgDot in the same fields that detail
		// mode uses, so the shared handlers work in either mode.
		menuLayout = (LinearLayout) view.findViewById(R.id.forum_calander_menu);
		homeLayout = (LinearLayout) view.findViewById(R.id.set_home_menu);
		bottomLayout = (RelativeLayout) view.findViewById(R.id.forum_menu_holder);
		settingAnchor = (TextView) view.findViewById(R.id.settingAnchor);
		switchLabel = (TextView) view.findViewById(R.id.text);
		homeSwitch = (SwitchButton) view.findViewById(R.id.switch_forum);
		newMsgDot = (ImageView) view.findViewById(R.id.dot);
		
		if(PreferencesHelper.getInstance().getBoolean("KEY_NEW_MSG", false)){
			newMsgDot.setVisibility(View.VISIBLE);
		}else{
			newMsgDot.setVisibility(View.GONE);
		}
		// All three home-panel areas share homeClickListener.
		menuLayout.setOnClickListener(homeClickListener);
		homeLayout.setOnClickListener(homeClickListener);
		bottomLayout.setOnClickListener(homeClickListener);
		
		// The switch is checked only when a home plate is saved and its saved name equals
		// plateName. For example, a saved name that matches the current plate gives checked and
		// the label 开; any other name, or no saved home, gives unchecked and 关.
		if(PreferencesHelper.getInstance().getBoolean("KEY_HOME_IS", false)){
			if(!plateName.equals(PreferencesHelper.getInstance().getString("KEY_HOME_IS_NAME"))){
				homeSwitch.setChecked(false);
			}else{
				homeSwitch.setChecked(true);
			}
		}else{
			homeSwitch.setChecked(false);
		}
		// The listener is attached only after the initial setChecked, so setting the starting
		// state cannot trigger it.
		homeSwitch.setOnCheckedChangeListener(homeCheckListener);
		if(PreferencesHelper.getInstance().getBoolean("KEY_HOME_IS", false)){
			if(!plateName.equals(PreferencesHelper.getInstance().getString("KEY_HOME_IS_NAME"))){
				switchLabel.setText("关");
			}else{
				switchLabel.setText("开");
			}
		}else{
			switchLabel.setText("关");
		}
		//SHOWCASE_LAUNCER
		IntentFilter intentFilter = new IntentFilter("SHOWCASE_LAUNCER");
		// Registered with the activity's LocalBroadcastManager; onDestroy unregisters it.
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(messageReceiver, intentFilter);
	}
	
	
	@Override
	public boolean onResponseSuccess(int method, String response, Object... tag) {
		// The first tag element is the request code given to get. An empty tag gives 0, which
		// falls through to the base handler.
		int tagCode = tag.length!=0?(int) tag[0]:0;
		boolean isEnd = false;
		// 1050 answers requestNewMsgState. An isNew of 1 stores true and any other value stores
		// false; a null entity or data keeps the previously stored flag, and the dot is redrawn
		// from the flag either way.
		if(tagCode==1050){
			CommonEntity msgRespEntity = JsonHelper.fromJson(response, CommonEntity.class);
			if(Helper.isNotNull(msgRespEntity)){
				DataEntity data = msgRespEntity.getData();
				if(Helper.isNotNull(data)){
					if(data.getIsNew()==1){
						PreferencesHelper.getInstance().putBoolean("KEY_NEW_MSG", true);
					}else{
						PreferencesHelper.getInstance().putBoolean("KEY_NEW_MSG", false);
					}
				}
			}
			if(PreferencesHelper.getInstance().getBoolean("KEY_NEW_MSG", false)){
				newMsgDot.setVisibility(View.VISIBLE);
			}else{
				newMsgDot.setVisibility(View.GONE);
			}
			isEnd = true;
		}else if(tagCode==1042){
			// 1042 answers requestFavoriteState. With usable detail data it records isFavorite and
			// shows the filled icon only for 1; otherwise the base class handles the response.
			PostDetailRespEntity postDateilRespEntity = JsonHelper.fromJson(response, PostDetailRespEntity.class);
			if(Helper.isNotNull(postDateilRespEntity)&&Helper.isNotEmpty(postDateilRespEntity.getPostDetailDataEntity())){
				favoriteState = postDateilRespEntity.getPostDetailDataEntity().getIsFavorite();
				if(favoriteState==1){
					favoriteIcon.setBackgroundResource(R.drawable.icon_home_fill);
				}else{
					favoriteIcon.setBackgroundResource(R.drawable.icon_home_empty);
				}
				return true;
			}
			isEnd = super.onResponseSuccess(method, response, tag);
		}else if (tagCode == 1027) {
			TodayTaskRespEntity todayTaskRespEntity = JsonHelper.fromJson(response, TodayTaskRespEntity.class);
			// A missing list leaves the previous typeList and the cached list unchanged.
			if(Helper.isNotNull(todayTaskRespEntity)&&Helper.isNotNull(todayTaskRespEntity.getTypeList())){
				typeList = todayTaskRespEntity.getTypeList();
				ForumSlidingHelper.getInstance().setDetailTypeList(todayTaskRespEntity.getTypeList());
			}
			isEnd = true;
		}else if(tagCode==1000){
			// 1000 answers addFavorite. The result code is parsed as an integer, and 0 means
			// success.
			BaseRespEntity  baseRespEntity= JsonHelper.fromJson(response, BaseRespEntity.class);
			if(Integer.parseInt(baseRespEntity.getResultCode())==0){
				ToastHelper.showToast(R.string.msg_add_favorite_success);
				favoriteState = 1;
				// After a successful add, a user with fewer than 3 stars whose typeList contains
				// "3" reports the favorite task, and that reply returns as 1031.
				if(CurrentUser.getInstance().getStars()<3&&Helper.isNotEmpty(typeList)&&typeList.contains("3")){
					finishPostTask();
				}
			}else{
				ToastHelper.showToast(baseRespEntity.getResultMessage());
			}
			isEnd = true;
		}else if(tagCode==1001){
			BaseRespEntity  baseRespEntity= JsonHelper.fromJson(response, BaseRespEntity.class);
			// 1001 answers removeFavorite and mirrors the add handler, but reports no task.
			if(Integer.parseInt(baseRespEntity.getResultCode())==0){
				ToastHelper.showToast(R.string.msg_remove_favorite_success);
				favoriteState = 0;
			}else{
				ToastHelper.showToast(baseRespEntity.getResultMessage());
			}
			isEnd = true;
		}else if(tagCode == 1031){
			TaskFinishRespEntity finishRespEntity = JsonHelper.fromJson(response, TaskFinishRespEntity.class);
			// 1031 answers finishPostTask. On success it shows the finish hint and reloads today's
			// tasks, whose 1027 reply replaces typeList for the next add.
			if(Helper.isNotNull(finishRespEntity)&&Integer.parseInt(finishRespEntity.getResultCode())==0){
				OperateHelper.showFinishTaskHint(getActivity(), finishRespEntity.getData());
				loadTodayTasks();
			}
			isEnd = true;
		}else if(tagCode==1019){
			// 1019 answers reportComplaint.
			BaseRespEntity  baseRespEntity= JsonHelper.fromJson(response, BaseRespEntity.class);
			if(Integer.parseInt(baseRespEntity.getResultCode())==0){
				ToastHelper.showToast(R.string.label_complainst_success);
			}else{
				ToastHelper.showToast(baseRespEntity.getResultMessage());
			}
			isEnd = true;
		}else{
			isEnd = super.onResponseSuccess(method, response, tag);
		}
		return isEnd;
	}
	
	
	@Override
	public boolean onResponseError(int method, String response, VolleyError volleyError, Object... tag) {
		int tagCode = tag.length!=0?(int) tag[0]:0;
		boolean isEnd =false;
		// Failed complaint, add-favorite and remove-favorite requests show their own error toasts;
		// every other code, including 1042 and 1050, goes to the base class.
		if(tagCode==1019){
			ToastHelper.showToast(R.string.label_complainst_error);
			isEnd = true;
		}else if(tagCode==1000){
			ToastHelper.showToast(R.string.msg_add_favorite_error);
			isEnd = true;
		}else if(tagCode==1001){
			ToastHelper.showToast(R.string.msg_remove_favorite_error);
			isEnd = true;
		}else{
			isEnd = super.onResponseError(method, response, volleyError, tag);
		}
		return isEnd;
	}
	
	
	
	//-----------------------------------http请求 start-----------------------------------//
	
	
	
	/**
	 * method
	 * 
	 * 
	 * @describe 当前帖子是否收藏
	 */
	private void requestFavoriteState(){
		// Uses postId, so it is only sent in detail mode, from onViewCreated.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("m", "member");
		params.put("a", "IscheckFavorite");
		params.put("tid",postId);
		get("http://appassistantapi.example/index.php?isdrivers=1", params, 1042);
	}
	
	
	/**
	 * method
	 * 
	 * 
	 * @describe 添加到收藏
	 */
	private void addFavorite(){
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("m", "home");
		params.put("a", "AddDelThread");
		// "1" adds the post; removeFavorite sends "0" to the same AddDelThread action.
		params.put("operate","1");
		params.put("tid",postId);
		get("http://appassistantapi.example/index.php?isdrivers=1", params, 1000);
	}
	
	
	/**
	 * method
	 * 
	 * 
	 * @describe 取消收藏
	 */
	private void removeFavorite(){
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("m", "home");
		params.put("a", "AddDelThread");
		params.put("operate","0");
		params.put("tid",postId);
		get("http://appassistantapi.example/index.php?isdrivers=1", params, 1001);
	}
	
	
	/**
	 * method
	 * 
	 * 
	 * @describe 收藏帖子任务
	 */
	private void finishPostTask(){
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("typeid", "3");//收藏任务类型
		get("http://card.example/app/NBbsFinishTask?isdrivers=1", params, 1031);
	}
	
	/**
	 * method
	 * 
	 * 
	 * @describe 加载今日任务数据
	 */
	private void loadTodayTasks(){
		// Sent with no parameters; the 1027 reply replaces typeList and the cached detail list.
		HashMap<String, String> params = new HashMap<String, String>();
		get("http://card.example/app/NBbsMyTask?isdrivers=1", params, 1027);
	}
	
	
	/**
	 * method
	 * 
	 * @param complaint 
	 * 
	 * @describe 提交投诉
	 */
	private void reportComplaint(String complaint){
		// Needs both postId and plateId; in detail mode plateId comes from preferences.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("a", "ThreadComplaints");
		params.put("m", "thread");
		params.put("tid", postId);
		params.put("fid",plateId);
		params.put("complaintsmessage", complaint);
		get("http://appassistantapi.example/index.php?isdrivers=1", params, 1019);
	}
	
	//-----------------------------------http请求 end-----------------------------------//
	
	
	/**
	 * method
	 * 
	 * 
	 * @describe 展示字体设置弹窗
	 */
	private void showFontSizeDialog(){
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_fontsize, null);
		RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.radioGroup);
		RadioButton bigger = (RadioButton) view.findViewById(R.id.bigge);
		RadioButton biggest = (RadioButton) view.findViewById(R.id.biggest);
		RadioButton medium = (RadioButton) view.findViewById(R.id.middle);
		RadioButton smallest = (RadioButton) view.findViewById(R.id.smallest);
		Button btn = (Button) view.findViewById(R.id.button_cancel);
		btn.setOnClickListener(new DismissDialogClickListener(SlidingForumFragment.this));
		// Checks the button for the current size before the listener is attached, so opening the
		// dialog reports no change. An unlisted size such as 18 checks "bigger".
		if(fontSize==14){
			smallest.setChecked(true);
		}else if(fontSize==16){
			medium.setChecked(true);
		}else if(fontSize==20){
			biggest.setChecked(true);
		}else{
			bigger.setChecked(true);
		}
		radioGroup.setOnCheckedChangeListener(new ForumFontSizeListener(SlidingForumFragment.this));
		// Kept in fontSizeDialog so the dismiss and size listeners can reach it through
		// getFontSizeDialog.
		fontSizeDialog = DialogHelper.showCustomDialog(getActivity(), view, Gravity.BOTTOM, 1.0f);
	}
	
	
	
	/**
	 * method
	 * 
	 * 
	 * @describe 请求是否有新消息
	 */
	private void requestNewMsgState(){
		// Tag 1050; its reply stores KEY_NEW_MSG and redraws newMsgDot.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("a", "IsMemberNotiNew");
		params.put("m", "notification");
		get("http://appassistantapi.example/index.php?isdrivers=1", params, 1050);
	}
	
	/**
	 * method
	 * 
	 * 
	 * @describe 展示气泡
	 */
	private void showShowcase(){
		// Reached through callShowShowcase; settingAnchor is only assigned in home mode.
		ShowcaseHelper.showcaseSlidingForumWindow(getActivity(), settingAnchor, R.drawable.guide_base, "KEY_SHOWCASE_POST_SETTING");
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// The new-message state is fetched again on every resume, but only when CurrentUser.born()
		// is true.
		if(CurrentUser.getInstance().born()){
			requestNewMsgState();
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// messageReceiver is assigned when the fragment is constructed, so this branch runs in
		// both modes.
		if(Helper.isNotNull(messageReceiver)){
			LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(messageReceiver);
		}
	}
}
