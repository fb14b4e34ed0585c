/*
 * Drives the user centre end to end: each test opens fragments in a detail activity through the
 * private open helper, types into fields and taps controls by id or text, then checks toasts,
 * dialogs, the next started activity and the CurrentUser singleton. The helpers logIn, register
 * and changePassword fill in a form and submit it, returning the controller so a test can check
 * whether that screen finished. CurrentUser carries over between steps, so a later logIn replaces
 * the user an earlier one set, which the message and password tests use to switch accounts. Steps
 * that pass through dialogs or menu items call AppStart.settle before asserting.
 */
package com.bradavia.android.fragment;

import static com.bradavia.android.JobScreens.clickRow;
import static com.bradavia.android.JobScreens.row;
import static com.bradavia.android.JobScreens.shownView;
import static com.bradavia.android.JobScreens.tap;
import static com.bradavia.android.JobScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.bradavia.android.AppStart;
import com.bradavia.android.JobTestBase;
import com.bradavia.android.R;
import com.bradavia.android.activity.ForumActivity;
import com.bradavia.android.activity.HomeActivity;
import com.bradavia.android.data.CurrentUser;
import com.bradavia.android.helper.AccessTokenKeeper;
import com.handmark.pulltorefresh.library.PullToRefreshWebView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The user centre's jobs, driven through the screens with the backend stand-in running: log in and
 * out, register, change the password, sign in and tasks, an app task's reward, messages, friends and
 * user info.
 * The stand-in keeps what a test writes for the whole class, so no test reads what another writes.
 */
@RunWith(RobolectricTestRunner.class)
public class UserJobsTest extends JobTestBase {

	@Test
	public void logInShowsTheNicknameInTheUserCentreAndLogOutSignsOut() {
		// A good login both toasts and finishes the login screen; the returned controller is what
		// lets the test check the second.
		ActivityController<?> login = logIn("xiaoming", "123456");
		assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
		assertTrue(login.get().isFinishing());
		assertEquals("小明", CurrentUser.getInstance().getNickname());
		// The user centre is opened after logging in, so it renders the nickname and the Lv3 level
		// of the signed-in account.
		ActivityController<?> centre = open(UserPagerFragment.class, null);
		List<String> texts = AppStart.texts(centre.get());
		assertTrue(texts.toString(), texts.contains("小明") && texts.contains("Lv3"));

		ActivityController<?> settings = open(UserSettingFragment.class, null);
		tap(settings.get(), R.id.id_btn_setting_quit);
		// Quitting asks for confirmation first; only the positive button of the latest alert
		// dialog signs the user out.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// AppStart.settle runs before the checks, so the work the dialog click set off has been
		// carried out when CurrentUser is read.
		AppStart.settle();
		assertFalse(CurrentUser.getInstance().born());
		assertTrue(settings.get().isFinishing());
		// The centre opened before sign-out is read again, so it must redraw itself when the user
		// leaves, showing 未登录 in place of the nickname.
		texts = AppStart.texts(centre.get());
		assertTrue(texts.toString(), texts.contains("未登录") && !texts.contains("小明"));
	}

	@Test
	public void wechatLoginFromTheUserMenuOpensHomeWithTheSignedInUserInTheMenu() {
		// the WeChat client is on the device
		PackageInfo wechat = new PackageInfo();
		// Installing a package with this name on the shadow package manager is what makes a check
		// for the WeChat client find it.
		wechat.packageName = "com.tencent.mm";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
		ActivityController<?> home = userMenu();
		tap(home.get(), R.id.lay_user_block_login);
		ActivityController<?> login = AppStart.next(home);
		tap(login.get(), R.id.txt_login_wechat);
		// WeChat answers the app's entry activity, which hands the code on to the login screen
		home = AppStart.next(AppStart.next(login));
		String nickname = CurrentUser.getInstance().getNickname();
		// Only the nickname's prefix is fixed, so the actual value is taken from CurrentUser and
		// then looked for in the opened menu.
		assertTrue(nickname, home.get() instanceof HomeActivity && nickname.startsWith("微信用户"));
		tap(home.get(), R.id.lileft);
		assertTrue(AppStart.texts(home.get()).toString(), AppStart.texts(home.get()).contains(nickname));
	}

