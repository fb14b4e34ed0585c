/*
 * Shows one article in a pull-to-refresh WebView and lets the user post a comment through a dialog
 * at the bottom of the screen. onCreate reads the article id from the arguments, and onResume
 * requests the article detail every time. onResponseSuccess loads the article URL into the WebView
 * only once, and on every detail response it updates the comment-count button. postComment sends
 * the typed text with the id and title; a reply tagged 10003 with result code "0" triggers a fresh
 * detail request so the count updates. Static accessors expose private state to
 * GonglueDetailClickListener and CommentTextWatcher, which handle taps and typing.
 */
package com.bradavia.android.fragment.gonglue;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bradavia.android.BaseFragment;
import com.bradavia.android.BaseWebViewClient;
import com.bradavia.android.R;
import com.bradavia.android.app.ProjectApplication;
import com.bradavia.android.constants.SmpConstants;
import com.bradavia.android.entity.BaseRespEntity;
import com.bradavia.android.entity.response.gamehome.GameHomeDataEntity;
import com.bradavia.android.entity.response.gamehome.GameHomeEntity;
import com.bradavia.android.helper.ProjectHelper;
import com.bradavia.android.helper.SpmAgentHelper;
import com.bradavia.android.helper.SpmHelper;
import com.handmark.pulltorefresh.library.PullToRefreshWebView;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.JsonHelper;
import com.renrelix.android.fw2.utils.PreferencesHelper;
import com.renrelix.android.fw2.utils.ToastHelper;

import java.util.HashMap;

import net.tsz.afinal.FinalBitmap;

import unnamed.CommentTextWatcher;
import unnamed.GonglueDetailClickListener;

/**
 * 文章详细信息
 */
public class GonglueDetailFragment extends BaseFragment {
	/**
	 * Its text is the comment count from each detail response followed by "人吐槽"; tapping it goes
	 * through the shared click listener.
	 */
	private Button commentButton;
	private PullToRefreshWebView refreshWebView;
	private WebView webView;
	/**
	 * Created in onCreate; displayDialog needs it to raise the keyboard, so the dialog cannot be
	 * shown before onCreate has run.
	 */
	public InputMethodManager inputMethodManager;
	/** 弹出输入窗 */
	private Dialog commentDialog;
	/**
	 * The dialog views are assigned only inside displayDialog, so they stay null until the dialog
	 * is first shown and are replaced on each later call.
	 */
	private TextView dialogCancelView;
	private TextView dialogSubmitView;
	private EditText commentInput;
	private EditText replyInput;

	/**
	 * The image loader shared by the application, fetched again in initViews.
	 */
	private FinalBitmap bitmapLoader;
	private RelativeLayout bottomLayout;
	/** 文章 */
	private String articleId;
	/**
	 * Set from each successful detail response and sent as ActTitle by postComment, so it is null
	 * until the first detail reply arrives.
	 */
	private String articleTitle;
	/** 标记是否尚未加载web内容 */
	private boolean firstLoad = true;

	// 供监听类访问
	public static EditText getCommentInput(GonglueDetailFragment fragment) {
		// Returns null until displayDialog has run at least once.
		return fragment.commentInput;
	}

	public static TextView getDialogSubmitView(GonglueDetailFragment fragment) {
		return fragment.dialogSubmitView;
	}

	public static void performGoBack(GonglueDetailFragment fragment) {
		// goBack is private, so the click listener reaches it through this static wrapper.
		fragment.goBack();
	}

	public static String getArticleId(GonglueDetailFragment fragment) {
		return fragment.articleId;
	}

	public static String getArticleTitle(GonglueDetailFragment fragment) {
		return fragment.articleTitle;
	}

	public static Dialog getCommentDialog(GonglueDetailFragment fragment) {
		return fragment.commentDialog;
	}

