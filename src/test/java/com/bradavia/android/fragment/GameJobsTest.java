package com.bradavia.android.fragment;

import static com.bradavia.android.JobScreens.FRAGMENT_PACKAGE;
import static com.bradavia.android.JobScreens.clickRow;
import static com.bradavia.android.JobScreens.product;
import static com.bradavia.android.JobScreens.row;
import static com.bradavia.android.JobScreens.scrolledToEnd;
import static com.bradavia.android.JobScreens.signIn;
import static com.bradavia.android.JobScreens.tap;
import static com.bradavia.android.JobScreens.type;
import static com.bradavia.android.JobScreens.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.bradavia.android.AppStart;
import com.bradavia.android.JobTestBase;
import com.bradavia.android.R;
import com.bradavia.android.activity.ForumDetailActivity;
import com.bradavia.android.activity.HomeActivity;
import com.bradavia.android.data.CurrentUser;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Game jobs with the backend stand-in: subscribing to games, a game's home, its guides and their
 * comments, and what home's latest posts and recommended images open. The tests sign in different users or use different games, as the stand-in keeps what
 * each writes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class GameJobsTest extends JobTestBase {

	@Before
	public void signedOut() {
		// Signing out first stops a user signed in by an earlier test from changing what these
		// screens show or allow.
		CurrentUser.getInstance().loginOut();
	}

	@Test
	public void subscribedGameShowsInMineAndUnsubscribingRemovesIt() {
		signIn("laowang", "abc123");
		Activity index = AppStart.detail(FRAGMENT_PACKAGE + "GameSubscribleIndexFragment", null).get();
		// row() finds the list row that holds this text, so the subscribe button pressed is the
		// one for this game.
		row(index, "萌宠农场").findViewById(R.id.gamesub_subscribe).performClick();
		AppStart.settle();
		assertEquals("订阅成功", ShadowToast.getTextOfLatestToast());
		assertTrue(row(index, "萌宠农场").findViewById(R.id.gamesub_subscribed).isShown());
		// After the "我的订阅" tab is tapped, the same screen lists the subscribed game with a get
		// view in its row.
		tap(index, "我的订阅");
		assertNotNull(row(index, "萌宠农场").findViewById(R.id.get));

		Activity mine = AppStart.detail(FRAGMENT_PACKAGE + "GameSubscribleOnlyMineFragment", null).get();
		row(mine, "萌宠农场").findViewById(R.id.get).performClick();
		// Unsubscribing asks first, and it is the confirm button of the latest dialog that sends
		// the request.
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
		AppStart.settle();
		assertEquals("取消订阅成功", ShadowToast.getTextOfLatestToast());
		assertFalse(AppStart.texts(mine).contains("萌宠农场"));
		assertFalse(AppStart.texts(AppStart.detail(FRAGMENT_PACKAGE + "GameSubscribleOnlyMineFragment", null).get()).contains("萌宠农场"));
	}

	@Test
	public void subscribingSignedOutShowsTheServersHint() {
		Activity index = AppStart.detail(FRAGMENT_PACKAGE + "GameSubscribleIndexFragment", null).get();
		row(index, "星际远航").findViewById(R.id.gamesub_subscribe).performClick();
		AppStart.settle();
		// The row still shows its subscribe button after the hint, so nothing was subscribed.
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
		assertTrue(row(index, "星际远航").findViewById(R.id.gamesub_subscribe).isShown());
	}

	@Test
	public void followingAGameSignedOutAsksForSignInAndLeavesItUnfollowed() {
		Activity interests = AppStart.detail(FRAGMENT_PACKAGE + "BaiduAddInterestFragment", null).get();
		row(interests, "星际远航").findViewById(R.id.iv_add).performClick();
		// Signed out, the add button starts a host activity with UserToLoginFragment named in
		// KEY_FRAGMENT_NAME; the intent is read from the application's queue of started
		// activities.
		Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(UserToLoginFragment.class.getName(), next.getStringExtra("KEY_FRAGMENT_NAME"));
		assertTrue(row(interests, "星际远航").findViewById(R.id.iv_add).isShown());
	}

	@Test
	public void gameFoundBySearchSubscribesAndShowsInMine() {
		signIn("xiaohong", "654321");
		ActivityController<?> index = AppStart.detail(FRAGMENT_PACKAGE + "GameSubscribleIndexFragment", null);
		index.get().findViewById(R.id.sublistindex_btn_search).performClick();
		ActivityController<?> search = AppStart.next(index);
		type(search.get(), R.id.searchEditText, "方块");
		AppStart.settle();
		// The frequency must be exactly 1, so a second row with the same game name would fail the
		// check.
		assertEquals(1, java.util.Collections.frequency(AppStart.texts(search.get()), "方块跑酷"));
		row(search.get(), "方块跑酷").findViewById(R.id.gamesub_subscribe).performClick();
		AppStart.settle();
		assertEquals("订阅成功", ShadowToast.getTextOfLatestToast());
		assertTrue(row(search.get(), "方块跑酷").findViewById(R.id.gamesub_subscribed).isShown());
		Activity mine = AppStart.detail(FRAGMENT_PACKAGE + "GameSubscribleOnlyMineFragment", null).get();
		assertNotNull(row(mine, "方块跑酷"));
	}

	@Test
	public void gameHomeShowsTheGameAndSubscribes() {
		signIn("xiaoming", "123456");
		// The Bundle from product("102") names game 102, whose home shows the name, size and tags
		// checked below.
		Activity home = AppStart.detail(FRAGMENT_PACKAGE + "GameHomeFragment", product("102")).get();
		List<String> texts = AppStart.texts(home);
		assertTrue(texts.toString(), texts.containsAll(List.of("+订阅", "萌宠农场", "30MB", "休闲", "养成")));
		// The gift, guide, post and studio texts are checked on the list that scrolledToEnd gives,
		// not on texts(home).
		texts = scrolledToEnd(home);
		assertTrue(texts.toString(), texts.containsAll(List.of("萌宠农场限量礼包", "萌宠农场：快速赚金币", "晒晒我的小猫农场", "宠物蛋怎么孵化？", "示例工作室")));

		tap(home, "+订阅");
		assertEquals("订阅成功", ShadowToast.getTextOfLatestToast());
		// After the tap, the top-right button's text has changed from "+订阅" to "已订阅".
		assertEquals("已订阅", ((TextView) home.findViewById(R.id.forum_btn_top_right)).getText().toString());
	}

	@Test
	public void guideCommentPostedOnTheGuideShowsInItsComments() {
		signIn("xiaohong", "654321");
		ActivityController<?> list = AppStart.detail(FRAGMENT_PACKAGE + "gonglue.GonglueListFragment", product("101"));
		clickRow(list.get(), "星际远航：舰船升级路线");
		ActivityController<?> guide = AppStart.next(list);
		// pageLoaded runs the page client's onPageFinished and settles before anything is read;
		// the loaded address carries the guide's id 501.
		WebView page = pageLoaded(guide.get());
		assertEquals("http://card.example/web/article.html?id=501", Shadows.shadowOf(page).getLastLoadedUrl());
		assertTrue(AppStart.texts(guide.get()).contains("1人吐槽"));

		guide.get().findViewById(R.id.fragment_gonglue_comment_bottom_layout).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.include_comment_dialog_content_edit)).setText("写得好");
		dialog.findViewById(R.id.include_comment_dialog_submit_button).performClick();
		AppStart.settle();
		assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
		// The posted comment raises the count on the same screen from "1人吐槽" to "2人吐槽".
		assertTrue(AppStart.texts(guide.get()).contains("2人吐槽"));

		guide.get().findViewById(R.id.fragment_gonglue_comment_button).performClick();
		// The comment button starts the comment list as a new screen, which must hold both the new
		// text and the poster's name.
		List<String> comments = scrolledToEnd(AppStart.next(guide).get());
		assertTrue(comments.toString(), comments.containsAll(List.of("写得好", "小红")));
	}

	@Test
	public void commentListPostsACommentAndShowsIt() {
		Bundle article = new Bundle();
		article.putString("KEY_ARTICLE_ID", "503");
		article.putString("KEY_ARTICLE_TITLE", "星际远航：女舰长的黑洞通关心得");
		Activity comments = AppStart.detail(FRAGMENT_PACKAGE + "gonglue.GonglueCommentListFragment", article).get();
		postComment(comments, "沙发");
		// Signed out, the post gets the "请先登录" toast and the comment does not appear in the list.
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
		assertFalse(scrolledToEnd(comments).contains("沙发"));

		signIn("laowang", "abc123");
		// The screen is opened again after signing in, so the second post goes out as laowang and
		// shows the name "老王".
		comments = AppStart.detail(FRAGMENT_PACKAGE + "gonglue.GonglueCommentListFragment", article).get();
		postComment(comments, "沙发");
		assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
		assertTrue(scrolledToEnd(comments).containsAll(List.of("沙发", "老王")));
	}

	@Test
	public void homeOpensItsLatestPostAndEachRecommendedItem() {
		// Home is opened straight from an Intent rather than through AppStart.launch, so no splash
		// or guide comes before it.
		ActivityController<?> home = AppStart.open(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
		AppStart.scrollToItems(home.get());
		clickRow(home.get(), "大家周末都玩什么？");
		// Tapping the post row starts ForumDetailActivity with the post's id "4" in KEY_POST_ID.
		ActivityController<?> post = AppStart.next(home);
		assertTrue(post.get() instanceof ForumDetailActivity);
		assertEquals("4", post.get().getIntent().getStringExtra("KEY_POST_ID"));

		// the five recommended images: a guide, an event, a gift not yet open, a post, a gift
		home = AppStart.open(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
		// images and items are matched by index: the screen each image opens must show the item at
		// the same index, either among its texts or in its web view's address.
		int[] images = {R.id.recommend1, R.id.recommend2, R.id.recommend3, R.id.recommend4, R.id.recommend5};
		String[] items = {"article.html?id=501", "萌宠农场晒图大赛", "方块跑酷预告礼包", "postDetails.php?id=1", "星际远航新手礼包"};
		for (int i = 0; i < images.length; i++) {
			tap(home.get(), images[i]);
			String shown = shown(AppStart.next(home).get());
			assertTrue(shown, shown.contains(items[i]));
		}
	}

	/** What the screen shows: its texts, and the address of the page its web view loads, if it has one. */
	private static String shown(Activity screen) {
		List<WebView> pages = views(screen.getWindow().getDecorView(), WebView.class, new ArrayList<WebView>());
		// Only the first web view found is read; with none, the result is the texts alone.
		return AppStart.texts(screen) + (pages.isEmpty() ? "" : " " + Shadows.shadowOf(pages.get(0)).getLastLoadedUrl());
	}

	private static void postComment(Activity comments, String text) {
		// The comment bar opens a dialog, and the latest dialog is taken to be that one.
		comments.findViewById(R.id.bottombar_rlayout).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.comment_input)).setText(text);
		dialog.findViewById(R.id.btn_comment_send).performClick();
		// Settling here lets the reply and its toast arrive before the caller checks them.
		AppStart.settle();
	}

	/** The guide's page as the web engine finishes it (Robolectric's WebView loads nothing itself). */
	private static WebView pageLoaded(Activity guide) {
		// The first WebView in the view tree is taken as the guide's page; get(0) throws if the
		// screen has none.
		WebView page = views(guide.getWindow().getDecorView(), WebView.class, new ArrayList<WebView>()).get(0);
		// onPageFinished is given the last address that loadUrl was called with, as a finished
		// load would report it.
		Shadows.shadowOf(page).getWebViewClient().onPageFinished(page, Shadows.shadowOf(page).getLastLoadedUrl());
		AppStart.settle();
		return page;
	}
}
