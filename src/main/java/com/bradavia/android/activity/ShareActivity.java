/*
 * Shows a full-screen share panel for a title and URL taken from the launching intent, and ties a
 * successful share to the server's task list. The panel's buttons hand off to listener objects,
 * which call back through the static bridge methods to reach the private share methods.
 * shareToWeibo sends a multi-message through the Weibo SDK, whose result comes back to onResponse.
 * shareByPlatform opens the OnekeyShare sheet, whose results go to platformListener. At start the
 * task ids are read from cache and then refreshed from the server under request code 1027, and a
 * finished task is reported under code 1032.
 */
package com.bradavia.android.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.android.volley.VolleyError;
import com.bradavia.android.R;
import com.bradavia.android.data.CurrentUser;
import com.bradavia.android.entity.response.TaskFinishRespEntity;
import com.bradavia.android.entity.response.TodayTaskRespEntity;
import com.bradavia.android.helper.AccessTokenKeeper;
import com.bradavia.android.helper.CacheHelper;
import com.bradavia.android.helper.OperateHelper;
import com.bradavia.android.helper.ProjectHelper;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.constant.WBConstants;
import com.sina.weibo.sdk.utils.Utility;
import com.renrelix.android.fw2.helper.RequestEntity;
import com.renrelix.android.fw2.helper.RequestHelper;
import com.renrelix.android.fw2.helper.ResponseListener;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.JsonHelper;
import com.renrelix.android.fw2.utils.ResourceHelper;
import com.renrelix.android.fw2.utils.ToastHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

import unnamed.QqShareClickListener;
import unnamed.ShareButtonClickListener;
import unnamed.ShareResultListener;
import unnamed.WechatShareClickListener;
import unnamed.WeiboSendCallback;
import unnamed.WeiboShareClickListener;

/**
 * @描述：分享
 */