	/**
	 * postComment reads commentInput, so this is only usable after displayDialog has created the
	 * input.
	 */
	public static void performPostComment(GonglueDetailFragment fragment) {
		fragment.postComment();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		
		// The layout has its own back button (fragment_gonglue_back_button), which takes over from
		// the host's action bar.
		getDetailActivity().hideActionBar();
		if (Helper.isNotNull(getArguments())) {
			// If the "KEY_ARTICLE_ID" argument is missing, articleId stays null and is sent as
			// null in every request.
			articleId = getArguments().getString("KEY_ARTICLE_ID");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_gonglue_detail, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// 初始化View
		initViews(view);
	}

	/** 初始化布局 */
	private void initViews(View view) {
		// Obtains the loader from the application and sets its loading placeholder before any
		// image is shown.
		this.bitmapLoader = ProjectApplication.getsFinalBitmap();
		this.bitmapLoader.configLoadingImage(R.drawable.g_gameicon_default);

		commentButton = (Button) view.findViewById(R.id.fragment_gonglue_comment_button);
		// The back button, comment button and bottom bar all share one listener, which tells them
		// apart by the view it receives.
		view.findViewById(R.id.fragment_gonglue_back_button).setOnClickListener(clickListener);
		commentButton.setOnClickListener(clickListener);

		bottomLayout = (RelativeLayout) view.findViewById(R.id.fragment_gonglue_comment_bottom_layout);
		bottomLayout.setOnClickListener(clickListener);
		refreshWebView = (PullToRefreshWebView) view.findViewById(R.id.common_webview);
		refreshWebView.setScrollingWhileRefreshingEnabled(true);
		// The inner WebView that every setting, load and pause/resume call below is applied to.
		webView = refreshWebView.getRefreshableView();

		webView.getSettings().setSupportZoom(false);
		webView.getSettings().setBuiltInZoomControls(false);
		// JavaScript, window opening, file access and DOM storage are enabled for the article
		// page; setJsInterface is where subclasses can add bridges.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setAllowFileAccess(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setDomStorageEnabled(true);
		// With LOAD_NO_CACHE the page is fetched from the network on every load, not from the
		// WebView cache.
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		// Wide viewport together with overview mode fits the page's width to the screen.
		webView.getSettings().setUseWideViewPort(true);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

		// BaseWebViewClient receives the global content, loading and error views, so page-load
		// progress can switch between them.
		webView.setWebViewClient(initWebViewClient());
		setJsInterface(webView);
	}

	// ----------------------------------------------------------------------------

	View.OnClickListener clickListener = new GonglueDetailClickListener(this);
	/**
	 * 显示评论框
	 */
	public void displayDialog() {
		// 初始化Dialog窗
		this.commentDialog = new Dialog(getActivity(), R.style.DefaultDialog);
		// A new Dialog is built on every call, so the input text from a previous dialog is not
		// kept.
		this.commentDialog.setContentView(R.layout.include_comment_dialog);
		Window mWindow = this.commentDialog.getWindow();
		Display mDisplay = getActivity().getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams mPW = mWindow.getAttributes();
		// Full display width plus bottom gravity makes the dialog a bar across the bottom of the
		// screen.
		mPW.width = mDisplay.getWidth();
		mPW.gravity = Gravity.BOTTOM;
		mWindow.setAttributes(mPW);
		// 初始化View
		dialogCancelView = (TextView) commentDialog.findViewById(R.id.include_comment_dialog_cancel_button);
		dialogSubmitView = (TextView) commentDialog.findViewById(R.id.include_comment_dialog_submit_button);
		commentInput = (EditText) commentDialog.findViewById(R.id.include_comment_dialog_content_edit);
		commentDialog.findViewById(R.id.txv_dialog_title).setVisibility(View.GONE);
		dialogSubmitView.setVisibility(View.VISIBLE);
		// The watcher gets the fragment so it can reach the submit view through
		// getDialogSubmitView.
		commentInput.addTextChangedListener(new CommentTextWatcher(this));
		dialogCancelView.setOnClickListener(clickListener);
		dialogSubmitView.setOnClickListener(clickListener);
		commentInput.setOnClickListener(clickListener);
		this.commentDialog.show();
		// Focus is requested after show() so it lands in a visible window; the keyboard is then
		// both shown and force-toggled.
		commentInput.requestFocus();
		inputMethodManager.showSoftInput(commentInput, InputMethodManager.SHOW_FORCED);
		inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);

	}

	// ----------------------------------------------------------------------------

	/**
	 * 请求字符串处理
	 */
	@Override
	public boolean onResponseSuccess(int method, String result, Object... exParams) {
		// Stays 0 when the request carried no extra tag.
		int type = 0;
		if (exParams.length != 0) {
			type = (Integer) exParams[0];
		}
		// 10003 is the tag postComment passes with its request; other tags are treated as
		// article-detail replies.
		if (type == 10003) {
			BaseRespEntity baseRespEntity = JsonHelper.fromJson(result, BaseRespEntity.class);
			if (Helper.isNull(baseRespEntity)) {
				ToastHelper.showToast("评论失败");
			} else {
				// Result code "0" counts as success: the server's message is shown and the detail
				// is fetched again so the count refreshes.
				if ("0".equals(baseRespEntity.getResultCode())) {
					ToastHelper.showToast(baseRespEntity.getResultMessage());
					loadArticleDetail();
				} else {
					ToastHelper.showToast(baseRespEntity.getResultMessage());
				}
			}
			// Comment replies return true here without calling super.
			return true;
		} else {
			// Tags 0 and 10001 are both parsed as GameHomeEntity; a null entity or null data shows
			// the global error and returns false.
			GameHomeEntity entity = JsonHelper.fromJson(result, GameHomeEntity.class);
			if (Helper.isNull(entity)) {
				showGlobalError();
				return false;
			}
			final GameHomeDataEntity data = entity.getData();
			if (Helper.isNull(data)) {
				showGlobalError();
				return false;
			}
			this.articleTitle = data.getTitle();
			if (type == 10001) {
				commentButton.setText(data.getComCount() + "人吐槽");
			}
			// The page loads only once: the WebView must exist, firstLoad must still be true, and
			// the URL must be non-empty and http or https.
			if (Helper.isNotNull(webView) && firstLoad && Helper.isNotEmpty(data.getUrl()) && URLUtil.isNetworkUrl(data.getUrl())) {
				// Request headers come from ProjectHelper.getWebViewHeadInfo.
				webView.loadUrl(data.getUrl(), ProjectHelper.getWebViewHeadInfo());
				firstLoad = false;
			}
			commentButton.setText(data.getComCount() + "人吐槽");
		}
		return super.onResponseSuccess(method, result, exParams);
	}

