/*
 * Builds the main screen: a five-page view pager driven by a row of five bottom tabs, plus a red
 * dot that shows whether there are new notifications. onCreate sets up update, analytics and push,
 * starts HomeInitThread, registers the device, then wires the views and selects the first tab.
 * Each onResume, when CurrentUser.getInstance().born() is true, sends a notification check tagged
 * 1050. onResponseSuccess stores the answer in the KEY_NEW_MSG preference and shows or hides the
 * dot from that stored value. Leaving the screen takes two back presses within the exit interval.
 */
package com.bradavia.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bradavia.android.BaseFragment;
import com.bradavia.android.R;
import com.bradavia.android.adapter.PagerFragmentAdapter;
import com.bradavia.android.data.CurrentUser;
import com.bradavia.android.entity.response.CommonEntity;
import com.bradavia.android.fragment.FuliPagerFragment;
import com.bradavia.android.fragment.HomePagerFragment;
import com.bradavia.android.fragment.JingHuaPagerFragment;
import com.bradavia.android.fragment.RankPagerFragment;
import com.bradavia.android.fragment.UserSlidingFragmentActivity;
import com.bradavia.android.fragment.gift.GiftPagerFragment;
import com.bradavia.android.helper.ProjectHelper;
import com.bradavia.android.widget.FragmentViewPager;
import com.renrelix.android.fw2.helper.RequestEntity;
import com.renrelix.android.fw2.helper.RequestHelper;
import com.renrelix.android.fw2.helper.ResponseListener;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.JsonHelper;
import com.renrelix.android.fw2.utils.PreferencesHelper;
import com.renrelix.android.fw2.utils.ToastHelper;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.update.UmengUpdateAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.HomeInitThread;
import unnamed.PushEnableTask;
import unnamed.HomeTabClickListener;

