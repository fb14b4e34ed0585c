/*
 * Acts as the launch screen and picks one of three routes. A shortcut intent opens HomeActivity
 * and then the named forum. A first launch opens GuideActivity. Otherwise the screen shows a
 * full-screen splash and requests an advert; whichever way that request answers, LoadingThread
 * starts, waits two seconds (longer if the activity is paused), opens HomeActivity, and may open a
 * saved forum on top. On every route, a notification check tagged 1050 also runs and stores the
 * KEY_NEW_MSG preference.
 */
package com.bradavia.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.bradavia.android.BaseFragmentActivity;
import com.bradavia.android.R;
import com.bradavia.android.entity.response.CommonEntity;
import com.bradavia.android.entity.response.DataEntity;
import com.bradavia.android.helper.ProjectHelper;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.renrelix.android.fw2.helper.RequestEntity;
import com.renrelix.android.fw2.helper.RequestHelper;
import com.renrelix.android.fw2.helper.ResponseListener;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.JsonHelper;
import com.renrelix.android.fw2.utils.PreferencesHelper;
import com.umeng.message.PushAgent;

import java.util.HashMap;

import unnamed.SplashAdClickListener;

/**
 * 加载 Activity
 * 
 */
public class LoadingActivity extends BaseFragmentActivity implements
		ResponseListener {

	private ImageView splashLogo;
	private ImageView adImage;
	/**
	 * These are filled only when the advert response has a non-empty picture URL; otherwise they
	 * stay null or 0. They are read through the static getters below.
	 */
	private String adLink;
	private int adType;
	private String adName;
	/**
	 * This stays null until the advert request answers, so pause and resume before then have no
	 * thread to act on.
	 */
	private LoadingThread loadingThread = null;

	private static final int DECODE_PREFIX = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 判断来自快捷方式还是 Activity
		Intent intent = this.getIntent();
		if (Helper.isNotNull(intent)) {
			// Without the "shortcut" extra the value is false, and the normal splash path runs.
			boolean fromShortcut = intent.getBooleanExtra("shortcut", false);
			if (fromShortcut) {
				// HomeActivity is started before the forum screen, so the forum opens on top of it
				// and the loading screen finishes.
				startActivity(new Intent(LoadingActivity.this,
						HomeActivity.class));
				String plate_name = intent.getStringExtra("forumName");
				String plate_id = intent.getStringExtra("forumId");
				Intent forumIntent = new Intent(LoadingActivity.this,
						ForumActivity.class);
				Bundle b = new Bundle();
				b.putString("KEY_FORUM_PLATE_NAME", plate_name);
				b.putString("KEY_FORUM_PLATE_ID", plate_id);
				forumIntent.putExtras(b);
				forumIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				if (LoadingActivity.this instanceof Activity) {
					overridePendingTransition(R.anim.slide_from_right,
							R.anim.slide_out_left);
				}
				startActivity(forumIntent);
				LoadingActivity.this.finish();
			} else {
				initSplash();
			}
		} else {
			initSplash();
		}
		// This runs after every branch, including those that have already called finish().
		requestNotification();
		PushAgent.getInstance(this).onAppStart();
	}

	/**
	 * 初始化加载启动页
	 */
	private void initSplash() {
		// 创建启动屏
		// 判断是否第一次启动
		if (PreferencesHelper.getInstance().getBoolean(
				"KEY_LAUNCHER_FIRST", true)) { // 第一次启动,显示引导页
			Intent intent = new Intent(LoadingActivity.this,
					GuideActivity.class);
			startActivity(intent);
			if (LoadingActivity.this instanceof Activity) {
				overridePendingTransition(R.anim.slide_from_right,
						R.anim.slide_out_left);
			}
			LoadingActivity.this.finish();
		} else {// 非第一次启动
			// The splash layout is inflated only on this branch, so adImage stays null on the
			// other routes.
			setContentView(R.layout.activity_loading);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
			setSwipeBackEnable(false);
			adImage = (ImageView) findViewById(R.id.actLoading_img_adImg);
			requestAdvert();
		}

	}

	/**
	 * 请求广告
	 * 
	 */
	private void requestAdvert() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("pk", "bbsapp");
		// No extra parameters are passed, so the callbacks read tag 0 and take the advert branch.
		this.get("http://card.example/App/BbsStartPageAdvert?isdrivers=1", map);
	}

	/**
	 * 
	 * 请求通知消息
	 */
	private void requestNotification() {
		String url = "http://appassistantapi.example/index.php?isdrivers=1";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("a", "IsMemberNotiNew");
		map.put("m", "notification");
		get(url, map, 1050);
	}

	public void get(String url, HashMap<String, String> map, Object... params) {
		this.get(ProjectHelper.getUserAgent1(), url, map, params);
	}

	public void get(String appId, String url, HashMap<String, String> map,
			Object... params) {
		// Unlike HomeActivity's request, this builder sets no decrypt method. The header always
		// comes from ProjectHelper.getUserAgent1().
		RequestHelper.get(
				new RequestEntity.Builder().setUrl(url)
						.setRequestHeader(ProjectHelper.getUserAgent1())
						.setRequestParamsMap(map)
						.setDecryptKey("YOUR_DECRYPT_KEY")
						.setDecodePrefix(String.valueOf(DECODE_PREFIX))
						.getRequestEntity(), this, params);
	}

	@Override
	public void onResume() {
		super.onResume();
		if (Helper.isNotNull(loadingThread)) {
			loadingThread.onResume();
		}
	}

	@Override
	public void onPause() {
		if (Helper.isNotNull(loadingThread)) {
			loadingThread.onPause();
		}
		super.onPause();
	}

	/**
	 * The empty override swallows the back key, so the splash cannot be left before the thread
	 * moves on.
	 */
	@Override
	public void onBackPressed() {

	}

	private void startLoadingThread() {
		if (Helper.isNotNull(adImage)) {
			adImage.setOnClickListener(new SplashAdClickListener(LoadingActivity.this));
		}
		loadingThread = new LoadingThread(LoadingActivity.this);
		loadingThread.start();
	}

	/**
	 * The thread drives the delayed move to the home screen. The activity's onPause and onResume
	 * calls set and clear the paused flag under the lock, and run checks that flag once, after its
	 * sleep.
	 */
	public static class LoadingThread extends Thread {
		final LoadingActivity activity;
		private Object lock = new Object();
		private boolean paused = false;

		public LoadingThread(LoadingActivity activity) {
			this.activity = activity;
		}

		public void onPause() {
			synchronized (lock) {
				paused = true;
			}
		}

		public void onResume() {
			synchronized (lock) {
				paused = false;
				// notifyAll wakes a run call that is blocked in waitIfPaused.
				lock.notifyAll();
			}
		}

		private void waitIfPaused() {
			synchronized (lock) {
				// While paused, the thread blocks until onResume notifies it. If it is
				// interrupted, it prints the trace and carries on to navigation.
				if (paused == true) {
					try {
						lock.wait();
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}

		@Override
		public void run() {
			try {
				// Example: if the advert answers at time t, home opens at t+2000 when the screen
				// is visible. If the screen is paused at t+1000 and resumed at t+5000, home opens
				// at about t+5000. A pause that ends before t+2000 adds no delay.
				Thread.sleep(2000);
				// 泡在后台时，等待可见
				waitIfPaused();
				Intent intent = new Intent(activity, HomeActivity.class);
				activity.startActivity(intent);
				// When KEY_HOME_IS has been stored as true, the saved forum name and id open a
				// forum screen on top of home. If the key is absent, the default is false.
				if (PreferencesHelper.getInstance().getBoolean(
						"KEY_HOME_IS", false)) {
					String plate_name = PreferencesHelper.getInstance()
							.getString("KEY_HOME_IS_NAME");
					String plate_id = PreferencesHelper.getInstance().getString(
							"KEY_HOME_IS_ID");
					Intent forumIntent = new Intent(activity,
							ForumActivity.class);
					Bundle b = new Bundle();
					b.putString("KEY_FORUM_PLATE_NAME", plate_name);
					b.putString("KEY_FORUM_PLATE_ID", plate_id);
					forumIntent.putExtras(b);
					forumIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					if (activity instanceof Activity) {
						activity.overridePendingTransition(
								R.anim.slide_from_right, R.anim.slide_out_left);
					}
					activity.startActivity(forumIntent);
				}
				// An interruption during the sleep jumps to the catch block, so neither screen
				// opens and the activity is not finished.
				activity.finish();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	};

	@Override
	public boolean onResponseSuccess(int requestCode, String response,
			Object... params) {
		int requestCodeExtra = params.length != 0 ? (Integer) params[0] : 0;
		// Only the 1050 notification check reaches this branch; every other response is treated as
		// the advert answer.
		if (requestCodeExtra == 1050) {
			CommonEntity commonEntity = JsonHelper.fromJson(response,
					CommonEntity.class);
			if (Helper.isNotNull(commonEntity)) {
				String resultCode = commonEntity.getResultCode();
				// The flag is updated only when the result code is "0". This screen has no dot;
				// HomeActivity reads the stored value when its own check answers.
				if (resultCode.equals("0")) {
					com.bradavia.android.entity.response.DataEntity data = commonEntity
							.getData();
					int isNew = data.getIsNew();
					if (isNew == 1) {
						PreferencesHelper.getInstance().putBoolean(
								"KEY_NEW_MSG", true);
					} else {
						PreferencesHelper.getInstance().putBoolean(
								"KEY_NEW_MSG", false);
					}
				}
			}
		} else {
			CommonEntity commonEntity = JsonHelper.fromJson(response,
					CommonEntity.class);
			if (Helper.isNotNull(commonEntity)) {
				DataEntity data = commonEntity.getData();
				if (Helper.isNotNull(data)) {
					// An advert without a picture URL, or with an empty one, leaves the splash
					// image empty and the ad fields unset.
					if (Helper.isNotNull(data.getPictureUrl())
							&& Helper.isNotNull(data.getPictureUrl())
							&& data.getPictureUrl().length() > 0) {
						adLink = data.getLink();
						adType = data.getAdType();
						adName = data.getAdName();
						ImageLoader.getInstance().displayImage(
								data.getPictureUrl(), adImage);
					}

				}
			}
			// The thread starts once the advert answer arrives, even if the JSON could not be
			// parsed.
			startLoadingThread();
		}

		return true;
	}

	@Override
	public boolean onResponseError(int requestCode, String response,
			VolleyError volleyError, Object... params) {
		// A failed advert request starts the thread; the notification check (tag 1050) does not,
		// as in onResponseSuccess.
		if ((params.length != 0 ? (Integer) params[0] : 0) != 1050) {
			startLoadingThread();
		}
		return false;
	}

	/**
	 * These static getters expose the advert fields stored by onResponseSuccess.
	 */
	public static String getAdLink(LoadingActivity activity) {
		return activity.adLink;
	}

	public static int getAdType(LoadingActivity activity) {
		return activity.adType;
	}

	public static String getAdName(LoadingActivity activity) {
		return activity.adName;
	}
}