	@Override
	public boolean onResponseError(int method, String result, VolleyError error, Object... exParams) {
		return super.onResponseError(method, result, error, exParams);
	}

	// ----------------------------------------------------------------------------

	private void loadArticle() {
		HashMap<String, String> requestParams = new HashMap<>();
		requestParams.put("ArticleId", this.articleId);

		// Same endpoint and ArticleId parameter as loadArticleDetail, but requested with no tag.
		String url = "http://api.example/app/BBSArticleDetail?isdrivers=1";
		get(url, requestParams);
	}

	/**
	 * 获得文章的详情
	 */
	private void loadArticleDetail() {
		HashMap<String, String> requestParams = new HashMap<>();
		requestParams.put("ArticleId", this.articleId);
		// Tag 10001 sends the reply into the detail branch of onResponseSuccess, which also
		// updates the comment count.
		String url = "http://api.example/app/BBSArticleDetail?isdrivers=1";
		get(url, requestParams, 10001);
	}

	/**
	 * 评论
	 */
	private void postComment() {
		HashMap<String, String> requestParams = new HashMap<>();
		// The comment endpoint expects ActID and ActTitle rather than ArticleId.
		requestParams.put("ActID", this.articleId);
		requestParams.put("ActTitle", this.articleTitle);
		// The text is trimmed before sending.
		requestParams.put("Content", commentInput.getText().toString().trim());
		String url = "http://api.example/app/BBSArticleComment?isdrivers=1";
		get(url, requestParams, 10003);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	public void onResume() {
		super.onResume();
		// The detail is requested again on every resume; because of firstLoad, later replies only
		// refresh the title and count, not the page.
		loadArticleDetail();
		// WebView.onResume and onPause appeared in API 11, which is why these methods carry
		// @TargetApi(HONEYCOMB).
		webView.onResume();
        SpmAgentHelper.getCreateDate(this.getClass().getSimpleName());
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	public void onPause() {
		super.onPause();
		webView.onPause();
        
        
        // SPM日志：
        SpmAgentHelper.getEndDate(this.getClass().getSimpleName());
        // Records leaving the page: the source column and channel come from preferences (default
        // "0"), the target is SMP_ARTICLE_DETAIL, and the argument is the article id.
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
                        SmpConstants.LANMU.SMP_ARTICLE_DETAIL), 
                SpmAgentHelper.getEventArgument(this.articleId, "", "", "0"));
       
	}

	// ----------------------------------------------------------------------------

	/** 释放Web资源 */
	private void clearWebPage() {
		// Loading about:blank replaces the article so its page stops running once the user leaves.
		webView.loadUrl("about:blank");
	}

	@Override
	public void globalReload() {
		super.globalReload();
	}

	private void goBack() {
		// Hands the back action to the host activity, as if the system back key had been pressed.
		getDetailActivity().onBackPressed();
	}

	public void onKeyDown(int keyCode, KeyEvent event) {
		// Only the back key blanks the page; the event is not consumed here, so back navigation
		// still depends on the caller.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			clearWebPage();
		}
	}

	// ----------------------------------------------------------------------------

	/**
	 * 得到Wevewiew监听类
	 */
	protected WebViewClient initWebViewClient() {
		// Built in initViews, after the layout exists, so the global views it receives are already
		// in place.
		return new BaseWebViewClient(getGlobalView(), getGlobalLoading(), this.getGlobalError(), this.getGlobalErrorHint());
	}

	// ----------------------------------------------------------------------------

	/**
	 * 子页面进行JS调用时继承，实现JS方法调用
	 * 
	 * @param webView
	 */
	protected void setJsInterface(WebView webView) {
	}

	/**
	 * 供子页面使用，获取到控制WebView对象
	 */
	public PullToRefreshWebView getmPullToRefreshWebView() {
		// Logs when called before initViews, but still returns the null field.
		if (Helper.isNull(refreshWebView)) {
			Log.e("TAG", "Web子页未调用initWebView初始化");
		}
		return refreshWebView;
	}

	/**
	 * 供子页面使用，获取到控制WebView对象
	 */
	public WebView getmWebView() {
		if (Helper.isNull(webView)) {
			Log.e("TAG", "Web子页未调用initWebView初始化");
		}
		return webView;
	}

}