	@Test
	public void bindingWeiboInSettingsAuthorisesAndASecondTapUnbinds() {
		ActivityController<?> home = userMenu();
		tap(home.get(), R.id.txt_user_block_setting);
		ActivityController<?> settings = AppStart.next(home);
		// The button is fetched once and read after each tap: its text flips from 已绑定 to 未绑定 while
		// the stored Weibo token goes from valid to invalid.
		Button auth = (Button) settings.get().findViewById(R.id.id_btn_setting_auth);
		tap(settings.get(), R.id.id_btn_setting_auth);
		assertEquals("授权成功", ShadowToast.getTextOfLatestToast());
		assertEquals("已绑定", auth.getText().toString());
		assertTrue(AccessTokenKeeper.readAccessToken(settings.get()).isSessionValid());

		tap(settings.get(), R.id.id_btn_setting_auth);
		assertEquals("未绑定", auth.getText().toString());
		assertFalse(AccessTokenKeeper.readAccessToken(settings.get()).isSessionValid());
	}

	@Test
	public void wrongPasswordShowsTheErrorAndSignsNobodyIn() {
		ActivityController<?> login = logIn("xiaoming", "wrong-password");
		assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
		// A refused login must leave the login screen open and CurrentUser unborn.
		assertFalse(login.get().isFinishing());
		assertFalse(CurrentUser.getInstance().born());
	}

	@Test
	public void newNameRegistersThenLogsInAndTakenNameIsRefused() {
		// xiaoming already exists, so this first attempt is refused and the register screen stays
		// open; the second, with a new name, finishes it.
		ActivityController<?> register = register("xiaoming", "xm2@mail.example", "pass1234");
		assertEquals("该用户名已被使用", ShadowToast.getTextOfLatestToast());
		assertFalse(register.get().isFinishing());

		register = register("xinwanjia", "xin@mail.example", "pass1234");
		assertEquals("注册成功，请登录", ShadowToast.getTextOfLatestToast());
		assertTrue(register.get().isFinishing());
		// Logging in with the just-registered name shows the account was stored, and its nickname
		// is the user name.
		logIn("xinwanjia", "pass1234");
		assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
		assertEquals("xinwanjia", CurrentUser.getInstance().getNickname());
	}

	@Test
	public void changedPasswordLogsInAndTheOldOneNoLonger() {
		logIn("laowang", "abc123");
		// A wrong old password is refused without signing the user out.
		ActivityController<?> change = changePassword("wrong1", "newpass1");
		assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
		assertTrue(CurrentUser.getInstance().born());

		change = changePassword("abc123", "newpass1");
		assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
		assertTrue(change.get().isFinishing());
		// A successful change signs the user out and starts the login screen, so the next started
		// activity carries UserToLoginFragment.
		assertFalse(CurrentUser.getInstance().born());
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(UserToLoginFragment.class.getName(), next.getStringExtra("KEY_FRAGMENT_NAME"));

		// Afterwards the old password fails and the new one works; the account keeps its nickname.
		logIn("laowang", "abc123");
		assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
		logIn("laowang", "newpass1");
		assertEquals("老王", CurrentUser.getInstance().getNickname());
	}

	@Test
	public void signingInAPlateAddsBeansAndFinishesTheSignTask() {
		logIn("xiaohong", "654321");
		// The task row opens the task detail, which must show the reward of 5 beans and not yet
		// 已完成.
		ActivityController<?> task = tapRow(open(UserTaskFragment.class, null), R.id.id_list_user_task_task, "论坛签到");
		List<String> detail = AppStart.texts(task.get());
		assertTrue(detail.toString(), detail.contains("论坛签到") && detail.contains("获得镐豆：5") && !detail.contains("已完成"));

		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForumActivity.class);
		intent.putExtra("KEY_FORUM_PLATE_ID", "11");
		intent.putExtra("KEY_FORUM_PLATE_NAME", "星际远航");
		intent.putExtra("KEY_FORUM_PRODUCT_ID", "101");
		// The forum is started directly from an Intent carrying its plate id, plate name and
		// product id, not reached through the menus.
		ActivityController<?> forum = AppStart.open(intent);
		assertTrue(AppStart.texts(forum.get()).contains("签到"));
		// The sign-in tap toasts the bean reward and opens a dialog naming the finished task; the
		// header then reads 已签到.
		tap(forum.get(), R.id.header_forum_list_sign_container);
		assertEquals("签到成功，获得5搞豆", ShadowToast.getTextOfLatestToast());
		Dialog hint = ShadowDialog.getLatestDialog();
		assertEquals("完成“论坛签到”，获得5搞豆", ((TextView) hint.findViewById(R.id.operate_content_text)).getText().toString());
		assertTrue(AppStart.texts(forum.get()).contains("已签到"));

