/*
 * Static helpers for an Android app, mostly for navigation. Each navigation helper builds an
 * Intent and Bundle, then starts ForumActivity, ForumDetailActivity or DetailFragmentActivity; the
 * last of these is given a fragment class name plus its arguments. Most overloads funnel into
 * switchToDetailActivity, which applies the shared open transition when the caller is an Activity,
 * and many first tag the source through SpmAgentHelper or send a MobclickAgent event. Other
 * helpers cover asset unzipping, HTML download, WebView cookies, notifications, animations, text
 * spans and date checks. Persistent state lives in PreferencesHelper keys, such as the 48-hour
 * timestamps that recordTime writes and close48Hours reads; the in-memory state is lastClickTime
 * for isFastClick.
 */
package com.bradavia.android.helper;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.bradavia.android.R;
import com.bradavia.android.activity.DetailFragmentActivity;
import com.bradavia.android.activity.ForumActivity;
import com.bradavia.android.activity.ForumDetailActivity;
import com.bradavia.android.activity.HomeActivity;
import com.bradavia.android.activity.ZxingActivity;
import com.bradavia.android.constants.SmpConstants;
import com.bradavia.android.data.CurrentUser;
import com.bradavia.android.entity.response.RecommendEntity;
import com.bradavia.android.fragment.ForumPostDetailFragment;
import com.bradavia.android.fragment.GameHomeFragment;
import com.bradavia.android.fragment.GameLabelFragment;
import com.bradavia.android.fragment.UserToLoginFragment;
import com.bradavia.android.fragment.WebNavigationFragment;
import com.bradavia.android.fragment.activity.ActivityDetailFragment;
import com.bradavia.android.fragment.gift.GiftDetailFragment;
import com.bradavia.android.fragment.gonglue.GonglueDetailFragment;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renrelix.android.fw2.utils.AppHelper;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.JsonHelper;
import com.renrelix.android.fw2.utils.NotificationHelper;
import com.renrelix.android.fw2.utils.PreferencesHelper;
import com.renrelix.android.fw2.utils.ToastHelper;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.entity.UMessage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import unnamed.HideViewAnimationListener;
import unnamed.EnableViewRunnable;
import unnamed.ScaleAnimationListener;
import unnamed.ResourceImageGetter;

/**
 * Every member is static; the only mutable field is lastClickTime, and the rest of the shared
 * state lives in preferences.
 */
public class ProjectHelper {

	/**
	 * Time in milliseconds of the last click that isFastClick accepted. It starts at 0, so the
	 * first call always passes, and it is read and written only inside the synchronized
	 * isFastClick.
	 */
	private static long	lastClickTime;

	/**
	 * 发送登录广播
	 * 
	 * @param context
	 * @param user
	 */
	public static void sendBroadcastGameMasterLogin(Context context,
			CurrentUser user) {
		// Sends nothing unless Helper.isNull returns false for both arguments. The action is the
		// package name plus ".login", and setPackage limits delivery to receivers in this app. The
		// user travels as a JSON string, produced by JsonHelper, under the "login" extra.
		if (!Helper.isNull(context) && !Helper.isNull(user)) {
			Intent intent = new Intent();
			intent.setAction(context.getPackageName() + ".login");
			intent.setPackage(context.getPackageName());
			intent.putExtra("login", JsonHelper.toJson(user));
			Log.i("登录消息", intent.getAction());
			context.sendBroadcast(intent);
		}
	}

	/**
	 * 注销后发送此通知
	 * 
	 * @param context
	 */
	public static void sendBroadcastGameMasterLogout(Context context) {
		if (!Helper.isNull(context)) {
			Intent intent = new Intent();
			// Unlike the login broadcast, this intent sets no package and carries no extras;
			// receivers match only on the package name plus ".logout".
			intent.setAction(context.getPackageName() + ".logout");
			context.sendBroadcast(intent);
		}
	}

	/**
	 * 跳转至论坛板块帖子列表
	 * 
	 * @param context
	 * @param plateName
	 * @param plateId
	 * @param productId
	 */
	public static void switchToForumActivity(final Context context,
			final String plateName, final String plateId,
			final String productId) {
		if (!Helper.isNull(context)) {

			// The plate id is also persisted under KEY_PLATE_ID before the screen opens, so it is
			// still readable after the intent extras are gone.
			PreferencesHelper.getInstance().putString("KEY_PLATE_ID", plateId);
			Bundle bundle = new Bundle();
			bundle.putString("KEY_FORUM_PLATE_NAME", plateName);
			bundle.putString("KEY_FORUM_PLATE_ID", plateId);
			bundle.putString("KEY_FORUM_PRODUCT_ID", productId);
			Intent intent = new Intent(context, ForumActivity.class);
			intent.putExtras(bundle);
			context.startActivity(intent);
			// overridePendingTransition exists only on Activity, so any other Context, such as an
			// application context, opens the screen without the custom transition.
			if (context instanceof Activity) {
				// 打开与退出的切换动画
				((Activity) context).overridePendingTransition(
						R.anim.detail_open_enter, R.anim.detail_open_exit);
			}
		}
	}
	
	/**
	 * Same flow as the four-argument overload, but pkn is also passed to ForumActivity under
	 * KEY_FORUM_PKN.
	 */
	public static void switchToForumActivity(final Context context,
			final String plateName, final String plateId,
			final String productId,final String pkn) {
		if (!Helper.isNull(context)) {

			PreferencesHelper.getInstance().putString("KEY_PLATE_ID", plateId);
			Bundle bundle = new Bundle();
			bundle.putString("KEY_FORUM_PLATE_NAME", plateName);
			bundle.putString("KEY_FORUM_PLATE_ID", plateId);
			bundle.putString("KEY_FORUM_PRODUCT_ID", productId);
			bundle.putString("KEY_FORUM_PKN", pkn);
			
			Intent intent = new Intent(context, ForumActivity.class);
			intent.putExtras(bundle);
			context.startActivity(intent);
			if (context instanceof Activity) {
				((Activity) context).overridePendingTransition(
						R.anim.detail_open_enter, R.anim.detail_open_exit);
			}
		}
	}
	
	
	
	/**
	 * 跳转至扫一扫
	 * 
	 * @param context
	 */
	public static void switchToZxing(Context context) {
		if (!Helper.isNull(context)) {
			
			// Starts the scanner activity with no extras and no custom transition.
			context.startActivity(new Intent(context, ZxingActivity.class));
		}
	}

	/**
	 * 活动详情
	 * 
	 * @param context
	 * @param activityId
	 * @param source
	 */
	public static void switchToActivityDetail(final Context context,
			final String activityId, String source) {
		// Proceeds only when Helper.isNull returns false for both the context and the id. It then
		// records the source, sends analytics event "001", and hands the id to
		// ActivityDetailFragment through switchToDetailActivity.
		if (!Helper.isNull(context) && !Helper.isNull(activityId)) {

			SpmAgentHelper.setSource(source);
			ProjectHelper.sendUMengEvent(context ,"001", "活动详情");
			Bundle bundle = new Bundle();
			bundle.putString("KEY_ACTIVITY_ID", activityId);
			switchToDetailActivity(context, ActivityDetailFragment.class
					.getName(), bundle);
		}
	}

	/**
	 * 活动详情
	 * 
	 * @param context
	 * @param activityId
	 * @param source
	 * @param pindao
	 */
	public static void switchToActivityDetail(final Context context,
			final String activityId, String source, String pindao) {
		if (!Helper.isNull(context) && !Helper.isNull(activityId)) {

			// The only difference from the three-argument overload is that setSource also receives
			// the channel value pindao.
			SpmAgentHelper.setSource(source, pindao);
			ProjectHelper.sendUMengEvent(context ,"001", "活动详情");
			Bundle bundle = new Bundle();
			bundle.putString("KEY_ACTIVITY_ID", activityId);
			switchToDetailActivity(context, ActivityDetailFragment.class
					.getName(), bundle);
		}
	}