public class HomeActivity extends UserSlidingFragmentActivity implements
		ResponseListener {
	/** 退出间隔 */
	private static final long exitInterval = 2000;
	private ViewGroup container;

	private TextView titleView;

	private ImageView newMsgDot;
	private ImageView menuIcon;
	private ImageView searchIcon;

	/**
	 * The tab icons and labels are added to tabIcons and tabLabels in this order, so list index i
	 * matches tab item i and page i of fragments.
	 */
	private ImageView tabIcon1;
	private ImageView tabIcon2;
	private ImageView tabIcon3;
	private ImageView tabIcon4;
	private ImageView tabIcon5;

	private TextView tabLabel1;
	private TextView tabLabel2;
	private TextView tabLabel3;
	private TextView tabLabel4;
	private TextView tabLabel5;

	private ImageView forumMsg;
	private ImageView giftMsg;
	private ImageView activityMsg;

	private FragmentViewPager viewPager;

	int tabIndex = 0;

	private List<ImageView> tabIcons = new ArrayList<ImageView>();
	private List<TextView> tabLabels = new ArrayList<TextView>();

	/**
	 * The array order fixes the page index: selectTab(i) shows fragments[i]. The loop in selectTab
	 * assumes there are exactly five entries.
	 */
	private BaseFragment[] fragments = { new HomePagerFragment(),
			new JingHuaPagerFragment(), new GiftPagerFragment(),
			new FuliPagerFragment(), new RankPagerFragment() };

	public PushAgent pushAgent;
	/**
	 * The task is built when the activity object is constructed and receives this activity, but it
	 * is only run from onCreate when push is enabled.
	 */
	Runnable pushTask = new PushEnableTask(HomeActivity.this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		UmengUpdateAgent.setUpdateOnlyWifi(false);
		PushAgent.getInstance(HomeActivity.this).onAppStart();
		UmengUpdateAgent.update(this);
		MobclickAgent.openActivityDurationTrack(false);
		// When KEY_PUSH_IS_ENABLE has never been written, the default of true applies, so push
		// starts enabled.
		if (PreferencesHelper.getInstance().getBoolean(
				"KEY_PUSH_IS_ENABLE", true)) {
			pushAgent = PushAgent.getInstance(HomeActivity.this);
			pushAgent.enable();
			new Thread(pushTask).start();
		}
		new HomeInitThread(this).start();
		RequestHelper.requestDeviceRegistration(ProjectHelper.getUserAgent1());
		configureSlidingMenu();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (CurrentUser.getInstance().born()) {
			initBehindContent();
		}
		MobclickAgent.onResume(HomeActivity.this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(HomeActivity.this);
	}

	private void configureSlidingMenu() {
		container = (ViewGroup) findViewById(R.id.atyHome_container_bottom);

		newMsgDot = (ImageView) findViewById(R.id.newMsgDot);
		menuIcon = (ImageView) findViewById(R.id.lileft);
		searchIcon = (ImageView) findViewById(R.id.liright);

		PagerFragmentAdapter adapter = new PagerFragmentAdapter(getSupportFragmentManager(), fragments);
		viewPager = (FragmentViewPager) findViewById(R.id.atyHomeContainerContent_viewPager);
		viewPager.setAdapter(adapter);
		// With five pages the limit is 5 + 3 = 8, which exceeds the four neighbours any page can
		// have. All pages therefore stay attached while the user switches tabs.
		viewPager.setOffscreenPageLimit(fragments.length + 3);

		tabIcon1 = (ImageView) findViewById(R.id.lilBottomNavigation_item_icon1);
		tabIcon2 = (ImageView) findViewById(R.id.lilBottomNavigation_item_icon2);
		tabIcon3 = (ImageView) findViewById(R.id.lilBottomNavigation_item_icon3);
		tabIcon4 = (ImageView) findViewById(R.id.lilBottomNavigation_item_icon4);
		tabIcon5 = (ImageView) findViewById(R.id.lilBottomNavigation_item_icon5);

		tabIcons.add(tabIcon1);
		tabIcons.add(tabIcon2);
		tabIcons.add(tabIcon3);
		tabIcons.add(tabIcon4);
		tabIcons.add(tabIcon5);

		titleView = (TextView) findViewById(R.id.tv_mainTitle);

		tabLabel1 = (TextView) findViewById(R.id.lilBottomNavigation_item_label1);
		tabLabel2 = (TextView) findViewById(R.id.lilBottomNavigation_item_label2);
		tabLabel3 = (TextView) findViewById(R.id.lilBottomNavigation_item_label3);
		tabLabel4 = (TextView) findViewById(R.id.lilBottomNavigation_item_label4);
		tabLabel5 = (TextView) findViewById(R.id.lilBottomNavigation_item_label5);

		forumMsg = (ImageView) findViewById(R.id.lilBottomNavigation_item_redDot2);
		giftMsg = (ImageView) findViewById(R.id.lilBottomNavigation_item_redDot3);
		activityMsg = (ImageView) findViewById(R.id.lilBottomNavigation_item_redDot4);

		tabLabels.add(tabLabel1);
		tabLabels.add(tabLabel2);
		tabLabels.add(tabLabel3);
		tabLabels.add(tabLabel4);
		tabLabels.add(tabLabel5);

		LinearLayout tabItem1 = (LinearLayout) findViewById(R.id.LilBottomNavigationlayout_item1);
		LinearLayout tabItem2 = (LinearLayout) findViewById(R.id.LilBottomNavigationlayout_item2);
		LinearLayout tabItem3 = (LinearLayout) findViewById(R.id.LilBottomNavigationlayout_item3);
		LinearLayout tabItem4 = (LinearLayout) findViewById(R.id.LilBottomNavigationlayout_item4);
		LinearLayout tabItem5 = (LinearLayout) findViewById(R.id.LilBottomNavigationlayout_item5);

		tabItem1.setOnClickListener(tabClickListener);
		tabItem2.setOnClickListener(tabClickListener);
		tabItem3.setOnClickListener(tabClickListener);
		tabItem4.setOnClickListener(tabClickListener);
		tabItem5.setOnClickListener(tabClickListener);

		menuIcon.setOnClickListener(tabClickListener);
		searchIcon.setOnClickListener(tabClickListener);

		// This must come after both lists are filled and the adapter is set, because selectTab
		// indexes tabIcons and tabLabels from 0 to 4 and calls viewPager.
		selectTab(0);
	}

	private long lastBackPressTime = 0;

	@Override
	public void onBackPressed() {
		// lastBackPressTime starts at 0, so the first press always shows the toast. Example: a
		// press at time t records t; a press at t+1500 gives 1500, which is not over 2000, so the
		// screen finishes. A press at t+2500 shows the toast again and resets the time.
		if ((System.currentTimeMillis() - lastBackPressTime) > exitInterval) {
			ToastHelper.showToast(R.string.exitWork, new Object[0]);
			lastBackPressTime = System.currentTimeMillis();
		} else {
			// The last-entry time is saved only when born() is true, just before the activity
			// finishes.
			if (CurrentUser.getInstance().born()) {
				PreferencesHelper.getInstance().putString(
						"KEY_LAST_IN_TIME",
						Helper.long2DateString(System.currentTimeMillis()));
			}
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * The field is set during construction, before onCreate, and the same listener object handles
	 * the five tab items and both top icons.
	 */
	private View.OnClickListener tabClickListener = new HomeTabClickListener(HomeActivity.this);

	/**
	 * This static entry point lets code outside the class switch tabs through the private
	 * selectTab.
	 */
	public static void setTabSelected(HomeActivity home, int which) {
		home.selectTab(which);
	}

	private void selectTab(int tabIndex) {
		// The loop marks the chosen tab as selected and clears the other four. An index outside
		// 0–4 clears all five and leaves the pager where it was.
		int length = 5;
		for (int i = 0; i < length; i++) {
			if (i == tabIndex) {
				tabIcons.get(i).setSelected(true);
				tabLabels.get(i).setSelected(true);
				viewPager.setCurrentItem(i);
			} else {
				tabIcons.get(i).setSelected(false);
				tabLabels.get(i).setSelected(false);
			}
		}
	}

	public static TextView getTitleView(HomeActivity home) {
		return home.titleView;
	}

	public ImageView getForumMsg() {
		return forumMsg;
	}

	public ImageView getGiftMsg() {
		return giftMsg;
	}

	public ImageView getActivityMsg() {
		return activityMsg;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the menu key, so it has no effect on this screen.
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}

	}

	private void initBehindContent() {
		// The 1050 passed as the extra parameter comes back as params[0] in onResponseSuccess.
		// That tag is the only one the callback acts on.
		String url = "http://appassistantapi.example/index.php?isdrivers=1";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("a", "IsMemberNotiNew");
		map.put("m", "notification");
		get(url, map, 1050);
	}

	@Override
	public boolean onResponseSuccess(int requestCode, String response,
			Object... params) {
		// A response with no extra parameters reads as tag 0 and is ignored.
		int requestCodeExtra = params.length != 0 ? (Integer) params[0] : 0;
		if (requestCodeExtra == 1050) {
			CommonEntity commonEntity = JsonHelper.fromJson(response,
					CommonEntity.class);
			if (Helper.isNotNull(commonEntity)) {
				com.bradavia.android.entity.response.DataEntity data = commonEntity
						.getData();
				if (Helper.isNotNull(data)) {
					int isNew = data.getIsNew();
					// Any isNew value other than 1 stores false.
					if (isNew == 1) {
						PreferencesHelper.getInstance().putBoolean(
								"KEY_NEW_MSG", true);
					} else {
						PreferencesHelper.getInstance().putBoolean(
								"KEY_NEW_MSG", false);
					}
				}
			}
			// The dot follows the stored flag, not the parsed response. If the JSON or its data is
			// null, the dot shows the value from an earlier check, or from LoadingActivity's
			// check, or false if neither was ever stored.
			if (PreferencesHelper.getInstance().getBoolean(
					"KEY_NEW_MSG", false)) {
				newMsgDot.setVisibility(View.VISIBLE);
			} else {
				newMsgDot.setVisibility(View.GONE);
			}
		}
		return true;
	}

	@Override
	public boolean onResponseError(int requestCode, String response,
			VolleyError volleyError, Object... params) {
		// A failed check leaves both the stored flag and the dot unchanged.
		return false;
	}

	/**
	 * Get
	 * 
	 * @param url
	 *            请求地址
	 * @param map
	 *            请求参数Map
	 * @param params
	 *            请求携带的参数
	 */
	public void get(String url, HashMap<String, String> map, Object... params) {
		// This overload supplies ProjectHelper.getUserAgent1() as the request header.
		this.get(ProjectHelper.getUserAgent1(), url, map, params);
	}

	/**
	 * GET
	 * 
	 * @param requestHeader
	 *            RequestHeader
	 * @param url
	 *            请求地址
	 * @param map
	 *            请求参数Map
	 * @param params
	 *            请求携带的参数
	 */
	public void get(String requestHeader, String url,
			HashMap<String, String> map, Object... params) {
		// The request uses decrypt method 2 and the decode prefix "2". It registers this activity
		// as the listener and forwards params so the callbacks get them back.
		RequestHelper.get(
				new RequestEntity.Builder().setUrl(url)
						.setRequestHeader(requestHeader)
						.setRequestParamsMap(map)
						.setDecryptMethod(2)
						.setDecryptKey("YOUR_DECRYPT_KEY")
						.setDecodePrefix(
								String.valueOf(2))
						.getRequestEntity(), this, params);
	}
}
