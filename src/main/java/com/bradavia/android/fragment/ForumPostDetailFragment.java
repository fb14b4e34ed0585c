/*
 * Shows one forum post as a server-rendered page in a pull-to-refresh WebView and adds a native
 * reply bar with image attachments and @-mentions. It also offers a menu for collecting,
 * reporting, browse modes and font size, and it completes daily tasks. The post id is read in
 * onCreate, the page loads in onViewCreated, and every network reply comes back through
 * onResponseSuccess or onResponseError, where a numeric code picks the handler. The WebView, post
 * URL, browse flags and font size are static so the static toggle methods and the web client can
 * reach them, and onResume points them back at the current instance. Listener and adapter classes
 * reach private state through the static accessors.
 */
package com.bradavia.android.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bradavia.android.BbsBaseFragment;
import com.bradavia.android.R;
import com.bradavia.android.activity.DetailFragmentActivity;
import com.bradavia.android.constants.SmpConstants;
import com.bradavia.android.data.CurrentUser;
import com.bradavia.android.entity.GalleryImageEntity;
import com.bradavia.android.entity.ReplyThreadReqEntity;
import com.bradavia.android.entity.response.BaseRespEntity;
import com.bradavia.android.entity.response.PostDetailRespEntity;
import com.bradavia.android.entity.response.TaskFinishRespEntity;
import com.bradavia.android.entity.response.TodayTaskRespEntity;
import com.bradavia.android.entity.response.UserEntity;
import com.bradavia.android.helper.ForumSlidingHelper;
import com.bradavia.android.helper.OperateHelper;
import com.bradavia.android.helper.ProjectHelper;
import com.bradavia.android.helper.SpmAgentHelper;
import com.bradavia.android.helper.SpmHelper;
import com.bradavia.android.helper.UserAgentHelper;
import com.bradavia.android.widget.NestedViewPager;
import com.handmark.pulltorefresh.library.PullToRefreshWebView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.renrelix.android.fw2.utils.AppHelper;
import com.renrelix.android.fw2.utils.DialogHelper;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.JsonHelper;
import com.renrelix.android.fw2.utils.NetworkHelper;
import com.renrelix.android.fw2.utils.PreferencesHelper;
import com.renrelix.android.fw2.utils.ToastHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import unnamed.ReplyMentionWatcher;
import unnamed.ForumPostClickListener;
import unnamed.ForumPostMenuDismissListener;
import unnamed.FontSizeCheckedListener;
import unnamed.PostGalleryItemClickListener;
import unnamed.PostImageAdapter;
import unnamed.ImageViewHolder;

/**
 * 社区--内容贴子--详细（帖子详情）
 * @ClassName ForumPostDetailFragment
 */
@SuppressWarnings({ "deprecation", "unused"})
public class ForumPostDetailFragment extends BbsBaseFragment
{

	//==============================================================================
	// Fields	
	//==============================================================================

	private static boolean					browseLandlord		= false;																			// 只看楼主

	private static boolean					reverseBrowse		= false;																			// 倒序浏览

	// Base page URL without browse-mode flags. It is static so post_detail_host and
	// post_detail_reverse can rebuild it, and it is reset from detailUrl in onResume because
	// another instance may have overwritten it.
	private static String					postUrl;

	private String							postId, postTitle;

	// Per-instance copy of postUrl, used to restore the static field in onResume.
	private String							detailUrl;

	// Page text size. The font dialog and the web client handle 14, 16, 20 and 24; it is read from
	// preferences with default 16 and saved back in onDestroy.
	static int								fontSize;

	// Static so code outside this instance can reach the landlord toggle button. It is set when
	// the action popup is built and again in onResume.
	public static ImageButton				mImbBrowseLandlord;

	public ImageButton						mImbReverseBrowse, mImbCollect;

	// Shared with the static browse-mode and font methods, and non-null only while some instance's
	// view exists.
	private static WebView					webView;

	private PullToRefreshWebView			refreshWebView;																					// 可下拉刷新的webview

	private RelativeLayout					imageLayout, replyLayout;

	private NestedViewPager					viewPager;

	private TextView						titleText;

	private EditText						replyEdit;

	private int								pageState;

	private GridView						imageGrid;

	private Dialog							fontDialog, actionDialog;

	private String							photoPath;																						// 图片地址

	// Grid cell whose selection tick is currently on, so it can be turned off when another image
	// is chosen.
	private View							selectedView;

	private PopupWindow						popupWindow;

	private boolean							replyLayoutShown		= false;

	private boolean							imageGridShown			= false;

	private PostImageAdapter				imageAdapter;

	// Paths of images attached to the next reply; addSelectedImage keeps at most one.
	private ArrayList<String>				selectedImagePaths	= new ArrayList<String>();

	// Gallery grid model. Entry 0 has type 1 and the last entry has type 2, both action items,
	// with image entries between them.
	private ArrayList<GalleryImageEntity>	galleryImages		= new ArrayList<GalleryImageEntity>();

	// Six recent photos plus the two action items. Once the grid reaches this size, new images
	// replace existing cells instead of being added.
	private int								maxImageCount		= 8;

	private List<Integer>					atPositions			= new ArrayList<Integer>();														// 存储@的位置
	private List<UserEntity>				atUsers				= new ArrayList<UserEntity>();													// 存储@的用户列表

	private List<String>					atUserIds			= new ArrayList<String>();														// 存储@的用户id

	// Set to 1 when the check-favorite reply says the post is collected. It is read only when the
	// action popup is first built.
	private int								favoriteState		= 0;

	// Today's task type ids as strings, filled by the 1027 reply and checked before each
	// task-completion request.
	private List<String>					typeList;
	
	
	//==============================================================================
	// Setter & Getter
	//==============================================================================
	public static int setFontSize(int fontSize)
	{
	
		// This and the static accessors below expose private state and actions to the listener and
		// adapter classes, which hold a reference to this fragment but live in another package.
		return ForumPostDetailFragment.fontSize = fontSize;
	}