	/**
	 * 攻略详情
	 * 
	 * @param context
	 * @param articleId
	 */
	public static void switchToGonglueDetail(final Context context,
			final String articleId) {
		if (!Helper.isNull(context) && !Helper.isNull(articleId)) {

			Bundle bundle = new Bundle();
			bundle.putString("KEY_ARTICLE_ID", articleId);
			switchToDetailActivity(context, GonglueDetailFragment.class
					.getName(), bundle);
		}
	}

	/**
	 * 礼包详情
	 * 
	 * @param context
	 * @param giftId
	 * @param source
	 */
	public static void switchToGiftDetail(final Context context,
			final String giftId, String source) {
		if (!Helper.isNull(context) && !Helper.isNull(giftId)) {

			SpmAgentHelper.setSource(source);
			Bundle bundle = new Bundle();
			// Integer.parseInt runs on the raw id, so a non-numeric id such as "abc" throws
			// NumberFormatException before any navigation starts. The fragment reads the id as an
			// int under "GiftId".
			bundle.putInt("GiftId", Integer.parseInt(giftId));
			switchToDetailActivity(context, GiftDetailFragment.class.getName(),
					bundle);
		}
	}

	/**
	 * 礼包详情
	 * 
	 * @param context
	 * @param giftId
	 * @param source
	 * @param pingdao
	 */
	public static void switchToGiftDetail(final Context context,
			final String giftId, String source, String pingdao) {
		if (!Helper.isNull(context) && !Helper.isNull(giftId)) {

			SpmAgentHelper.setSource(source, pingdao);
			Bundle bundle = new Bundle();
			bundle.putInt("GiftId", Integer.parseInt(giftId));
			switchToDetailActivity(context, GiftDetailFragment.class.getName(),
					bundle);
		}
	}

	/**
	 * 标签游戏
	 * 
	 * @param context
	 * @param source
	 * @param pindao
	 * @param bundle
	 */
	public static void switchToGameLabel(final Context context,
			final String source, final String pindao, final Bundle bundle) {
		// The caller supplies the whole argument bundle, so this method adds no keys of its own; a
		// null bundle stops the call.
		if (!Helper.isNull(context) && !Helper.isNull(bundle)) {

			SpmAgentHelper.setSource(source, pindao);
			switchToDetailActivity(context, GameLabelFragment.class.getName(),
					bundle);
		}
	}

	/**
	 * 游戏主页
	 * 
	 * @param context
	 * @param productId
	 */
	public static void switchToGameHome(final Context context,
			final String productId) {
		if (!Helper.isNull(context) && !Helper.isNull(productId)) {

			// The product id uses KEY_FORUM_PRODUCT_ID, the same key that the forum screen
			// receives.
			Bundle bundle = new Bundle();
			bundle.putString("KEY_FORUM_PRODUCT_ID", productId);
			switchToDetailActivity(context, GameHomeFragment.class.getName(),
					bundle);
		}
	}

	/**
	 * 帖子详情
	 * 
	 * @param context
	 * @param title
	 * @param postId
	 */
	public static void switchToForumPostDetail(final Context context,
			final String title, final String postId) {
		// Post details open ForumDetailActivity directly rather than going through
		// DetailFragmentActivity, and the "type" extra is fixed at 1. Only postId is checked, so a
		// null title is passed on as is.
		if (!Helper.isNull(context) && !Helper.isNull(postId)) {

			sendUMengEvent(context,"001", "帖子-详情");
			Bundle bundle = new Bundle();
			bundle.putString("KEY_POST_TITLE", title);
			bundle.putString("KEY_POST_ID", postId);
			Intent intent = new Intent(context, ForumDetailActivity.class);
			intent.putExtras(bundle);
			intent.putExtra("type", 1);
			context.startActivity(intent);
			if (context instanceof Activity) {
				((Activity) context).overridePendingTransition(
						R.anim.detail_open_enter, R.anim.detail_open_exit);
			}
		}
	}

	/**
	 * 帖子详情
	 * 
	 * @param context
	 * @param title
	 * @param postId
	 * @param source
	 */
	public static void switchToForumPostDetail(final Context context,
			final String title, final String postId, String source) {
		if (!Helper.isNull(context) && !Helper.isNull(postId)) {
			sendUMengEvent(context,"001", "帖子-详情");
			// Matches the two-id overload, except that the source is recorded through
			// SpmAgentHelper before the screen starts.
			SpmAgentHelper.setSource(source);
			Bundle bundle = new Bundle();
			bundle.putString("KEY_POST_TITLE", title);
			bundle.putString("KEY_POST_ID", postId);
			Intent intent = new Intent(context, ForumDetailActivity.class);
			intent.putExtras(bundle);
			intent.putExtra("type", 1);
			context.startActivity(intent);
			if (context instanceof Activity) {
				((Activity) context).overridePendingTransition(
						R.anim.detail_open_enter, R.anim.detail_open_exit);
			}
		}
	}

	/**
	 * 帖子详情
	 * 
	 * @param context
	 * @param title
	 * @param postId
	 * @param source
	 * @param pindao
	 */
	public static void switchToForumPostDetail(final Context context,
			final String title, final String postId, String source,
			String pindao) {
		if (!Helper.isNull(context) && !Helper.isNull(postId)) {
			sendUMengEvent(context,"001", "帖子-详情");
			// Adds the channel value pindao to the source tagging; the bundle, "type" extra and
			// transition are the same as in the other two overloads.
			SpmAgentHelper.setSource(source, pindao);
			Bundle bundle = new Bundle();
			bundle.putString("KEY_POST_TITLE", title);
			bundle.putString("KEY_POST_ID", postId);
			Intent intent = new Intent(context, ForumDetailActivity.class);
			intent.putExtras(bundle);
			intent.putExtra("type", 1);
			context.startActivity(intent);
			if (context instanceof Activity) {
				((Activity) context).overridePendingTransition(
						R.anim.detail_open_enter, R.anim.detail_open_exit);
			}
		}
	}

	/**
	 * 友盟统计
	 * 
	 * @param context
	 * @param tag
	 *            事件标签
	 * @param value
	 */
	public static void sendUMengEvent(Context context, String tag,String value) {
		if (!Helper.isNull(context)) {
			
			// Forwards tag as the event id and value as its label to MobclickAgent. A context that
			// Helper.isNull rejects drops the event without any signal.
			MobclickAgent.onEvent(context, tag,value);
		}
	}

	/**
	 * 跳转至其它fragment
	 * 
	 * @param context
	 * @param fragmentName
	 * @param bundle
	 */
	public static void switchToDetailActivity(Context context,
			String fragmentName, Bundle bundle) {
		// Central launcher for most helpers. DetailFragmentActivity receives the fragment class
		// name under KEY_FRAGMENT_NAME and the bundle under KEY_FRAGMENT_ARGUMENTS. Only the
		// context and a non-empty name are checked, so the bundle may be null, as toWebByLink
		// passes it.
		if (!Helper.isNull(context) && !Helper.isEmpty(fragmentName)) {

			Intent intent = new Intent(context, DetailFragmentActivity.class);
			intent.putExtra("KEY_FRAGMENT_NAME", fragmentName);
			intent.putExtra("KEY_FRAGMENT_ARGUMENTS", bundle);
			context.startActivity(intent);
			if (context instanceof Activity) {
				((Activity) context).overridePendingTransition(
						R.anim.detail_open_enter, R.anim.detail_open_exit);
			}
		}
	}