public class ShareActivity extends Activity implements IWeiboHandler.Response,
		ResponseListener {
	/**
	 * Replaced in onCreate by the KEY_SHARE_URL extra, and getStringExtra returns null when that
	 * extra is absent.
	 */
	private String shareUrl = "http://www.app.example";
	private String title;
	private boolean shareIsTask;

	/* 新浪微博分享 ApiClient对象 */
	private IWeiboShareAPI weiboApi = null;
	/* 分享结果监听 */
	private PlatformActionListener platformListener = new ShareResultListener(
			this);

	/* 可完成的任务ids */
	private List<String> unfinishIds;

	/**
	 * These static bridges let the listener classes, which live in another package, call the
	 * private methods and read unfinishIds.
	 */
	public static void shareToWeibo(ShareActivity activity) {
		activity.shareToWeibo();
	}

	public static void shareByPlatform(ShareActivity activity, String platform) {
		activity.shareByPlatform(platform);
	}

	public static List<String> getUnfinishIds(ShareActivity activity) {
		return activity.unfinishIds;
	}

	public static void finishTask(ShareActivity activity, String typeId) {
		activity.finishTask(typeId);
	}

	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		/* 获取传递数据 */
		title = getResources().getString(R.string.app_name);
		// requestWindowFeature must run before setContentView below, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		/* 注册新浪微博客户端 */
		weiboApi = WeiboShareSDK.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY");
		// The app must be registered with the Weibo client before any request is sent or response
		// handled.
		weiboApi.registerApp();
		// A recreated activity passes its launching intent to handleWeiboResponse, so a result
		// delivered during recreation still reaches onResponse.
		if (savedInstanceState != null) {
			weiboApi.handleWeiboResponse(getIntent(), this);
		}
		/* 获取活动标题、URL */
		title = getIntent().getStringExtra("KEY_SHARE_TITLE");
		shareUrl = getIntent().getStringExtra("KEY_SHARE_URL");
		// Defaults to true when the extra is missing.
		shareIsTask = getIntent().getBooleanExtra("KEY_SHARE_IS_TASK",
				true);
		setContentView(R.layout.activity_share);
		/* 占满整个屏幕 */
		getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		/* 获取缓存数据 */
		unfinishIds = CacheHelper.getCacheList("KEY_UNFINISH_IDS");
		// Listeners are bound only after setContentView, because findViewById needs the inflated
		// layout. loadTodayTasks then replaces the cached ids once the server answers.
		bindClickListeners();
		loadTodayTasks();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// The Weibo client returns its result as a new intent to this activity, and
		// handleWeiboResponse dispatches it to onResponse.
		weiboApi.handleWeiboResponse(intent, this);
	}

	/**
	 * @描述：绑定按钮点击事件
	 */
	private void bindClickListeners() {
		TextView tvWeiboShare = (TextView) findViewById(R.id.tv_share_weibo);
		TextView tvFriendShare = (TextView) findViewById(R.id.tv_share_friend);
		TextView tvQzoneShare = (TextView) findViewById(R.id.tv_share_qzone);
		Button btnCancel = (Button) findViewById(R.id.btn_cancel);
		/* 绑定事件 */
		tvWeiboShare.setOnClickListener(new WeiboShareClickListener(this));
		tvFriendShare.setOnClickListener(new WechatShareClickListener(this));
		tvQzoneShare.setOnClickListener(new QqShareClickListener(this));
		btnCancel.setOnClickListener(new ShareButtonClickListener(this));
	}

	/**
	 * @描述：分享到微博
	 */
	private void shareToWeibo() {
		WeiboMultiMessage weiboMessage = new WeiboMultiMessage();

		/* 文本内容 */
		if (Helper.isNotEmpty(title)) {
			TextObject textObject = new TextObject();
			textObject.text = title;
			weiboMessage.textObject = textObject;
		}
		/* 图片内容 */
		ImageObject imageObject = new ImageObject();
		imageObject.setImageObject(ResourceHelper.getBitmapByName("ic_launcher"));
		weiboMessage.mediaObject = imageObject;

		/* 主体内容 */
		WebpageObject mediaObject = new WebpageObject();
		// A fresh GUID identifies this webpage object in the message.
		mediaObject.identify = Utility.generateGUID();
		mediaObject.title = title;
		mediaObject.description = title;
		mediaObject.setThumbImage(ResourceHelper.getBitmapByName("ic_launcher"));
		mediaObject.actionUrl = shareUrl;
		mediaObject.defaultText = title;
		weiboMessage.mediaObject = mediaObject;

		/* 请求分享微博 */
		SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
		// The current time in milliseconds serves as the transaction id of this request.
		request.transaction = String.valueOf(System.currentTimeMillis());
		request.multiMessage = weiboMessage;
		AuthInfo authInfo = new AuthInfo(this, "YOUR_WEIBO_APP_KEY",
				"http://ins.app.example/loginweibo2.aspx",
				"email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
		Oauth2AccessToken accessToken = AccessTokenKeeper
				.readAccessToken(getApplicationContext());
		// The token stays empty when no saved access token is found, and sendRequest also receives
		// authInfo.
		String token = "";
		if (accessToken != null) {
			token = accessToken.getToken();
		}

		weiboApi.sendRequest(this, request, authInfo, token,
				new WeiboSendCallback(this));
	}

	/**
	 * @param platform
	 * @描述：分享操作
	 */
	private void shareByPlatform(String platform) {
		OnekeyShare oks = new OnekeyShare();
		oks.setNotification(R.drawable.ic_launcher,
				getString(R.string.app_name));
		// title标题
		if (!"".equals(title)) {
			oks.setTitle(title);
		}
		// text是分享文本
		oks.setText(title);
		// 分享链接
		if (!"".equals(shareUrl)) {
			oks.setUrl(shareUrl);
			oks.setTitleUrl(shareUrl);
		}
		// getImagePath is called twice, once to test for emptiness and once to set the image.
		if (Helper.isNotEmpty(ProjectHelper.getImagePath(this))) {
			// imagePath是图片的本地路径
			oks.setImagePath(ProjectHelper.getImagePath(this));
		}
		// platform分享的平台
		if (platform != null) {
			// When platform is null, no platform is set on the share sheet.
			oks.setPlatform(platform);
		}
		// 设置自定义的外部回调
		oks.setCallback(platformListener);
		oks.setSilent(false);
		/* 展示分享界面 */
		oks.show(this);
	}

	@Override
	public void onResponse(BaseResponse baseResponse) {
		// Any error code other than these three is ignored, and the activity stays open.
		switch (baseResponse.errCode) {
		case WBConstants.ErrorCode.ERR_OK:
			ProjectHelper.showNotification(this,
					getString(R.string.share_success));
			ToastHelper
					.showToast(R.string.share_success);
			// A success finishes task "17" only when born() is true and the id is still in
			// unfinishIds. In that case the activity stays open, because the 1032 response path
			// never calls finish.
			if (CurrentUser.getInstance().born()) {
				if (Helper.isNotEmpty(unfinishIds)
						&& unfinishIds
								.contains("17")) {
					finishTask("17");
				} else {
					finish();
				}
			} else {
				finish();
			}
			break;
		case WBConstants.ErrorCode.ERR_CANCEL:
			ProjectHelper.showNotification(this,
					getString(R.string.share_cancel));
			ToastHelper.showToast(R.string.share_cancel);
			finish();
			break;
		case WBConstants.ErrorCode.ERR_FAIL:
			ProjectHelper.showNotification(this,
					getString(R.string.share_fail));
			ToastHelper.showToast(R.string.share_fail);
			finish();
			break;
		}
	}

	/**
	 * @描述：加载可完成的任务
	 */
	private void loadTodayTasks() {
		// Builds a GET request with no parameters. The 1027 passed to RequestHelper.get comes back
		// as extra[0] in onResponseSuccess, which routes on it.
		RequestEntity requestEntity = new RequestEntity.Builder()
				.setUrl("http://card.app.example/app/NBbsMyTask?isdrivers=1")
				.setRequestParamsMap(null)
				.setDecryptKey("YOUR_DECRYPT_KEY")
				.setDecodePrefix(String.valueOf(2))
				.setRequestHeader(ProjectHelper.getUserAgent1())
				.getRequestEntity();
		RequestHelper.get(requestEntity, this,
				1027);
	}

	/**
	 * @描述：完成指定id的任务
	 * @param typeId
	 */
	private void finishTask(String typeId) {
		HashMap<String, String> paramsMap = new HashMap<String, String>();
		// The task id is sent as the single "typeid" parameter. Unlike loadTodayTasks, this
		// request also sets decrypt method 2.
		paramsMap.put("typeid", typeId);
		RequestEntity requestEntity = new RequestEntity.Builder()
				.setUrl("http://card.app.example/app/NBbsFinishTask?isdrivers=1")
				.setRequestHeader(ProjectHelper.getUserAgent1())
				.setRequestParamsMap(paramsMap)
				.setDecryptMethod(2)
				.setDecryptKey("YOUR_DECRYPT_KEY")
				.setDecodePrefix(String.valueOf(2))
				.getRequestEntity();
		RequestHelper.get(requestEntity, this,
				1032);
	}

	@Override
	public boolean onResponseSuccess(final int resultType,
			final String jsonString, Object... extra) {
		// With no extra the code is 0, which matches no branch, so the response is reported as not
		// handled.
		final int requestCode = (extra.length == 0) ? 0
				: (Integer) extra[0];
		boolean isHandled = false;

		if (requestCode == 1027) {
			TodayTaskRespEntity respEntity = JsonHelper.fromJson(jsonString,
					TodayTaskRespEntity.class);
			// A null response or a missing type list keeps the previous, possibly cached, ids.
			if (Helper.isNotNull(respEntity)
					&& Helper.isNotNull(respEntity.getTypeList())) {
				/* 当前可完成的任务 */
				unfinishIds = respEntity.getTypeList();
			}
			// The response is marked handled even when parsing gives null, so that case is not
			// passed on.
			isHandled = true;
		} else if (requestCode == 1032) {
			TaskFinishRespEntity taskFinishRespEntity = JsonHelper.fromJson(
					jsonString, TaskFinishRespEntity.class);
			// Only a result code that parses to 0 shows the hint. It then reloads the task list,
			// so unfinishIds reflects the server's current list.
			if (Helper.isNotNull(taskFinishRespEntity) && Integer.parseInt(taskFinishRespEntity.getResultCode()) == 0) {
				/* 显示完成任务的提示 */
				OperateHelper.showShareFinishTaskHint(ShareActivity.this,
						taskFinishRespEntity.getData());
				/* 重新加载可完成任务 */
				loadTodayTasks();
			}
			isHandled = true;
		}
		return isHandled;
	}

	@Override
	public boolean onResponseError(int responseType, String jsonString,
			VolleyError error, Object... extra) {
		final int requestCode = (extra.length == 0) ? 0
				: (Integer) extra[0];
		// Errors for the finish request are reported as handled and produce no message. Any other
		// code, including 1027, returns false.
		if (requestCode == 1032) {
			return true;
		}
		return false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Umeng session tracking is paired with onPause below.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