	public static List getAtPositions(ForumPostDetailFragment fragment)
	{
	
		return fragment.atPositions;
	}

	//==============================================================================
	// Methods	
	//==============================================================================

	private TextWatcher			replyTextWatcher	= new ReplyMentionWatcher(this);

	/**
	 * 读取帖子参数和浏览设置
	 * @param savedInstanceState
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
	
		super.onCreate(savedInstanceState);
		// The intent extras are read first. When they carry no post id, the fragment was opened
		// with arguments instead, and it then also sets the screen title.
		postId = getActivity().getIntent().getExtras().getString("KEY_POST_ID");
		postTitle = getActivity().getIntent().getExtras().getString("KEY_POST_TITLE");
		if (Helper.isNull(postId))
		{
			postId = getArguments().getString("KEY_POST_ID");
			postTitle = getArguments().getString("KEY_POST_TITLE");
			getDetailActivity().setDetailTitle(R.string.title_post_detail);
		}
		// detailUrl keeps this value so onResume can restore the shared static field.
		postUrl = "http://api.forum.example/web/postDetails.php?id=" + postId;
		detailUrl = postUrl;
		// Browse flags and font size persist across screens through preferences; onDestroy writes
		// them back.
		browseLandlord = PreferencesHelper.getInstance().getBoolean("KEY_IS_BROWSELANDLORD", false);
		reverseBrowse = PreferencesHelper.getInstance().getBoolean("KEY_IS_REVERSEBROWSE", false);
		fontSize = PreferencesHelper.getInstance().getInt("KEY_POST_FONT_SIZE", 16);
	}

	@Override
	public void onDestroyView()
	{
	
		// The static fields are cleared only if they still belong to this instance, so destroying
		// an older instance does not null out a newer one's views.
		if (webView == refreshWebView.getRefreshableView())
		{
			webView = null;
		}
		if (Helper.isNotNull(popupWindow) && mImbBrowseLandlord == popupWindow.getContentView().findViewById(R.id.popup_menu_imb_browse_landlord))
		{
			mImbBrowseLandlord = null;
		}
		super.onDestroyView();
	}

	/**
	 * 保存浏览设置
	 */
	@Override
	public void onDestroy()
	{
	
		super.onDestroy();
		PreferencesHelper.getInstance().putBoolean("KEY_IS_BROWSELANDLORD", browseLandlord);
		PreferencesHelper.getInstance().putBoolean("KEY_IS_REVERSEBROWSE", reverseBrowse);
		PreferencesHelper.getInstance().putInt("KEY_POST_FONT_SIZE", fontSize);
	}

	public static void complain(ForumPostDetailFragment fragment, String reason)
	{
	
		fragment.submitComplaint(reason);
	}

	public static boolean setReplyLayoutShown(ForumPostDetailFragment fragment, boolean shown)
	{
	
		return fragment.replyLayoutShown = shown;
	}

	public static boolean setBrowseLandlord(boolean enabled)
	{
	
		return browseLandlord = enabled;
	}

	public static EditText getReplyEdit(ForumPostDetailFragment fragment)
	{
	
		return fragment.replyEdit;
	}

	public static boolean setImageGridShown(ForumPostDetailFragment fragment, boolean shown)
	{
	
		return fragment.imageGridShown = shown;
	}

	public static boolean setReverseBrowse(boolean enabled)
	{
	
		return reverseBrowse = enabled;
	}

	public static List<UserEntity> getAtUsers(ForumPostDetailFragment fragment)
	{
	
		return fragment.atUsers;
	}

	public static List getAtUserIds(ForumPostDetailFragment fragment)
	{
	
		return fragment.atUserIds;
	}

	public static void cancelFavoriteFor(ForumPostDetailFragment fragment)
	{
	
		fragment.cancelFavorite();
	}

	public static void addFavoriteFor(ForumPostDetailFragment fragment)
	{
	
		fragment.addFavorite();
	}

	public static PopupWindow getPopupWindow(ForumPostDetailFragment fragment)
	{
	
		return fragment.popupWindow;
	}

	public static String getPostTitle(ForumPostDetailFragment fragment)
	{
	
		return fragment.postTitle;
	}

	public static void showFontDialogFor(ForumPostDetailFragment fragment)
	{
	
		fragment.showFontDialog();
	}

	public static void showActionDialogFor(ForumPostDetailFragment fragment)
	{
	
		fragment.showActionDialog();
	}

	public static RelativeLayout getReplyLayout(ForumPostDetailFragment fragment)
	{
	
		return fragment.replyLayout;
	}

	public static void sendReplyFor(ForumPostDetailFragment fragment)
	{
	
		fragment.sendReply();
	}

	public static WebView getWebView()
	{
	
		return webView;
	}

	public static boolean isReplyLayoutShown(ForumPostDetailFragment fragment)
	{
	
		return fragment.replyLayoutShown;
	}

	public static String getPostUrl()
	{
	
		return postUrl;
	}

	public static boolean isImageGridShown(ForumPostDetailFragment fragment)
	{
	
		return fragment.imageGridShown;
	}

	public static boolean isBrowseLandlord()
	{
	
		return browseLandlord;
	}

	public static GridView getImageGrid(ForumPostDetailFragment fragment)
	{
	
		return fragment.imageGrid;
	}

	public static boolean isReverseBrowse()
	{
	
		return reverseBrowse;
	}

	public static Dialog getActionDialog(ForumPostDetailFragment fragment)
	{
	
		return fragment.actionDialog;
	}

	public static Dialog getFontDialog(ForumPostDetailFragment fragment)
	{
	
		return fragment.fontDialog;
	}