		List<String> centre = AppStart.texts(open(UserPagerFragment.class, null).get());
		// The bean total in the user centre is read after the sign-in, so it reflects the 5 beans
		// the sign-in added.
		assertTrue(centre.toString(), centre.contains("镐豆:310"));
		ActivityController<?> finished = open(UserFinishedTaskFragment.class, null);
		// The finished list counts one task, and its row opens the same detail, now with the
		// button selected and reading 已完成.
		assertTrue(AppStart.texts(finished.get()).contains("哇，做完了1个任务"));
		task = tapRow(finished, R.id.lv_finished_task, "论坛签到");
		assertTrue(AppStart.texts(task.get()).contains("论坛签到"));
		Button done = (Button) task.get().findViewById(R.id.id_btn_my_task_detail_do);
		assertTrue(done.isSelected() && "已完成".equals(done.getText().toString()));
	}

	@Test
	public void appTaskDownloadOpensTheAppsLinkAndItsRewardAddsItsBeansOnce() {
		logIn("xiaoming", "123456");
		ActivityController<?> tasks = open(UserAppDownFragment.class, null);
		tap(tasks.get(), "下载");
		Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// The 下载 tap starts a VIEW intent on the app's download link instead of downloading inside
		// the app.
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		assertEquals("http://dl.example/blockrun.apk", download.getDataString());
		tap(tasks.get(), "打开");
		// Until the app counts as installed, 打开 only toasts.
		assertEquals("正在下载中或者您的应用未安装", ShadowToast.getTextOfLatestToast());

		// the install check reads the device's /data/data, which this host has not: the button is
		// put in the state that opening the installed app leaves, 领取奖励
		Button button = (Button) row(tasks.get(), "打开").findViewById(R.id.bt_app_task_down);
		// The row is found by 打开 before the text changes, so the same button object is kept and
		// its text can be reset before each reward tap.
		button.setText("领取奖励");
		tap(tasks.get(), "领取奖励");
		assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
		assertEquals("已领取", button.getText().toString());
		button.setText("领取奖励");
		tap(tasks.get(), "领取奖励");
		// A second claim on the same task is refused with 领取出错, so the reward counts once in the
		// total read next.
		assertEquals("领取出错", ShadowToast.getTextOfLatestToast());
		List<String> centre = AppStart.texts(open(UserPagerFragment.class, null).get());
		assertTrue(centre.toString(), centre.contains("镐豆:140"));
	}

	@Test
	public void sentMessageShowsInTheReceiversMessages() {
		logIn("xiaoming", "123456");
		Bundle to = new Bundle();
		to.putString("KEY_COMMENT_USER_BBSID", "2");
		to.putString("KEY_COMMENT_USER_BBSNAME", "小红");
		// The receiver comes in as arguments, bbs id 2 and the name 小红, which the screen shows.
		ActivityController<?> send = open(UserSendMsgFragment.class, to);
		assertTrue(AppStart.texts(send.get()).contains("小红"));
		tap(send.get(), R.id.top_nav_bar_comment);
		// Sending with no content is refused with a toast; the content is typed only after this
		// check.
		assertEquals("请填写私信内容和收信人", ShadowToast.getTextOfLatestToast());
		type(send.get(), R.id.content, "周六晚上八点一起开黑？");
		tap(send.get(), R.id.top_nav_bar_comment);
		assertEquals("发送成功", ShadowToast.getTextOfLatestToast());

		// Logging in as the receiver replaces the current user, so the inbox opened next is hers.
		logIn("xiaohong", "654321");
		ActivityController<?> inbox = open(MessageIndexFragment.class, null);
		List<String> messages = AppStart.texts(inbox.get());
		assertTrue(messages.toString(), messages.contains("周六晚上八点一起开黑？"));
	}

	@Test
	public void userInfoAddsAFriendWhomBothFriendListsThenShow() {
		logIn("xiaoming", "123456");
		ActivityController<?> info = open(UserInfoFragment.class, user("3"));
		List<String> texts = AppStart.texts(info.get());
		assertTrue(texts.toString(), texts.contains("老王") && texts.contains("10"));
		// The add item is clicked through the activity's shadow menu, and settle lets its work
		// finish before the toast is read.
		shadowOf(info.get()).clickMenuItem(R.id.add);
		AppStart.settle();
		assertEquals("添加好友成功", ShadowToast.getTextOfLatestToast());

		ActivityController<?> friends = open(MyFriendsFragment.class, null);
		texts = AppStart.texts(friends.get());
		assertTrue(texts.toString(), texts.contains("小红") && texts.contains("老王"));
		// The friend row opens that friend's info; its talk control starts a screen in which 小明,
		// the signed-in user, appears.
		info = tapRow(friends, R.id.country_lvcountry, "老王");
		info.get().findViewById(R.id.talk_layout).performClick();
		texts = AppStart.texts(AppStart.next(info).get());
		assertTrue(texts.toString(), texts.contains("小明"));

		// User 2 is 小红, already in xiaoming's friend list, so adding again is refused with
		// 你们已经是好友了.
		info = open(UserInfoFragment.class, user("2"));
		shadowOf(info.get()).clickMenuItem(R.id.add);
		AppStart.settle();
		assertEquals("你们已经是好友了", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void helpAndServiceOpensTheFeedbackForm() {
		ActivityController<?> help = open(UserHelpAndServiceFragment.class, null);
		// The second help row opens the feedback form, a pull-to-refresh web view whose inner
		// WebView must have loaded the feedback page.
		help.get().findViewById(R.id.lay_user_help_and_service_two).performClick();
		ActivityController<?> feedback = AppStart.next(help);
		assertTrue(AppStart.texts(feedback.get()).contains("意见反馈"));
		WebView web = ((PullToRefreshWebView) feedback.get().findViewById(R.id.mPullRefreshWebView)).getRefreshableView();
		assertEquals("http://feedback.example/FeedBackNew.aspx", shadowOf(web).getLastLoadedUrl());
	}

	/** Home as the app opens it, with its sliding user menu opened. */
	private static ActivityController<?> userMenu() {
		ActivityController<?> home = AppStart.open(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
		tap(home.get(), R.id.lileft);
		return home;
	}

	/**
	 * Builds the only argument UserInfoFragment is given here, the user's bbs id under
	 * KEY_COMMENT_USER_BBSID.
	 */
	private static Bundle user(String bbsId) {
		Bundle args = new Bundle();
		args.putString("KEY_COMMENT_USER_BBSID", bbsId);
		return args;
	}

	/** Taps the row of the screen's list that shows the text; returns the screen it opens. */
	private static ActivityController<?> tapRow(ActivityController<?> screen, int listId, String text) {
		// row finds the list row showing the text and clickRow clicks it; AppStart.next then
		// yields the screen that click started.
		clickRow(row(screen.get(), listId, text));
		return AppStart.next(screen);
	}

	private static ActivityController<?> open(Class<?> fragment, Bundle args) {
		// Keeps the controller rather than the activity, so tests can check finishing or move on
		// with AppStart.next; null is passed when the fragment needs no arguments.
		return AppStart.detail(fragment.getName(), args);
	}

	/** The login screen with the name and password typed and its login button tapped. */
	private static ActivityController<?> logIn(String name, String password) {
		// Each call opens a fresh login screen, so a test can log in several times in a row; the
		// outcome is read from toasts and CurrentUser.
		ActivityController<?> login = open(UserToLoginFragment.class, null);
		type(login.get(), R.id.et_account_login, name);
		type(login.get(), R.id.et_password_login, password);
		tap(login.get(), R.id.txt_login_gz7);
		return login;
	}

	private static ActivityController<?> register(String name, String email, String password) {
		ActivityController<?> register = open(UserToRegisterFragment.class, null);
		type(register.get(), R.id.et_account_register, name);
		type(register.get(), R.id.edit_user_email, email);
		type(register.get(), R.id.et_password_register, password);
		// The confirm field repeats the password, so a mismatch never causes a refusal and the
		// tests turn on the name alone.
		type(register.get(), R.id.edit_confirm_password, password);
		type(register.get(), R.id.edit_captcha, "7k3m");
		tap(register.get(), R.id.layout_submit);
		return register;
	}

	/** From the settings' account row: the change password screen, filled in and submitted. */
	private static ActivityController<?> changePassword(String old, String fresh) {
		ActivityController<?> settings = open(UserSettingFragment.class, null);
		// The account row in settings leads to the change-password screen, reached through
		// AppStart.next.
		settings.get().findViewById(R.id.id_layout_setting_account).performClick();
		ActivityController<?> change = AppStart.next(settings);
		type(change.get(), R.id.page_password_change_edittext_oldpassword, old);
		type(change.get(), R.id.page_password_change_edittext_newpassword, fresh);
		// The new password is typed twice, so the confirmation always matches and only the old
		// password decides the result.
		type(change.get(), R.id.page_password_change_edittext_confirmpassword, fresh);
		tap(change.get(), R.id.page_password_change_button_submit);
		return change;
	}
}