	public static void switchToDetailActivity(Context context,
			String fragmentName, Bundle bundle, String source) {
		if (!Helper.isNull(context) && !Helper.isEmpty(fragmentName)) {

			// Same as the three-argument version, but the source is tagged before the activity
			// starts.
			SpmAgentHelper.setSource(source);
			Intent intent = new Intent(context, DetailFragmentActivity.class);
			intent.putExtra("KEY_FRAGMENT_NAME", fragmentName);
			intent.putExtra("KEY_FRAGMENT_ARGUMENTS", bundle);
			context.startActivity(intent);
			if (context instanceof Activity) {
				((Activity) context).overridePendingTransition(
						R.anim.detail_open_enter, R.anim.detail_open_exit);
			}
		}
	}

	/**
	 * 调用浏览器
	 * 
	 * @param context
	 * @param url
	 */
	public static void openUrlWithIntent(Context context, String url) {
		// Opens the URL in an external app through ACTION_VIEW. If no app handles it, the
		// ActivityNotFoundException is printed and execution continues.
		if (!Helper.isNull(context) && !Helper.isEmpty(url)) {
			Uri uri = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(uri);
			try {
				context.startActivity(intent);

			} catch (ActivityNotFoundException e) {

				e.printStackTrace();
			}
			// The spm record is saved whether or not an app opened. The event source combines the
			// stored KEY_SOURCE_LANMU and KEY_SOURCE_PINDAO preferences, each defaulting to "0",
			// and the target and argument use the SMP_DOWN_LOAD constants.
			SpmHelper.saveSpm(context, context.getClass().getSimpleName(), "0",
					"", "", SpmAgentHelper.getEventSource(
							PreferencesHelper.getInstance().getString(
									"KEY_SOURCE_LANMU", "0")
									, PreferencesHelper.getInstance().getString("KEY_SOURCE_PINDAO", "0")),
					SpmAgentHelper.getTargetSource(SmpConstants.LANMU.SMP_DOWN_LOAD)
					, SpmAgentHelper.getEventArgument("0",SmpConstants.ARGUMENT.SMP_DOWN_LOAD,"0","0"));
		}
	}

	/**
	 * 打开内置浏览器
	 * 
	 * @param context
	 * @param url
	 */
	public static void openUrlWithWebNavigation(Context context, String url) {
		if (!Helper.isNull(context) && !Helper.isEmpty(url)) {

			// Opens the URL inside the app in WebNavigationFragment instead of handing it to
			// another app.
			Bundle bundle = new Bundle();
			bundle.putString("KEY_WEB_DETAIL_URL", url);
			switchToDetailActivity(context, WebNavigationFragment.class
					.getName(), bundle);
		}
	}

	/**
	 * 打开内置浏览器
	 * 
	 * @param context
	 * @param url
	 * @param title
	 */
	public static void openUrlWithWebNavigation(Context context, String url,
			String title) {
		if (!Helper.isNull(context) && !Helper.isEmpty(url)) {

			Bundle bundle = new Bundle();
			bundle.putString("KEY_WEB_DETAIL_URL", url);
			bundle.putString("KEY_WEB_DETAIL_TITLE", title);
			switchToDetailActivity(context, WebNavigationFragment.class
					.getName(), bundle);
		}
	}

	/**
	 * 打开内置浏览器
	 * 
	 * @param context
	 * @param url
	 * @param title
	 * @param enity
	 */
	public static void openUrlWithWebNavigation(Context context, String url,
			String title, String enity) {
		if (!Helper.isNull(context) && !Helper.isEmpty(url)) {

			// title and enity are passed through unchecked and may be null; only the URL must be
			// non-empty.
			Bundle bundle = new Bundle();
			bundle.putString("KEY_WEB_DETAIL_URL", url);
			bundle.putString("KEY_WEB_DETAIL_TITLE", title);
			bundle.putString("KEY_WEB_DETAIL_ARGUMENT", enity);
			switchToDetailActivity(context, WebNavigationFragment.class
					.getName(), bundle);
		}
	}

	/**
	 * 解压文件
	 * 
	 * @param context
	 * @param zipFileString
	 *            压缩包pathname
	 * @param outPathString
	 *            解压路径
	 * @throws IOException
	 */
	public static void unZip(Context context, String zipFileString,
			String outPathString, boolean canOverride) throws IOException {
		// Extracts a zip that lives in the app's assets into outPathString, so zipFileString is an
		// asset path rather than a filesystem path. The output folder is created first. With
		// canOverride false, entries whose target already exists are skipped; with true they are
		// rewritten.
		File outPath = new File(outPathString);
		if (!outPath.exists()) {
			outPath.mkdirs();
		}
		InputStream inputStream = null;
		ZipInputStream inZip = null;
		ZipEntry zipEntry = null;
		String szName = "";
		// The asset is opened before the try block. Once it is wrapped, closing inZip in the
		// finally block also closes this stream.
		inputStream = context.getAssets().open(zipFileString);
		inZip = new ZipInputStream(inputStream);
		try {
		zipEntry = inZip.getNextEntry();
		// A single 1 MiB buffer is reused for every entry.
		byte[] buffer = new byte[1048576];
		while (zipEntry != null) {
			// Entry names are appended to the output path as given, so "a/b.txt" lands in
			// outPathString/a/b.txt. folder.mkdir creates only one level, so a nested directory is
			// created only when its parent already exists, for example from an earlier directory
			// entry.
			szName = zipEntry.getName();
			if (zipEntry.isDirectory()) {
				File folder = new File(outPathString + File.separator + szName);
				if (canOverride || (!folder.exists())) {
					folder.mkdir();
				}
			} else {
				File file = new File(outPathString + File.separator + szName);
				// A skipped existing file has its data left unread; the next getNextEntry call
				// moves past it.
				if (canOverride || (!file.exists())) {
					file.createNewFile();
					// get the output stream of the file
					FileOutputStream out = new FileOutputStream(file);
					// inZip.read returns data for the current entry only and signals the end of
					// that entry, so this loop copies exactly one entry into its file.
					try {
					int len;
					// read (len) bytes into buffer
					while ((len = inZip.read(buffer)) > 0) {
						// write (len) byte from buffer at the position 0
						out.write(buffer, 0, len);
					}
					} finally {
						out.close();
					}
				}
			}
			zipEntry = inZip.getNextEntry();
		}
		} finally {
			inZip.close();
		}
	}

	/**
	 * 保存html到sdcard
	 * 
	 * @param urlString
	 *            url
	 * @param filePathString
	 *            文件路径
	 */