	public static ArrayList getSelectedImagePaths(ForumPostDetailFragment fragment)
	{
	
		return fragment.selectedImagePaths;
	}

	public static int getMaxImageCount(ForumPostDetailFragment fragment)
	{
	
		return fragment.maxImageCount;
	}

	public static ArrayList<GalleryImageEntity> getGalleryImages(ForumPostDetailFragment fragment)
	{
	
		return fragment.galleryImages;
	}

	public static PostImageAdapter getImageAdapter(ForumPostDetailFragment fragment)
	{
	
		return fragment.imageAdapter;
	}

	public static void takePhotoFor(ForumPostDetailFragment fragment)
	{
	
		fragment.takePhoto();
	}

	public static void pickImageFor(ForumPostDetailFragment fragment)
	{
	
		fragment.pickImage();
	}

	@SuppressWarnings("deprecation")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
	
		return inflater.inflate(R.layout.frg_forum_detail, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
	
		super.onViewCreated(view, savedInstanceState);
		// initWebView must run first because it sets the static webView used below. checkFavorite
		// sends the 1042 request whose reply fills favoriteState.
		initWebView(view);
		initViews(view);
		checkFavorite();
		if (CurrentUser.getInstance().born())
		{
			loadTodayTasks();
		}
		
		// Landlord-only takes precedence over reverse order, and the two flags are never combined
		// in one URL. For example, id 42 with both on loads ...?id=42&isReadLandlord=1.
		if (browseLandlord)
		{
			webView.loadUrl(postUrl + "&isReadLandlord=1", ProjectHelper.getWebViewHeadInfo());
		}
		else
		{
			if (reverseBrowse)
			{
				webView.loadUrl(postUrl + "&isPosition=1", ProjectHelper.getWebViewHeadInfo());
			}
			else
			{
				webView.loadUrl(postUrl, ProjectHelper.getWebViewHeadInfo());
			}
		}
	}