	public static void saveHtmlToSdcard(String urlString, String filePathString) {
		// Downloads the URL with a GET and writes the body to filePathString, replacing any file
		// there. It performs blocking network I/O, so it must run off the main thread. Errors are
		// printed and swallowed, so the caller gets no failure signal, and a partly written file
		// can remain.
		try {
			URL url = new URL(urlString);
			try {
				HttpURLConnection connection = (HttpURLConnection) url
						.openConnection();
				try {

				connection.setRequestMethod("GET");

				// Only the connect timeout is set, at 5 seconds; reading the body has no timeout
				// here.
				connection.setConnectTimeout(5 * 1000);

				InputStream inputStream = connection.getInputStream();
				try {

				FileOutputStream outputStream = new FileOutputStream(new File(
						filePathString));
				try {

				byte[] buffer = new byte[1024];

				int len = 0;

				// The nested finally blocks close the file, then the input stream, then
				// disconnect, which is the reverse of the order they were opened in.
				while ((len = inputStream.read(buffer)) != -1) {
					outputStream.write(buffer, 0, len);
				}
				} finally {
					outputStream.close();
				}
				} finally {
					inputStream.close();
				}
				} finally {
					connection.disconnect();
				}

			} catch (IOException e) {
				e.printStackTrace();
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取Webview的头标识
	 * 
	 * @return
	 */
	public static HashMap<String, String> getWebViewHeadInfo() {
		// Builds one header, "User-Agent1", from getUserAgent1. The cast back to HashMap holds
		// because the map is created as one.
		Map<String, String> header = new HashMap<String, String>();
		header.put("User-Agent1", getUserAgent1());
		return (HashMap<String, String>) header;
	}

	/**
	 * 遍历Parent 设置有没有子类viewpage
	 * 
	 * @param view
	 * @param state
	 */
	public static void changeParentDisallowInterceptState(ViewParent view,
			boolean state) {
		// Walks up from view, setting the flag on each parent that itself has a parent. The
		// topmost parent, whose getParent is null, is not set. Passing true stops ancestors from
		// intercepting touches, so a nested scrolling child keeps the gesture.
		if (!Helper.isNull(view) && !Helper.isNull(view.getParent())) {

			view.requestDisallowInterceptTouchEvent(state);
			changeParentDisallowInterceptState(view.getParent(), state);
		}
	}

	/**
	 * 本地发送广播刷新个人中心Fragment
	 * 
	 * @param context
	 * @param TAG
	 */
	public static void sendLocalBroadCastToChangeMyCentre(Context context,
			String TAG) {
		if (!Helper.isNull(context)) {
			LocalBroadcastManager manager = LocalBroadcastManager
					.getInstance(context);
			// TAG becomes the intent action. Only receivers registered with LocalBroadcastManager
			// for that action in this process get it.
			Intent intent = new Intent(TAG);
			manager.sendBroadcast(intent);
		}
	}

	/**
	 * 获取UserAgent1
	 * 
	 * @return
	 */
	public static String getUserAgent1() {

		String userAgent1 = "";

		// For a logged-in user (born() true), the agent string is built with type 0 from the user
		// id, nickname and bbs id; otherwise the no-argument variant is used.
		if (CurrentUser.getInstance().born()) {

			userAgent1 = UserAgentHelper.getUserAgent1(
					0, CurrentUser.getInstance()
							.getUserid(), "", CurrentUser.getInstance()
							.getNickname(), null, null, null, null,
					CurrentUser.getInstance().getBbsid());

		} else {

			userAgent1 = UserAgentHelper.getUserAgent1();
		}
		return userAgent1;
	}

	/**
	 * 获取gaoUserAgent1
	 * 
	 * @return
	 */
	public static String getGaoUserAgent1() {
		String gaoUserAgent1 = "";

		if (CurrentUser.getInstance().born()) {

			// Same as getUserAgent1, but with type 3 in both branches.
			gaoUserAgent1 = UserAgentHelper.getUserAgent1(
					3, CurrentUser.getInstance()
							.getUserid(), "", CurrentUser.getInstance()
							.getNickname(), null, null, null, null,
					CurrentUser.getInstance().getBbsid());

		} else {
			gaoUserAgent1 = UserAgentHelper
					.getUserAgent1(3);
		}
		return gaoUserAgent1;
	}

	/**
	 * 打开界面管理器
	 */
	public static void switchTo(Context context, Intent intent) {
		// Starts the intent without the transition animation and without checking the intent
		// itself.
		if (!Helper.isNull(context)) {
			context.startActivity(intent);
		}
	}

	public static boolean saveImageToGallery(final Context context,
			final Bitmap bmp) {
		// Returns true whenever MediaStore accepted the bitmap, even when the path lookup finds
		// nothing; the success toast appears only when a file path was found. A null bitmap or an
		// empty insert result shows the failure toast and returns false. A null context returns
		// false with no toast.
		boolean isSuccess = false;
		if (Helper.isNull(context))
			return isSuccess;
		if (Helper.isNull(bmp)) {
			ToastHelper.showToast("图片保存失败！");
		} else {
			final String picUrl = MediaStore.Images.Media.insertImage(
					context.getContentResolver(), bmp, "", "");
			if (Helper.isEmpty(picUrl)) {
				ToastHelper.showToast("图片保存失败！");
			} else {
				// getPathFromUri throws IllegalArgumentException when the query yields no cursor,
				// and that exception propagates out of saveImageToGallery.
				final String picPath = getPathFromUri(context,
						Uri.parse(picUrl));
				if (Helper.isNotEmpty(picPath)) {
					ToastHelper.showToast("图片保存成功！");
				}
				isSuccess = true;
			}
		}
		return isSuccess;
	}

	private static String getPathFromUri(final Context context, final Uri uri) {
		if (Helper.isNull(uri) || Helper.isNull(context))
			return null;
		String result = null;
		// Queries the content URI and reads the DATA column of the single matching row. A null
		// cursor raises IllegalArgumentException instead of returning null, and zero or several
		// rows yield null.
		final Cursor cursor = context.getContentResolver().query(uri, null,
				null, null, null);
		if (Helper.isNull(cursor)) {
			throw new IllegalArgumentException("Query on " + uri
					+ " returns null result.");
		}
		try {
			if ((cursor.getCount() == 1) && cursor.moveToFirst()) {
				result = cursor.getString(cursor
						.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
			}
		} finally {
			cursor.close();
		}
		return result;
	}

	/**
	 * 设置用户cookies
	 * 
	 * @param url
	 * @param context
	 */
	public static void setUserInfoCookies(String url, Context context) {

		// The sync manager must be created before getInstance().sync() at the end, which pushes
		// the cookies set below to storage.
		CookieSyncManager.createInstance(context);
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		// The user name is URL-encoded so that characters such as spaces or semicolons cannot
		// break the cookie string; the one-argument encode uses the platform default charset.
		String username = URLEncoder.encode(CurrentUser.getInstance()
				.getUsername());
		// Each cookie is set separately with the same leading-dot domain attribute, so the cookie
		// applies to that domain's subdomains. Signature values accompany the user id, bbs id and
		// email status.
		cookieManager.setCookie(url, "Gao7UserID="
				+ CurrentUser.getInstance().getUserid() + ";Domain=.site.example");
		cookieManager.setCookie(url, "Gao7UserIDMD5="
				+ CurrentUser.getInstance().getUseridsignature()
				+ ";Domain=.site.example");
		String BbsUserID = "BbsUserID="
				+ CurrentUser.getInstance().getBbsid() + ";Domain=.site.example";
		cookieManager.setCookie(url, BbsUserID);
		String BbsUserIDMD5 = "BbsUserIDMD5="
				+ CurrentUser.getInstance().getBbsidsignature()
				+ ";Domain=.site.example";
		cookieManager.setCookie(url, BbsUserIDMD5);
		cookieManager.setCookie(url, "UserName=" + username + ";Domain=.site.example");
		cookieManager.setCookie(url, 
						"EmailValiStatus="
								+ CurrentUser.getInstance().getEmailvalistatus()
								+ ";Domain=.site.example");
		cookieManager.setCookie(url,
						"EmailValiStatusMD5="
								+ CurrentUser.getInstance()
										.getEmailvalistatussignature()
								+ ";Domain=.site.example");
		CookieSyncManager.getInstance().sync();
	}

	/**
	 * 浏览器打开链接
	 * 
	 * @param context
	 * @param enity
	 */
	public static void openUrlByBrowse(final Context context,
			final String enity) {
		ProjectHelper.sendUMengEvent(context ,"001","论坛外链");
		// The event is sent before the argument check, so it fires even when nothing opens.
		// A missing app for the URL is caught and printed.
		if (!Helper.isEmpty(context) && !Helper.isEmpty(enity)) {
			// Same external launch as openUrlWithIntent, but no spm record is saved.
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(enity));
			try {
				context.startActivity(intent);
			} catch (ActivityNotFoundException e) {
				e.printStackTrace();
			}
		}
	}

	// 渐隐动画
	public static void hideViewAlpha(View view) {
		if (!Helper.isNull(view)) {
			// Fades from fully opaque to transparent over 800 ms. HideViewAnimationListener is
			// given the view to act on when the animation events fire.
			AlphaAnimation animation = new AlphaAnimation(1, 0);
			animation.setDuration(800L);
			animation.setAnimationListener(new HideViewAnimationListener(view));
			view.startAnimation(animation);
		}
	}

	// 渐显动画
	public static void showViewAlpha(View view) {
		if (!Helper.isNull(view)) {
			AlphaAnimation animation = new AlphaAnimation(0, 1);
			animation.setDuration(800L);
			// Visibility is set before the fade starts so the view is drawn while its alpha rises
			// from 0 to 1; no listener is attached.
			view.setVisibility(View.VISIBLE);
			view.startAnimation(animation);
		}
	}

	/**
	 * 获取默认值
	 * @param context
	 * @return
	 */
	public static SharedPreferences getDefaultShare(Context context) {        
		return PreferenceManager.getDefaultSharedPreferences(context);

	}

	
	public static String getDate(){
		// Formats the current local date with the yyyyMMdd pattern, giving eight digits with the
		// year first.
		return  new SimpleDateFormat("yyyyMMdd").format(new Date());
	}
	
	public static boolean isInstallByread(Context context, String packageName) {
		// Checks only whether the package's data directory path exists; the context is not used.
		return new File("/data/data/" + packageName).exists();
	}
	
	public static boolean isAppInstalled(Context context,String appPackageName){   
	    boolean installed =false;   
	    if (Helper.isNotNull(context)) {
	    	PackageManager pm = context.getPackageManager();   
	    	// Collects the names of all installed packages and then tests membership. A null list
	    	// leaves pName empty, so the result is false.
	    	List<PackageInfo> pinfo = pm.getInstalledPackages(0);
			List<String> pName = new ArrayList<String>();
			if(pinfo != null){
				for(int i = 0; i < pinfo.size(); i++){
					String pn = pinfo.get(i).packageName;
					pName.add(pn);
				}
			}
			if(pName.contains(appPackageName)){
			   installed =true;   
			}else{   
			   installed =false;   
			}    
	    }   
	    return installed;   
	}
	/**
	 * 跳转打开应用
	 * 
	 * @param context
	 * @param packageName
	 */
	public static void launchApp(Context context, String packageName) {
		// Uses the directory check rather than isAppInstalled. startActivity receives whatever
		// getLaunchIntentForPackage returns for that package.
		if (isInstallByread(context, packageName))
			context.startActivity(
			context.getPackageManager().getLaunchIntentForPackage(packageName));
	}
	
	public static boolean isTodayArticle(String getTime) {
		boolean isToday = false;
		// Both dates are reduced to yyyy-MM-dd before comparison, so any time of day on the
		// current date counts as today. Today's string comes from Helper.long2DateString and is
		// parsed back with the same pattern.
		Date date = Helper.string2Date(getTime, "yyyy-MM-dd");
		String todayStr = Helper.long2DateString(System.currentTimeMillis());
		Date dateToday = Helper.string2Date(todayStr,
				"yyyy-MM-dd");
		if (dateToday.equals(date)) {
			isToday = true;
		} else {
			isToday = false;
		}
		return isToday;
	}
	public static boolean hasSign(){
		boolean hasSign = false;
		// Returns true only when the stored KEY_SIGN_DATE falls on today's date; an empty value
		// returns false at once.
		String getTime = PreferencesHelper.getInstance().getString("KEY_SIGN_DATE");
		if(Helper.isEmpty(getTime)){
			return hasSign;
		}else{
			Date date = Helper.string2Date(getTime, "yyyy-MM-dd");
			String todayStr = Helper.long2DateString(System.currentTimeMillis());
			Date dateToday = Helper.string2Date(todayStr,
					"yyyy-MM-dd");
			if (dateToday.equals(date)) {
				hasSign = true;
			} else {
				hasSign = false;
			}
		}
		return hasSign;
	}
	
	/**
	 * Reverses the sense used by hasSign: it returns true when KEY_UDATE is empty or holds another
	 * day, and false only when it matches today.
	 */
	public static boolean isToday() {
		boolean isToday = false;
		String getTime = PreferencesHelper.getInstance().getString(
				"KEY_UDATE");
		if (Helper.isEmpty(getTime)) {
			isToday = true;
		} else {
			Date date = Helper.string2Date(getTime, "yyyy-MM-dd");
			String todayStr = Helper.long2DateString(System.currentTimeMillis());
			Date dateToday = Helper.string2Date(todayStr,
					"yyyy-MM-dd");
			if (dateToday.equals(date)) {
				isToday = false;
			} else {
				isToday = true;
			}
		}
		return isToday;

	}
	
	
	public static String getImagePath(Context context) {
		String filePath = null;
		try {
			// The launcher icon is written once under the base cache path, and later calls just
			// return that path. The bitmap is encoded as JPEG at quality 100, and any Throwable
			// makes the result null.
			filePath = AppHelper.getBaseCachePath() +  "ic_launtcher.png";
			File file = new File(filePath);
			if (!file.exists()) {
				file.createNewFile();
				// 应用图标
				Bitmap pic = BitmapFactory.decodeResource(
						context.getResources(),
						R.drawable.ic_launcher);
				FileOutputStream fos = new FileOutputStream(file);
				pic.compress(Bitmap.CompressFormat.JPEG, 100, fos);
				fos.flush();
				fos.close();
			}
		} catch (Throwable e) {
			filePath = null;
			e.printStackTrace();
		}
		return filePath;
	}
	
	
	
	 /**
	  * Sizes the pull-to-refresh list so every row shows at once. Each adapter row is built fresh,
	  * without recycling, and measured with unspecified constraints, so the cost grows with the
	  * item count. An empty adapter gives a height of minus one divider height.
	  */
	 public static void setListViewHeightBasedOnChildren(PullToRefreshListView listView) {  
	        // 获取listview的adapter  
	        ListAdapter listAdapter = listView.getRefreshAdapter();  
	        if (listAdapter == null) {  
	            return;  
	        }  
	        int totalHeight = 0;  
	        for (int i = 0; i < listAdapter.getCount(); i++) {  
	            View listItem = listAdapter.getView(i, null, listView);  
	            // 计算子项View 的宽高  
	            listItem.measure(0, 0);    
	            // 计算所有子项的高度  
	            totalHeight += listItem.getMeasuredHeight();   
	        }  
	        // The height is the sum of row heights plus the divider height times (count - 1).
	        // Example: three rows of 100 px with 2 px dividers give 300 + 2 * 2 = 304 px. The
	        // cast below needs MarginLayoutParams, or it throws ClassCastException.
	        ViewGroup.LayoutParams params = listView.getLayoutParams();  
	        // params.height最后得到整个ListView完整显示需要的高度  
	        params.height = totalHeight + listView.getRefreshableView().getDividerHeight() *(listAdapter.getCount() -1);  
	    
	        ((ViewGroup.MarginLayoutParams)params).setMargins(10, 10, 10, 10);
	        
	        listView.setLayoutParams(params);  
	    }
	 
	 
	 /**
		 * 防止重复提交
		 * 
		 * @param view
		 *            View
		 */
		public static void disableViewDoubleClick(View view) {
			if (!Helper.isNull(view)) {

				// Disables the view at once; EnableViewRunnable is posted to the view's queue to
				// run 2000 ms later.
				view.setEnabled(false);
				view.postDelayed(new EnableViewRunnable(view), 2000);
			}

		}
		
		
		
		/**
		 * 根据索引动态绘制每个item的View
		 * 
		 * @param position
		 * @param listView
		 * @return
		 */
		public static View getViewByPosition(int position, ListView listView) {
		        // A visible position maps to an existing child by offset: with first visible 10,
		        // position 12 returns child 2. Any other position gets a newly built view from the
		        // adapter that is not attached to the list, so changes to it do not appear on
		        // screen.
		        final int firstListItemPosition = listView.getFirstVisiblePosition();
		        final int lastListItemPosition = firstListItemPosition + listView.getChildCount() - 1;

		        if (position < firstListItemPosition || position > lastListItemPosition ) {
		            return listView.getAdapter().getView(position, null, listView);
		        } else {
		            final int childIndex = position - firstListItemPosition;
		            return listView.getChildAt(childIndex);
		        }
		} 
		
		/**
		 * 设置TextView样式
		 * 
		 * @param number
		 *            数值
		 * @param startIndex
		 *            开始位置
		 * @return SpannableStringBuilder
		 */
		public static SpannableStringBuilder textStyles(Context context,String number,
				int startIndex) {
			SpannableStringBuilder style = new SpannableStringBuilder(number);
			// Colours the text from startIndex to the end. With SPAN_EXCLUSIVE_INCLUSIVE, text
			// appended at the end takes the colour and text inserted at the start does not. A
			// startIndex beyond the length throws IndexOutOfBoundsException.
			style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.user_value_highlight)),
					startIndex, number.length(),
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			return style;
		}
		
		public static SpannableStringBuilder textStylesBlue(Context context,String number,
				int startIndex) {
			// Same as the three-argument textStyles, but uses the highlight_orange colour
			// resource.
			SpannableStringBuilder style = new SpannableStringBuilder(number);
			style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.highlight_orange)),
					startIndex, number.length(),
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			return style;
		}
		
		public static SpannableStringBuilder textStylesRED(String number,
				int startIndex,int lastIndex) {
			SpannableStringBuilder style = new SpannableStringBuilder(number);
			// Uses the fixed Color.RED value rather than a resource; lastIndex is exclusive.
			style.setSpan(new ForegroundColorSpan(Color.RED),
					startIndex, lastIndex,
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			return style;
		}
		
		
		
		/**
		 * 动态设置字体颜色
		 * @param context
		 * @param number
		 * @param color
		 * @param startIndex
		 * @param lastIndex
		 * @return
		 */
		public static SpannableStringBuilder textStylesByColor(Context context,String number,int color,
				int startIndex,int lastIndex) {
			
			// color is a resource id that getColor resolves, not an ARGB value. Passing a raw
			// colour such as Color.RED throws Resources.NotFoundException.
			SpannableStringBuilder style = new SpannableStringBuilder(number);
			style.setSpan(new ForegroundColorSpan(context.getResources().getColor(color)),
					startIndex, lastIndex,
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			return style;
		}
		
		
		/**
		 * 动态设置字体颜色
		 * @param context
		 * @param number
		 * @param color
		 * @param startIndex
		 * @param lastIndex
		 * @return
		 */
		public static SpannableStringBuilder textStyles(Context context,String number,int color,
				int startIndex,int lastIndex) {
			// Same as textStylesByColor: the colour resource is applied from startIndex up to, but
			// not including, lastIndex.
			SpannableStringBuilder style = new SpannableStringBuilder(number);
			style.setSpan(new ForegroundColorSpan(context.getResources().getColor(color)),
					startIndex, lastIndex,
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			return style;
		} 
		
		/**
		 * 伸缩动画view
		 * 
		 * @param view
		 *            View
		 */
		public static void startScaleAnimation(View view) {
			if (!Helper.isNull(view)) {

				// Grows the view to 1.6 times its size around its centre, with pivots at 0.5 of
				// its own width and height, over 500 ms. setFillAfter keeps the enlarged size
				// after the end, and ScaleAnimationListener is given the view.
				ScaleAnimation scale = new ScaleAnimation(
						1f,
						1.6f,
						1f,
						1.6f,
						Animation.RELATIVE_TO_SELF,
						0.5f,
						Animation.RELATIVE_TO_SELF,
						0.5f);
				scale.setDuration(500);
				scale.setFillAfter(true);
				scale.setAnimationListener(new ScaleAnimationListener(view));
				view.startAnimation(scale);
			}

		}
		
		/**
		 * 在通知栏显示一个通知
		 * @param context
		 * @param msg
		 */
		public static void showNotification(Context context, String msg ) {
			
			try {
				// The application context is used so the system service and PendingIntent are not
				// tied to an activity.
				Context mAppContext = context.getApplicationContext();
				NotificationManager notificationManager = (NotificationManager) mAppContext.getSystemService(Context.NOTIFICATION_SERVICE);
				
				//1. 取消通知 有且仅有一个通知存于通知栏上 
				notificationManager.cancel(165191050);
				//2. 创建notification 
				long when = System.currentTimeMillis();
				Notification notification = new Notification(R.drawable.ic_launcher, msg, when);
				//3. 获取pendingIntent
				Intent emptyIntent = new Intent();
				// The PendingIntent wraps an empty intent, so tapping only dismisses the
				// notification through FLAG_AUTO_CANCEL. flags is assigned rather than OR-ed, so
				// that is the only flag set.
				PendingIntent pendingIntent = PendingIntent.getActivity(mAppContext, 0, emptyIntent, 0);
				notification.setLatestEventInfo(mAppContext, msg, msg, pendingIntent);
				notification.flags = Notification.FLAG_AUTO_CANCEL;
				//4. 发起通知
				notificationManager.notify(165191050, notification);
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		/**
		 * 将textview和html结合
		 * @param context
		 * @return
		 */
		public static Html.ImageGetter getImageGetterInstance(Context context) {
			// Returns a new ResourceImageGetter on each call; Html.fromHtml uses such a getter to
			// resolve img tags.
			ResourceImageGetter asyncMainImageGetter = new ResourceImageGetter(context);
			return asyncMainImageGetter;
		}
		
		
		/**
		 * 处理友盟推送
		 * @param context
		 * @param message
		 */
		public static void dealWithUmengMsg(Context context,UMessage message){
			// Nothing is shown when the KEY_PUSH_IS_ENABLE preference is false; a missing value
			// counts as enabled.
			if(PreferencesHelper.getInstance().getBoolean("KEY_PUSH_IS_ENABLE", true)){//推送功能如果打开了
				try{
					Map<String,String> map=message.extra;
					Intent intent;
					// The extra map's "type" picks the target. gift, activity, post and webview
					// open DetailFragmentActivity with the matching fragment and
					// KEY_IS_SWITCH_TO_MAIN set to true, link opens the url in another app, and
					// any other type opens HomeActivity. The chosen intent becomes the tap action
					// of one notification.
					if(Helper.isNotNull(map)&&Helper.isNotEmpty(map.get("type"))){//有自定义内容
						String type=map.get("type");
						if("gift".equals(type)){
							Bundle bundle = new Bundle();
							// A missing or non-numeric giftId throws; the outer catch prints it,
							// and no notification is shown for that message.
							bundle.putInt("GiftId", Integer.parseInt(map.get("giftId")));
							bundle.putBoolean("KEY_IS_SWITCH_TO_MAIN",true );
							intent= new Intent(context, DetailFragmentActivity.class);
							intent.putExtra("KEY_FRAGMENT_NAME", GiftDetailFragment.class.getName());
							intent.putExtra("KEY_FRAGMENT_ARGUMENTS", bundle);	
							// FLAG_ACTIVITY_NEW_TASK is required because the context here is not
							// guaranteed to be an Activity.
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						}else if("activity".equals(type)){
							
							Bundle bundle = new Bundle();
							bundle.putString("KEY_ACTIVITY_ID",  map.get("activityId"));
							bundle.putBoolean("KEY_IS_SWITCH_TO_MAIN", true);
							intent= new Intent(context, DetailFragmentActivity.class);
							intent.putExtra("KEY_FRAGMENT_NAME", ActivityDetailFragment.class.getName());
							intent.putExtra("KEY_FRAGMENT_ARGUMENTS", bundle);	
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						}else if("post".equals(type)){
							
							Bundle bundle = new Bundle();
							bundle.putString("KEY_POST_ID",  map.get("postId"));
							String title=map.get("postTitle");
							// An empty postTitle falls back to a fixed title string.
							if(Helper.isEmpty(map.get("postTitle")))
							       bundle.putString("KEY_POST_TITLE","帖子详情");
							else
								 bundle.putString("KEY_POST_TITLE",title);
							bundle.putBoolean("KEY_IS_SWITCH_TO_MAIN", true);
							
							
						
							intent= new Intent(context, DetailFragmentActivity.class);
							intent.putExtra("KEY_FRAGMENT_NAME", ForumPostDetailFragment.class.getName());
							intent.putExtra("KEY_FRAGMENT_ARGUMENTS", bundle);	
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							
						}else if("webview".equals(type)){
							
							Bundle bundle = new Bundle();
							bundle.putString("KEY_WEB_DETAIL_URL",  map.get("url"));
							bundle.putBoolean("KEY_IS_SWITCH_TO_MAIN",true );
							intent= new Intent(context, DetailFragmentActivity.class);
							intent.putExtra("KEY_FRAGMENT_NAME", WebNavigationFragment.class.getName());
							intent.putExtra("KEY_FRAGMENT_ARGUMENTS", bundle);	
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							
							
						}else if("link".equals(type)){
				
							 // The link intent has no component and no flags set, unlike the other
							 // branches.
							 intent = new Intent(Intent.ACTION_VIEW);
								Uri content_url = Uri.parse(map.get("url"));
								intent.setData(content_url);
							
						}else{
							intent = new Intent(context,HomeActivity.class);
						}
						
						NotificationHelper.showNotification(context, R.drawable.ic_launcher, message.text,message.title,message.text,intent);
						
					}else{
						
						intent = new Intent(context,HomeActivity.class);
						// A message with no type still produces a notification, and that
						// notification opens HomeActivity.
						NotificationHelper.showNotification(context, R.drawable.ic_launcher, message.text,message.title,message.text,intent);
						
					}
				}catch(Exception e){
					e.printStackTrace();
				}
				
			}
		}
		
		
		
		/**
		 * 创建快捷方式
		 * 
		 * @param context
		 * @param forumName
		 *            快捷方式名称
		 * @param imagePath
		 *            图标路径
		 * @param forumUrl
		 *            快捷方式地址
		 */
		public static void creatShorctut(Context context, String forumName,
				String imagePath, String forumUrl) {
			// Builds the intent the shortcut will fire: LoadingActivity in a fixed package, with
			// the extras shortcut true, forumName, and forumId (which holds forumUrl).
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.putExtra("shortcut", true);
			intent.putExtra("forumName", forumName);
			intent.putExtra("forumId", forumUrl);
			intent.addCategory("android.intent.category.LAUNCHER");
		 
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			
			intent.setClassName("com.renrelix.android.appforgao7", "com.bradavia.android.activity.LoadingActivity");
			Intent shortcutService = new Intent();
			// Asks the home screen through the INSTALL_SHORTCUT broadcast; "duplicate" false asks
			// it not to add a second shortcut with the same name.
			shortcutService.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
			shortcutService.putExtra("duplicate", false);
			shortcutService.putExtra(Intent.EXTRA_SHORTCUT_NAME, forumName);
			Bitmap iconBitmap = BitmapFactory.decodeFile(imagePath);
			// The literal name "null" selects the app icon resource. Otherwise an image decoded
			// from imagePath becomes the icon, falling back to the app icon when decoding returns
			// null. A null forumName throws NullPointerException here.
			if (forumName.equals("null")) {
				Intent.ShortcutIconResource icon = Intent.ShortcutIconResource
						.fromContext(context, R.drawable.ic_launcher);
				shortcutService.putExtra(
						Intent.EXTRA_SHORTCUT_ICON_RESOURCE, icon);
			} else {
				if (Helper.isNotNull(iconBitmap)) {
					shortcutService.putExtra(Intent.EXTRA_SHORTCUT_ICON,
							iconBitmap);
				} else {
					Intent.ShortcutIconResource icon = Intent.ShortcutIconResource
							.fromContext(context, R.drawable.ic_launcher);
					shortcutService.putExtra(
							Intent.EXTRA_SHORTCUT_ICON_RESOURCE, icon);
				}
			}
			shortcutService.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);
			context.sendBroadcast(shortcutService);
			// The check runs right after the broadcast is sent. The toast containing 成功 is shown
			// when isShortcutExisted returns false, and the one containing 失败 when it returns
			// true.
			if (!isShortcutExisted(context, forumName)) {
				ToastHelper.showToast(forumName
						+ "快捷方式创建成功");
			} else {
				ToastHelper.showToast(forumName
						+ "快捷方式创建失败");
			}
		}

		/**
		 * 判断快捷方式是否存在
		 * 
		 * @param context
		 * @param title
		 * @return
		 */
		private static boolean isShortcutExisted(Context context, String title) {
			// Queries the launcher favorites provider for rows whose title equals the given name.
			// A null cursor counts as not existing.
			final String AUTHORITY = "com.android.launcher2.settings";
			String uriStr = "content://" + AUTHORITY + "/favorites?notify=true";
			Uri CONTENT_URI = Uri.parse(uriStr);
			Cursor cr = context.getContentResolver().query(
					CONTENT_URI,
					null,
					"title=?",
					new String[] { title }, null);
			boolean existed = cr != null && cr.getCount() > 0;
			if (cr != null) {
				cr.close();
			}
			if (existed) {
				return true;
			} else {
				return false;
			}
		}
		
		
		/**
		 * 根据链接跳转
		 * @param context
		 * @param link
		 * @param title
		 */
		public static void toWebByLink(final Context context,final String link,String title){
			// A user who is not logged in is sent to the login fragment with null arguments, and
			// the link is dropped.
			if (!CurrentUser.getInstance().born()) {// 判断是否登录
				switchToDetailActivity(context, UserToLoginFragment.class.getName(),
						null);
				return;
			}
			if (Helper.isNotEmpty(link)) {
				sendUMengEvent(context,"001", "活动-参与M站活动");
				ProjectHelper.openUrlWithWebNavigation(context, link,title);
			} else {
				ToastHelper.showToast("暂时找不到链接地址哦~");
			}
		}
		
		
		public static void recordTime(int type){
			
			// Stores the current time as yyyy-MM-dd HH:mm:ss under one of four keys chosen by type
			// 1 to 4; other types store nothing. close48Hours reads these keys back with the same
			// pattern.
			String time=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());;
			
			switch (type) {
			
			case 1:
				PreferencesHelper.getInstance().putString("KEY_48_TIME_HOME", time);
				break;
				
			case 2:
				PreferencesHelper.getInstance().putString("KEY_48_TIME_POST", time);
				break;
				
			case 3:
				PreferencesHelper.getInstance().putString("KEY_48_TIME_JINGHUA", time);
				break;
				
			case 4:
				PreferencesHelper.getInstance().putString("KEY_48_TIME_GONGLUE", time);
				break;
				
			default:
				break;
			}
			
			
			
		}
		
		
		/**
		 * Returns true when nothing is stored for the type, or when at least two whole days have
		 * passed since the stored time. Types outside 1 to 4 keep savedtime empty and so return
		 * true.
		 */
		public static boolean close48Hours(int type){
			
			boolean canClose=false;;
			
			String savedtime="";
			
			switch (type) {
			
			case 1:
				savedtime=PreferencesHelper.getInstance().getString("KEY_48_TIME_HOME", "");
				break;
				
			case 2:
				savedtime=PreferencesHelper.getInstance().getString("KEY_48_TIME_POST", "");
				break;
				
			case 3:
				savedtime=PreferencesHelper.getInstance().getString("KEY_48_TIME_JINGHUA", "");
				break;
				
			case 4:
				savedtime=PreferencesHelper.getInstance().getString("KEY_48_TIME_GONGLUE", "");
				break;
				
			default:
				break;
			}
			
	        SimpleDateFormat dfs = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");  
	        
	        Date begin;
			
	        long between = 0; 
	        
	        // The current time is formatted and parsed back, which drops milliseconds so both
	        // sides have second precision.
	        String time=dfs.format(new Date());
	        
			if (savedtime.equals("")) {
				canClose=true;
				
			} else {
				try {
					begin = dfs.parse(time);
					Date end = dfs.parse(savedtime);
		             between = (begin.getTime() - end.getTime());// 距上次记录经过的毫秒数
		            
				} catch (ParseException e) {
					e.printStackTrace();
				} 
				// Only day decides the result; it is the elapsed time rounded down to whole days.
				// A stored time 47 h 59 min ago gives day 1 and false, while 48 h ago gives day 2
				// and true. A parse failure leaves between at 0, so day is 0.
				long day = between / 1000 / 60 / 60 / 24;
				long hour = (between / 1000 / 60 / 60 - day * 24);
				long min = ((between / 1000 / 60) - day * 24 * 60 - hour * 60);
				long s = (between / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);
			
				if (day >= 2) {
					
					canClose=true;
					
					// When the period has passed, types 1 and 2 restart the timer with the current
					// time. Types 3 and 4 keep their old timestamp, so they keep returning true
					// until recordTime is called for them.
					switch (type) {
					
					case 1:
						PreferencesHelper.getInstance().putString("KEY_48_TIME_HOME", time);
						break;
						
					case 2:
						PreferencesHelper.getInstance().putString("KEY_48_TIME_POST", time);
						break;
						
					default:
						break;
					}
					
					
				}else{//未到隐藏时间
					
					canClose=false;
					
				}
			}
			
			
			
			return canClose;
		}
		
		
		/**
		 * 首页帖子讨论时间
		 * @param time
		 * @return
		 */
		public static String homePostTime(String time){
			
			// Labels a time string in yyyy-MM-dd HH:mm:ss form relative to now. time must hold at
			// least 16 characters, or substring throws StringIndexOutOfBoundsException. A parse
			// failure leaves between at 0 and falls into the "今天" branch.
			SimpleDateFormat dfs = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			
			String tomorrow="";
			
			String today=dfs.format(new Date());
			
			long between = 0;
			
			try {
				SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
				Date begin = dayFormat.parse(today);
				// Both strings are parsed with the date-only pattern. SimpleDateFormat.parse stops
				// after the pattern and ignores trailing text, so the time-of-day part of time is
				// dropped.
				Date end = dayFormat.parse(time);
				between = (end.getTime() - begin.getTime());// 得到两者的毫秒数
			} catch (ParseException e) {
				e.printStackTrace();
			}
			
			// between is the midnight of time's date minus today's midnight, so past dates are
			// negative, and rounding gives whole calendar days. Example: yesterday at 23:00 gives
			// day -1, any time today gives day 0, and two days ago uses the month-day form.
			long day = Math.round(between / 1000.0 / 60 / 60 / 24);
			
			long hour = (between / 1000 / 60 / 60 - day * 24);
			
			long min = ((between / 1000 / 60) - day * 24 * 60 - hour * 60);
			
			long s = (between / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);

			if(day==-1){
				// Characters 11 to 15 hold HH:mm and characters 5 to 15 hold MM-dd HH:mm, so
				// future dates also get the month-day form.
				tomorrow="昨天  "+ time.substring(11, 16);
			
			}else if(day==0){
				
				tomorrow="今天  "+ time.substring(11, 16);
			}else{
				tomorrow = time.substring(5, 16);
			}
			return tomorrow;
		}
		
		/**
		 * 防止重复点击事件
		 * @return
		 */
		public synchronized static boolean isFastClick() {
	        // A click less than 500 ms after the last accepted one is reported as fast and does
	        // not update lastClickTime. With an accepted click at 0 ms, one at 400 ms returns true
	        // and one at 800 ms returns false. synchronized makes the check and the update one
	        // step.
	        long time = System.currentTimeMillis();   
	        
	        if ( time - lastClickTime < 500L) {   
	            return true;   
	        }   
	        
	        lastClickTime = time;   
	        
	        return false;   
	}
		
		
		public static void swichRecommend(Context context, RecommendEntity recommend) {
			
			// recommendType picks the target: 1 gift, 2 post, 3 activity, 4 external URL, 5 in-app
			// web view, 6 GonglueDetailFragment; other values do nothing. Types 1 and 3 call
			// switchToDetailActivity directly, so they skip the source tagging and analytics that
			// the dedicated helpers perform.
			switch (recommend.getRecommendType()) {
			case 1:
				Bundle bundle = new Bundle();
				bundle.putInt("GiftId", Integer.parseInt(recommend.getRecommendId()));
				switchToDetailActivity(context, GiftDetailFragment.class.getName(), bundle);
				break;
			case 2:
				switchToForumPostDetail(context, recommend.getRecommendTitle(), recommend.getRecommendId());
				break;
			case 3:
				Bundle bundle2= new Bundle();
				bundle2.putString("KEY_ACTIVITY_ID", recommend.getRecommendId());
				switchToDetailActivity(context, ActivityDetailFragment.class.getName(), bundle2);
				break;
			case 4:
				openUrlWithIntent(context, recommend.getRecommendLink());
				break;
			case 5:
				openUrlWithWebNavigation(context, recommend.getRecommendLink(), recommend.getRecommendTitle());
				break;
			case 6:
				switchToGonglueDetail(context, recommend.getRecommendId());
				break;
			default:
				break;
			}
		}
		
		
		public static boolean isSmallPhone(Context context){
			
			 DisplayMetrics dm = new DisplayMetrics();  
			 
			 ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
			 
			 double x = Math.pow(dm.widthPixels,2);  
			 
			 double y = Math.pow(dm.heightPixels,2);  
			 
			 // Divides the diagonal in pixels by 160 × density, taken as dots per inch. For
			 // example, 1080 × 1920 at density 3.0 gives about 2203 px / 480 ≈ 4.6 inches, which
			 // is under the 10-inch threshold, so the result is true.
			 double screenInches = Math.sqrt(x + y)/(160*dm.density);
			 
			 if(screenInches<10){
				 return true;
			 }else{
				 return false;
			 }
			 
			
			
		}
}