	/**
	 *  初始化WebView
	 */
	@SuppressWarnings("deprecation")
	private void initWebView(View view)
	{
	
		refreshWebView = (PullToRefreshWebView) view.findViewById(R.id.frm_post_refresh_webview);
		refreshWebView.setScrollingWhileRefreshingEnabled(true);
		webView = refreshWebView.getRefreshableView();
		if(NetworkHelper.isNetworkAvailable(getActivity()))//判断网络连接状态
		{
			webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		}
		else {
			webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);//没网络的时候优先读缓存(即使缓存过期)
		}
		webView.getSettings().setSupportZoom(false);
		webView.getSettings().setBuiltInZoomControls(false);
		// JavaScript must be on for the change_font_size calls made by the web client and
		// type_face.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setBlockNetworkImage(false);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		webView.setWebViewClient(initWebViewClient());
	}

	protected WebViewClient initWebViewClient()
	{
	
		// The arguments fill the client's loading, content, error and hint slots in this order.
		return new ForumPostDetailFragment$MyWebViewClient(this, getGlobalView(), getGlobalLoading(), getGlobalError(), getGlobalErrorHint());
	}

	@Override
	public boolean onResponseSuccess(int requestCode, String result, Object... paramtes)
	{
	
		// requestCode 1001 is the reply upload started in sendReply; other requests are told apart
		// by dataId in the else branch.
		if (requestCode == 1001)
		{
			// The progress dialog shown by sendReply is dismissed first, whatever the result.
			OperateHelper.dismissProgressDialog();
			BaseRespEntity baseRespEntity = JsonHelper.fromJson(result, BaseRespEntity.class);
			// A reply that does not parse shows the fail toast and returns false. Otherwise the
			// result code is read with Integer.parseInt and must be numeric text.
			if (Helper.isNull(baseRespEntity))
			{
				ToastHelper.showToast(R.string.hint_comment_fail);
				return false;
			}
			else if (Integer.parseInt(baseRespEntity.getResultCode()) == 0)
			{
				// On success the bar is hidden and cleared, the keyboard is closed, and
				// pull-to-refresh is started.
				replyLayout.setVisibility(View.GONE);
				replyEdit.setText("");
				AppHelper.hideSoftInputFromWindow(replyEdit);
				refreshWebView.setRefreshing();
				ToastHelper.showToast(R.string.hint_comment_success);
				// Task rules: users under 3 stars complete task 2 by replying, and task 5 only in
				// forum 191; users with 3 or more stars complete task 7. Each rule also needs its
				// id in today's typeList.
				if (CurrentUser.getInstance().getStars() < 3 && Helper.isNotEmpty(typeList) && typeList.contains("2"))
				{
					finishPostTask();
				}
				if ("191".equals(UserAgentHelper.getsFid()) && CurrentUser.getInstance().getStars() < 3 && Helper.isNotEmpty(typeList) && typeList.contains("5"))
				{
					finishFiveTask();
				}
				if (CurrentUser.getInstance().getStars() >= 3 && Helper.isNotEmpty(typeList) && typeList.contains("7"))
				{
					finishSevenTask();
				}
			}
			else if (Integer.parseInt(baseRespEntity.getResultCode()) == -10)
			{
				ToastHelper.showToast(baseRespEntity.getResultMessage());
				return true;
			}
			else if (Integer.parseInt(baseRespEntity.getResultCode()) == -11)
			{
				ToastHelper.showToast(baseRespEntity.getResultMessage());
				return true;
			}
			else
			{
				ToastHelper.showToast(R.string.hint_comment_fail);
			}
			return true;
		}
		else
		{
			// dataId is the first extra argument. Calls without extras leave it 0 and fall through
			// to super.
			int dataId = 0;
			if (paramtes.length != 0)
			{
				dataId = (Integer) paramtes[0];
			}

			if (dataId == 1027)
			{
				
				TodayTaskRespEntity todayTaskRespEntity = JsonHelper.fromJson(result, TodayTaskRespEntity.class);
				if (Helper.isNotNull(todayTaskRespEntity) && Helper.isNotNull(todayTaskRespEntity.getTypeList()))
				{
					// Kept locally for task checks and also handed to the sliding helper.
					typeList = todayTaskRespEntity.getTypeList();
					ForumSlidingHelper.getInstance().setDetailTypeList(todayTaskRespEntity.getTypeList());
				}
				return true;
			}
			else if(dataId == 1042)
			{
				PostDetailRespEntity  postDetailRespEntity = JsonHelper.fromJson(result, PostDetailRespEntity.class);
				if (Helper.isNotNull(postDetailRespEntity) && Helper.isNotEmpty(postDetailRespEntity.getPostDetailDataEntity()))
				{
					// There is no return here, so control drops into the next chain, matches none
					// of its codes and ends in super.onResponseSuccess.
					favoriteState = postDetailRespEntity.getPostDetailDataEntity().getIsFavorite();
				}
			}
			// Task-finish replies (1030 task 2, 1031 task 3, 1033 task 5, 1035 task 7) show the
			// reward hint on code 0 and reload today's tasks so typeList is refreshed.
			if (dataId == 1030)
			{
				TaskFinishRespEntity newsSixTaskReqEntity = JsonHelper.fromJson(result, TaskFinishRespEntity.class);
				if (Helper.isNotNull(newsSixTaskReqEntity) && Integer.parseInt(newsSixTaskReqEntity.getResultCode()) == 0)
				{
					OperateHelper.showFinishTaskHint(getActivity(), newsSixTaskReqEntity.getData());
					loadTodayTasks();
				}
				return true;
			}
			else if (dataId == 1033)
			{
				TaskFinishRespEntity newsSixTaskReqEntity = JsonHelper.fromJson(result, TaskFinishRespEntity.class);
				if (Helper.isNotNull(newsSixTaskReqEntity) && Integer.parseInt(newsSixTaskReqEntity.getResultCode()) == 0)
				{
					OperateHelper.showFinishTaskHint(getActivity(), newsSixTaskReqEntity.getData());
					// Task 5 is the only one that also sends the CHANGE_TASK_STATE local
					// broadcast.
					LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("CHANGE_TASK_STATE"));
					loadTodayTasks();
				}
				return true;
			}
			else if (dataId == 1035)
			{
				TaskFinishRespEntity newsSixTaskReqEntity = JsonHelper.fromJson(result, TaskFinishRespEntity.class);
				if (Helper.isNotNull(newsSixTaskReqEntity) && Integer.parseInt(newsSixTaskReqEntity.getResultCode()) == 0)
				{
					OperateHelper.showFinishTaskHint(getActivity(), newsSixTaskReqEntity.getData());
					loadTodayTasks();
				}
				return true;
			}
			else if (dataId == 1037)
			{
				TaskFinishRespEntity newsSixTaskReqEntity = JsonHelper.fromJson(result, TaskFinishRespEntity.class);
				if (Helper.isNotNull(newsSixTaskReqEntity) && Integer.parseInt(newsSixTaskReqEntity.getResultCode()) == 0)
				{
					OperateHelper.showFinishTaskHint(getActivity(), newsSixTaskReqEntity.getData());
					loadTodayTasks();
				}
				return true;
			}
			else if (dataId == 1031)
			{
				TaskFinishRespEntity newsSixTaskReqEntity = JsonHelper.fromJson(result, TaskFinishRespEntity.class);
				if (Helper.isNotNull(newsSixTaskReqEntity) && Integer.parseInt(newsSixTaskReqEntity.getResultCode()) == 0)
				{
					OperateHelper.showFinishTaskHint(getActivity(), newsSixTaskReqEntity.getData());
					loadTodayTasks();
				}
				return true;
			}
			else if (dataId == 1032)
			{
				TaskFinishRespEntity newsSixTaskReqEntity = JsonHelper.fromJson(result, TaskFinishRespEntity.class);
				if (Helper.isNotNull(newsSixTaskReqEntity) && Integer.parseInt(newsSixTaskReqEntity.getResultCode()) == 0)
				{
					OperateHelper.showFinishTaskHint(getActivity(), newsSixTaskReqEntity.getData());
					loadTodayTasks();
				}
				return true;
			}
			else if (dataId == 1019)
			{
				BaseRespEntity baseRespEntity = JsonHelper.fromJson(result, BaseRespEntity.class);
				// Report reply: code 0 shows the success toast, and any other code shows the
				// server's message.
				if (Integer.parseInt(baseRespEntity.getResultCode()) == 0)
				{
					ToastHelper.showToast(R.string.hint_report_success);
				}
				else
				{
					ToastHelper.showToast(baseRespEntity.getResultMessage());
				}
				return true;
			}
			else if (dataId == 1000)
			{
				BaseRespEntity baseRespEntity = JsonHelper.fromJson(result, BaseRespEntity.class);
				if (Integer.parseInt(baseRespEntity.getResultCode()) == 0)
				{
					ToastHelper.showToast(R.string.hint_collect_success);
					// Keeps the popup's collect button in step with the server after adding; the
					// 1001 branch below clears it.
					mImbCollect.setSelected(true);
					// Collecting completes task 3 for users under 3 stars.
					if (CurrentUser.getInstance().getStars() < 3 && Helper.isNotEmpty(typeList) && typeList.contains("3"))
					{
						finishCollectTask();
					}
				}
				else
				{
					ToastHelper.showToast(baseRespEntity.getResultMessage());
				}
				return true;
			}
			else if (dataId == 1001)
			{
				BaseRespEntity baseRespEntity = JsonHelper.fromJson(result, BaseRespEntity.class);
				if (Integer.parseInt(baseRespEntity.getResultCode()) == 0)
				{
					ToastHelper.showToast(R.string.hint_uncollect_success);
					mImbCollect.setSelected(false);
				}
				else
				{
					ToastHelper.showToast(baseRespEntity.getResultMessage());
				}
				return true;
			}
			else
			{
				return super.onResponseSuccess(requestCode, result, paramtes);
			}
		}
	}

	@Override
	public boolean onResponseError(int requestCode, String message, VolleyError volleyError, Object... parames)
	{
	
		int dataId = 0;
		if (parames.length != 0)
		{
			dataId = (Integer) parames[0];
		}
		// Only report, collect and uncollect failures get their own toast; all other errors go to
		// the base class.
		if (dataId == 1019)
		{
			ToastHelper.showToast(R.string.hint_report_fail);
			return true;
		}
		else if (dataId == 1000)
		{
			ToastHelper.showToast(R.string.hint_collect_fail);
			return true;
		}
		else if (dataId == 1001)
		{
			ToastHelper.showToast(R.string.hint_uncollect_fail);
			return true;
		}
		else
		{
			return super.onResponseError(requestCode, message, volleyError, parames);
		}
	}

	/**
	 * 初始化回复栏和图片列表
	 * @param view
	 */
	private void initViews(View view)
	{
	
		imageLayout = (RelativeLayout) view.findViewById(R.id.forum_post_gallery_layout);
		viewPager = (NestedViewPager) view.findViewById(R.id.frm_post_detail_view_pager);
		titleText = (TextView) view.findViewById(R.id.frm_post_detail_title_text);
		replyEdit = (EditText) view.findViewById(R.id.frm_post_detail_reply_edit);
		replyLayout = (RelativeLayout) view.findViewById(R.id.frm_post_detail_reply_layout);
		Button pictureButton = (Button) view.findViewById(R.id.frm_post_detail_reply_picture);
		Button replyButton = (Button) view.findViewById(R.id.frm_post_detail_reply_submit);
		Button atButton = (Button) view.findViewById(R.id.frm_post_detail_reply_at);
		ImageView closeImage = (ImageView) view.findViewById(R.id.frm_post_detail_reply_close);
		imageGrid = (GridView) view.findViewById(R.id.forum_post_img_grid);

		pictureButton.setOnClickListener(clickListener);
		replyButton.setOnClickListener(clickListener);
		atButton.setOnClickListener(clickListener);
		closeImage.setOnClickListener(clickListener);

		galleryImages = loadGalleryImages();

		imageAdapter = new PostImageAdapter(this);
		imageGrid.setAdapter(imageAdapter);
		imageGrid.setOnItemClickListener(itemClickListener);

		replyEdit.addTextChangedListener(replyTextWatcher);
		replyEdit.setOnClickListener(clickListener);
	}

	/**
	 * 读取相册中最近的图片（最多6张），首尾各加一个功能项
	 */
	private ArrayList<GalleryImageEntity> loadGalleryImages()
	{
	
		ArrayList<GalleryImageEntity> images = new ArrayList<GalleryImageEntity>();
		try
		{
			String[] projection = new String[] { MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID };
			// Rows are sorted by _ID ascending, so after Collections.reverse below the highest ids
			// come first. Any exception is caught and keeps whatever was already collected.
			Cursor cursor = getActivity().managedQuery(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Images.Media._ID);
			if (cursor != null && cursor.getCount() > 0)
			{
				while (cursor.moveToNext())
				{
					GalleryImageEntity galleryImage = new GalleryImageEntity();
					int dataColumnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
					// Rows whose file no longer exists on disk are skipped.
					if (new File(cursor.getString(dataColumnIndex)).exists())
					{
						String path = cursor.getString(dataColumnIndex);
						galleryImage.setImagePath(path);
						images.add(galleryImage);
					}
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		Collections.reverse(images);
		// Kept to 6 images: 10 found gives the 6 highest ids and a final size of 8 with the two
		// action items, and none found still gives those 2.
		if (Helper.isNotEmpty(images) && images.size() >= 6)
		{
			images = new ArrayList<GalleryImageEntity>(images.subList(0, 6));
		}
		GalleryImageEntity firstImage = new GalleryImageEntity();
		GalleryImageEntity lastImage = new GalleryImageEntity();
		firstImage.setType(1);
		lastImage.setType(2);
		// Type 1 goes at index 0 and type 2 at the end; the loops in addSelectedImage run from 1
		// to size-2 to skip them.
		images.add(0, firstImage);
		images.add(images.size(), lastImage);
		return images;
	}

	private void addSelectedImage(String data, int requestCode)
	{
	
		// Empty paths and files missing on disk get the access-failed toast. A path that is
		// already selected is ignored.
		if (Helper.isEmpty(data) || !new File(data).exists())
		{
			ToastHelper.showToast(R.string.hint_access_pic_fail);
			return;
		}
		if (!selectedImagePaths.contains(data))
		{
			if (Helper.isNotNull(selectedView))
			{
				((ImageViewHolder) selectedView.getTag()).selectIcon.setSelected(false);
			}
			if (!selectedImagePaths.contains(data))
			{
				// The selection holds one image: the list is emptied before the new path is added.
				selectedImagePaths.clear();
			}
			selectedImagePaths.add(data);

			// A full grid (8 entries) or a picker result reuses existing cells; a camera photo
			// with room left is inserted instead.
			if (galleryImages.size() == maxImageCount || requestCode == 1)
			{
				if (requestCode == 1)
				{
					// A picked image that is already in the grid only gets its tick and becomes
					// selectedView.
					for (int i = 1; i < galleryImages.size() - 1; i++)
					{
						String path = galleryImages.get(i).getImagePath();
						if (path.equals(data))
						{
							View view = imageGrid.getChildAt(i);
							((ImageViewHolder) view.getTag()).selectIcon.setSelected(true);
							selectedView = view;
							return;
						}
					}
				}
				for (int i = 1; i < galleryImages.size() - 1; i++)
				{
					View view = imageGrid.getChildAt(i);
					String path = galleryImages.get(i).getImagePath();
					if (selectedImagePaths.contains(path))
					{
						continue;
					}
					if (Helper.isNotNull(view) && Helper.isNotNull((ImageViewHolder) view.getTag()))
					{
						galleryImages.get(i).setImagePath(data);
						((ImageViewHolder) view.getTag()).selectIcon.setSelected(true);
						ImageLoader.getInstance().displayImage("file://" + galleryImages.get(i).getImagePath(), ((ImageViewHolder) view.getTag()).image);
						break;
					}
				}
			}
			else
			{
				GalleryImageEntity galleryImage = new GalleryImageEntity();
				galleryImage.setImagePath(data);
				// Inserted before the trailing action item: at size 5 it goes to index 4 and the
				// list grows to 6.
				galleryImages.add(galleryImages.size() - 1, galleryImage);
				imageAdapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * 点击事件监听
	 */
	private View.OnClickListener	clickListener	= new ForumPostClickListener(this);

	/**
	 * 发送回复内容
	 */
	private void sendReply()
	{
	
		String sendUser = "";
		// Mentioned ids are joined with commas, so 12 and 34 give 12,34; with no mentions sendUser
		// stays an empty string.
		if (Helper.isNotEmpty(atUserIds))
		{
			for (int i = 0; i < atUserIds.size(); i++)
			{
				if (i == atUserIds.size() - 1)
				{
					sendUser = sendUser + atUserIds.get(i);
				}
				else
				{
					sendUser = sendUser + atUserIds.get(i) + ",";
				}
			}
		}
		// Images are added as extra upload arguments only when one is selected. Both paths use
		// request code 1001 and the trimmed reply text.
		if (Helper.isNotEmpty(selectedImagePaths))
		{
			upload(1001, "http://api.forum.example/index.php?isdrivers=1", new ReplyThreadReqEntity.Builder().setSendUser(sendUser).setA("RepliesThread").setM("thread").setTid(postId).setMsg(replyEdit.getText().toString().trim()).getReplyThreadReqEntity(), false, selectedImagePaths.toArray(new String[selectedImagePaths.size()]));
		}
		else
		{
			upload(1001, "http://api.forum.example/index.php?isdrivers=1", new ReplyThreadReqEntity.Builder().setSendUser(sendUser).setA("RepliesThread").setM("thread").setTid(postId).setMsg(replyEdit.getText().toString().trim()).getReplyThreadReqEntity(), false);
		}
		// The progress shown here is dismissed in the requestCode 1001 branch of
		// onResponseSuccess.
		OperateHelper.showLoadingProgress(getActivity());
	}

	/**
	 * 提交投诉
	 * @param message
	 */
	private void submitComplaint(String message)
	{
	
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("a", "ThreadComplaints");
		params.put("m", "thread");
		params.put("tid", postId);
		params.put("fid", UserAgentHelper.getsFid());
		// The reply returns as 1019 and is handled in both response methods.
		params.put("complaintsmessage", message);
		get("http://api.forum.example/index.php?isdrivers=1", params, 1019);
	}

	/**
	 * 添加收藏
	 */
	private void addFavorite()
	{
	
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("m", "home");
		params.put("a", "AddDelThread");
		// operate 1 adds the post to the collection and 0 removes it; the replies come back as
		// 1000 and 1001.
		params.put("operate", "1");
		params.put("tid", postId);
		get("http://api.forum.example/index.php?isdrivers=1", params, 1000);
	}

	/**
	 * 取消收藏
	 */
	private void cancelFavorite()
	{
	
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("m", "home");
		params.put("a", "AddDelThread");
		params.put("operate", "0");
		params.put("tid", postId);
		get("http://api.forum.example/index.php?isdrivers=1", params, 1001);
	  }
	
	
	/**
	 * 检测收藏状态
	 */

	private void checkFavorite()
	{
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("m", "member");
		params.put("a", "IscheckFavorite");
		// The reply (1042) sets favoriteState, which the action popup reads when first built.
		params.put("tid", postId);
		get("http://api.forum.example/index.php?isdrivers=1", params, 1042);
	  }
	


	private void showActionPopup()
	{
	
		Rect frame = new Rect();
		getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(frame); // 获取状态栏高度
		int statusBarHeight = frame.top;
		int titleBarHeight = ((DetailFragmentActivity) getActivity()).getSupportActionBar().getHeight();
		// The offset places the popup below the status and action bars, for example top 75 plus
		// bar 168 gives 243 px.
		int offset = statusBarHeight + titleBarHeight;

		View holderView = getActivity().getLayoutInflater().inflate(R.layout.activity_main, null);

		// The popup is built once and reused, so its button states reflect favoriteState and the
		// browse flags only as they were at first build. Later collect changes come from
		// setSelected in the response handlers.
		if (Helper.isNull(popupWindow))
		{
			LayoutInflater popupLayoutInflater = LayoutInflater.from(getActivity());
			View view = popupLayoutInflater.inflate(R.layout.dlg_post_detail_action, null);
			mImbCollect = (ImageButton) view.findViewById(R.id.popup_menu_imb_collect);
			ImageButton mImbShare = (ImageButton) view.findViewById(R.id.popup_menu_imb_share);
			mImbBrowseLandlord = (ImageButton) view.findViewById(R.id.popup_menu_imb_browse_landlord);
			mImbReverseBrowse = (ImageButton) view.findViewById(R.id.popup_menu_imb_reverse_browse);
			ImageButton mImbComplain = (ImageButton) view.findViewById(R.id.popup_menu_imb_complain);
			ImageButton mImbFontSize = (ImageButton) view.findViewById(R.id.popup_menu_imb_font_size);
			ImageButton mImbReload = (ImageButton) view.findViewById(R.id.popup_menu_imb_reload);

			mImbShare.setOnClickListener(clickListener);
			mImbBrowseLandlord.setOnClickListener(clickListener);
			mImbReverseBrowse.setOnClickListener(clickListener);
			mImbComplain.setOnClickListener(clickListener);
			mImbFontSize.setOnClickListener(clickListener);
			mImbReload.setOnClickListener(clickListener);
			if (favoriteState == 1)
			{
				mImbCollect.setSelected(true);
			}
			else
			{
				mImbCollect.setSelected(false);
			}
			mImbCollect.setOnClickListener(clickListener);
			if (browseLandlord)
			{
				mImbBrowseLandlord.setBackgroundResource(R.drawable.ic_post_landlord_on);
			}
			else
			{
				mImbBrowseLandlord.setBackgroundResource(R.drawable.ic_post_landlord_off);
			}
			if (reverseBrowse)
			{
				mImbReverseBrowse.setBackgroundResource(R.drawable.ic_post_reverse_on);
			}
			else
			{
				mImbReverseBrowse.setBackgroundResource(R.drawable.ic_post_reverse_off);
			}
			popupWindow = new PopupWindow(view, AppHelper.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
			// A background is set so the focusable popup can be dismissed by touching outside it.
			popupWindow.setBackgroundDrawable(new BitmapDrawable(null, ""));
			popupWindow.setFocusable(true);
			popupWindow.setAnimationStyle(R.style.PostMenuPopupAnim);
			popupWindow.showAsDropDown(holderView, 0, offset);
		}
		else
		{
			popupWindow.showAsDropDown(holderView, 0, offset);
		}
	}

	public int Dp2Px(Context context, float dp)
	{
	
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5 + 0.5 = 5.
		return (int) (dp * scale + 0.5f);
	}

	private void showFontDialog()
	{
	
		LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
		View view = layoutInflater.inflate(R.layout.dlg_adjust_font, null);

		RadioGroup fontRadio = (RadioGroup) view.findViewById(R.id.font_radio);
		RadioButton biggestRadio = (RadioButton) view.findViewById(R.id.biggest_radio);
		RadioButton bigRadio = (RadioButton) view.findViewById(R.id.big_radio);
		RadioButton mediumRadio = (RadioButton) view.findViewById(R.id.medium_radio);
		RadioButton smallRadio = (RadioButton) view.findViewById(R.id.small_radio);
		Button cancelButton = (Button) view.findViewById(R.id.cancel_btn);

		cancelButton.setOnClickListener(new ForumPostMenuDismissListener(this));
		// Any size other than 14, 16 or 20, including 24, checks the biggest option.
		if (fontSize == 14)
		{
			smallRadio.setChecked(true);
		}
		else if (fontSize == 16)
		{
			mediumRadio.setChecked(true);
		}
		else if (fontSize == 20)
		{
			bigRadio.setChecked(true);
		}
		else
		{
			biggestRadio.setChecked(true);
		}
		fontRadio.setOnCheckedChangeListener(new FontSizeCheckedListener(this));
		// Stored so other classes can reach it through getFontDialog.
		fontDialog = DialogHelper.showCustomDialog(getActivity(), view, Gravity.BOTTOM, 1.0F);
	}

	private void showActionDialog()
	{
	
		LayoutInflater inflater = LayoutInflater.from(getActivity());
		View view = inflater.inflate(R.layout.dlg_compliants_thread, null);

		TextView captureText = (TextView) view.findViewById(R.id.frm_post_detail_action_capture);
		TextView uploadText = (TextView) view.findViewById(R.id.frm_post_detail_action_upload);
		TextView copyText = (TextView) view.findViewById(R.id.frm_post_detail_action_copy);
		TextView linkText = (TextView) view.findViewById(R.id.frm_post_detail_action_link);
		captureText.setOnClickListener(clickListener);
		uploadText.setOnClickListener(clickListener);
		copyText.setOnClickListener(clickListener);
		linkText.setOnClickListener(clickListener);
		// Stored so other classes can reach it through getActionDialog; all four actions share
		// clickListener.
		actionDialog = DialogHelper.showCustomDialog(getActivity(), view, Gravity.BOTTOM, 1.0F);
	}

	/**
	 * 图片列表点击监听
	 */
	private AdapterView.OnItemClickListener	itemClickListener	= new PostGalleryItemClickListener(this);

	/**
	 * 处理拍照、选择图片和@好友的返回结果
	 * @param requestCode  请求码
	 * @param resultCode  返回码 
	 * @param data  意图
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
	
		super.onActivityResult(requestCode, resultCode, data);

		// Only RESULT_OK results are handled. Codes 0 and 1 match takePhoto and pickImage, and
		// code 2 carries a friend list.
		if (resultCode == Activity.RESULT_OK)
		{
			switch (requestCode)
			{
				case 0:
				{
					// The camera wrote to the photoPath set in takePhoto, so the result Intent is
					// not read.
					addSelectedImage(photoPath, requestCode);
					break;
				}
				case 1:
				{
					if (Helper.isNotNull(data) && Helper.isNotNull(data.getData()))
					{
						try
						{
							String[] imagePathColumns = new String[] { MediaStore.Images.Media.DATA };

							// The picked content URI is resolved to a file path through its DATA
							// column; any failure shows the access-failed toast.
							Cursor cursor = getActivity().managedQuery(data.getData(), imagePathColumns, null, null, null);

							int idx = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
							cursor.moveToFirst();
							String img = cursor.getString(idx);

							addSelectedImage(img, requestCode);
						}
						catch (Exception e)
						{
							e.printStackTrace();
							ToastHelper.showToast(R.string.hint_access_pic_fail);
						}
					}
					else
					{
						ToastHelper.showToast(R.string.hint_access_pic_fail);
					}
					break;
				}
				case 2:
				{
					List<UserEntity> userEntity = data.getParcelableArrayListExtra("KEY_LIST_FRIENDS");
					atUsers.addAll(userEntity);
					for (int i = 0; i < userEntity.size(); i++)
					{
						// Each friend appends @name to the reply and records the index of its last
						// character: hi plus @bob gives hi@bob and position 5. atUsers,
						// atPositions and atUserIds grow together.
						String addContent = "@".concat(userEntity.get(i).getUserName());
						replyEdit.setText(replyEdit.getText().toString().concat(addContent));
						atPositions.add(replyEdit.getText().toString().length() - 1);
						atUserIds.add(userEntity.get(i).getUserId());
					}
					// Puts the cursor at the end, since setText moves it.
					replyEdit.setSelection(replyEdit.getText().toString().length());
					break;
				}
			}
		}
		// Cleared after every result, including cancels, so a stale camera path is never reused.
		photoPath = null;
	}

	/**
	 * 
	 * 打开相机
	 */
	private void takePhoto()
	{
	
		Intent intent = new Intent();

		intent.setAction("android.media.action.IMAGE_CAPTURE");
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		// The file name is built from the current time in the app cache path, and EXTRA_OUTPUT
		// makes the camera write the full image there.
		photoPath = AppHelper.getBaseCachePath().concat(String.valueOf(System.currentTimeMillis())).concat(".jpg");
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(photoPath)));
		startActivityForResult(intent, 0);

	}

	/**
	 * 选择图片
	 */
	private void pickImage()
	{
	
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		// The result arrives in onActivityResult as request 1.
		startActivityForResult(Intent.createChooser(intent, "选择图片"), 1);
	}
	
	
	/**
	 * 获取今日任务
	 */
	private void loadTodayTasks()
	{
	
		// Sent with no parameters; the reply returns as 1027 and refills typeList.
		HashMap<String, String> params = new HashMap<String, String>();
		get("http://card.forum.example/app/NBbsMyTask?isdrivers=1", params, 1027);
	}

	/**
	 * 完成任务 - 任务2
	 */

	private void finishPostTask()
	{
	
		HashMap<String, String> params = new HashMap<String, String>();
		// typeid selects the task, and each finish request has its own reply code: 2 gives 1030, 3
		// gives 1031, 5 gives 1033 and 7 gives 1035.
		params.put("typeid", "2");
		get("http://card.forum.example/app/NBbsFinishTask?isdrivers=1", params, 1030);
	}

	/**
	 * 完成任务 - 任务3：收藏
	 */
	private void finishCollectTask()
	{
	
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("typeid", "3");
		get("http://card.forum.example/app/NBbsFinishTask?isdrivers=1", params, 1031);
	}

	/**
	 * 完成任务 - 任务5
	 */
	private void finishFiveTask()
	{
	
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("typeid", "5");
		get("http://card.forum.example/app/NBbsFinishTask?isdrivers=1", params, 1033);
	}
	/**
	 * 完成任务 - 任务7
	 */
	private void finishSevenTask()
	{
	
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("typeid", "7");
		get("http://card.forum.example/app/NBbsFinishTask?isdrivers=1", params, 1035);
	}

	/**
	 * 实现只看楼主方法
	 */
	public static void post_detail_host()
	{
	
		// Toggles landlord-only view on the static webView, so some instance's view must be live.
		// The reverse flag is not added to either URL.
		if (isBrowseLandlord())
		{
			webView.loadUrl(postUrl, ProjectHelper.getWebViewHeadInfo());
			setBrowseLandlord(false);
		}
		else
		{
			webView.loadUrl(postUrl + "&isReadLandlord=1", ProjectHelper.getWebViewHeadInfo());
			setBrowseLandlord(true);
		}
	  }
	
	/**
	 * 实现反序浏览方法
	 */
	public static void post_detail_reverse()
	{
		// Works like post_detail_host; the landlord flag is not added to either URL.
		if (isReverseBrowse())
		{
			webView.loadUrl(postUrl, ProjectHelper.getWebViewHeadInfo());
			setReverseBrowse(false);
		}
		else
		{
			webView.loadUrl(postUrl + "&isPosition=1", ProjectHelper.getWebViewHeadInfo());
			setReverseBrowse(true);
		}
	}
	
	/**
	 * 设置字体大小方法
	 */
	public static void type_face(int size)
	{
		// Runs the page's change_font_size function at once; the new size reaches preferences only
		// in onDestroy.
		webView.loadUrl("javascript:change_font_size(" + size + ")");
		setFontSize(size);
	}
	
	
	  @Override
	  public void onResume()
	  {
		super.onResume();
		// Points the shared static fields back at this instance, since another instance may have
		// replaced them while this one was paused.
		webView = refreshWebView.getRefreshableView();
		postUrl = detailUrl;
		if (Helper.isNotNull(popupWindow))
		{
			mImbBrowseLandlord = (ImageButton) popupWindow.getContentView().findViewById(R.id.popup_menu_imb_browse_landlord);
		}
	
		// Starts the analytics visit timer that onPause ends.
		SpmAgentHelper.getCreateDate(getClass().getSimpleName());
	  }
	
	  @Override
	  public void onPause()
	  {
		super.onPause();
		SpmAgentHelper.getEndDate(getClass().getSimpleName());
	
		// Saves the visit record for this post with source values read from preferences, each
		// defaulting to 0.
		SpmHelper.saveSpm(getActivity(), getClass().getSimpleName(), "0", "", "", SpmAgentHelper.getEventSource(PreferencesHelper.getInstance().getString("KEY_SOURCE_LANMU", "0"), PreferencesHelper.getInstance().getString("KEY_SOURCE_PINDAO", "0")), SpmAgentHelper.getTargetSource(SmpConstants.LANMU.SMP_POST_DETAIL), SpmAgentHelper.getEventArgument(postId, "", "0", "0"));
	  }

	}
