/*
 * Each test drives real screens through the JobScreens and AppStart helpers, against the backend
 * that JobTestBase keeps running for the whole class. Because of that, data written by one test
 * can still be there in the next, which is why reply counts are compared with the value read
 * beforehand. A screen is opened either directly from an intent built here or as a tap opens it,
 * and AppStart.next takes the activity a tap started. The helpers at the end build those intents
 * and read counts from list rows by view id.
 */
package com.bradavia.android.activity;

import static com.bradavia.android.JobScreens.clickRow;
import static com.bradavia.android.JobScreens.row;
import static com.bradavia.android.JobScreens.scrolledToEnd;
import static com.bradavia.android.JobScreens.shownView;
import static com.bradavia.android.JobScreens.signIn;
import static com.bradavia.android.JobScreens.tap;
import static com.bradavia.android.JobScreens.type;
import static com.bradavia.android.JobScreens.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.bradavia.android.AppStart;
import com.bradavia.android.JobTestBase;
import com.bradavia.android.R;
import com.bradavia.android.entity.response.PlateEntity;
import com.bradavia.android.entity.response.PostEntity;
import com.bradavia.android.fragment.ForumDebateFragment;
import com.bradavia.android.fragment.ForumPagerFragment;
import com.bradavia.android.fragment.ForumPostingFragment;
import com.bradavia.android.fragment.MyCollectedPostsFragment;
import com.handmark.pulltorefresh.library.PullToRefreshWebView;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The forum jobs with the backend stand-in running: browse the plates, a plate's posts and a post;
 * a plate's classes and sub-forums; post a thread (and the refusals), also from the plate's menu;
 * reply to a post, with an image; photos of a thread and a reply; praise a post; collect a post;
 * comment on a reply from the post page; vote on the plate's debate and comment on it with a side;
 * read the notifications and open the post a notice tells of.
 */
@RunWith(RobolectricTestRunner.class)
public class ForumJobsTest extends JobTestBase {

	/**
	 * Walks from the plates to a plate and then to a post, as taps do. The plate row's own click
	 * must start ForumActivity, and scrollToItems brings its posts into view. A tap on the post
	 * must then start ForumDetailActivity with post id 2, whose web page loads
	 * postDetails.php?id=2.
	 */
	@Test
	public void platesListPostsAndAPostOpensItsDetail() {
		ActivityController<?> plates = AppStart.detail(ForumPagerFragment.class.getName(), null);
		assertTrue(AppStart.texts(plates.get()).toString(), AppStart.texts(plates.get()).contains("星际远航"));

		row(plates.get(), "星际远航").performClick();
		ActivityController<?> forum = AppStart.next(plates);
		assertTrue(forum.get() instanceof ForumActivity);
		AppStart.scrollToItems(forum.get());
		assertTrue(AppStart.texts(forum.get()).toString(), AppStart.texts(forum.get()).contains("第三关的黑洞怎么过？"));

		clickRow(forum.get(), "第三关的黑洞怎么过？");
		// peek leaves the started intent in place, so AppStart.next can still take it below.
		Intent detail = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
		assertNotNull("tapping a post starts nothing", detail);
		assertEquals(ForumDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("2", detail.getStringExtra("KEY_POST_ID"));
		ActivityController<?> post = AppStart.next(forum);
		// The loaded URL is the failure message, so a mismatch shows what was actually loaded.
		assertTrue(shadowOf(page(post.get())).getLastLoadedUrl(), shadowOf(page(post.get())).getLastLoadedUrl().endsWith("postDetails.php?id=2"));
	}

	/**
	 * A toast and a finishing screen show that the post was accepted, and a freshly opened plate
	 * must list the new title, as read back from the backend.
	 */
	@Test
	public void signedInUserPostsAThreadThatThePlateThenLists() {
		signIn("xiaoming", "123456");
		ActivityController<?> posting = openPosting();
		type(posting.get(), R.id.forum_posting_title_input, "黑洞终于过了");
		type(posting.get(), R.id.forum_posting_content_input, "护盾升到三级就好了");
		tap(posting.get(), R.id.forum_top_action_btn);
		assertEquals("发帖成功", ShadowToast.getTextOfLatestToast());
		assertTrue(posting.get().isFinishing());

		ActivityController<?> forum = openPlate();
		assertTrue(AppStart.texts(forum.get()).toString(), AppStart.texts(forum.get()).contains("黑洞终于过了"));
	}

	/**
	 * The test expects the title to be checked before sign-in. The first tap, with content only,
	 * is refused for the missing title; the second, with a title but no user, is refused for
	 * sign-in. The screen stays open and the plate gains no such post.
	 */
	@Test
	public void postingWithoutTitleOrSignInIsRefused() {
		ActivityController<?> posting = openPosting();
		type(posting.get(), R.id.forum_posting_content_input, "有人组队吗");
		tap(posting.get(), R.id.forum_top_action_btn);
		assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());

		type(posting.get(), R.id.forum_posting_title_input, "周末组队");
		tap(posting.get(), R.id.forum_top_action_btn);
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
		assertFalse(posting.get().isFinishing());
		assertFalse(AppStart.texts(openPlate().get()).contains("周末组队"));
	}

	/**
	 * The reply count is read from the plate row before and after, so the test holds whatever
	 * count earlier tests left behind; the edit is tapped to focus it before typing.
	 */
	@Test
	public void replyToAPostRaisesItsReplyCountInThePlate() {
		signIn("xiaoming", "123456");
		int before = Integer.parseInt(commentCount(openPlate().get(), "第三关的黑洞怎么过？"));
		ActivityController<?> post = openPost("2", "第三关的黑洞怎么过？");
		tap(post.get(), R.id.frm_post_detail_reply_edit);
		type(post.get(), R.id.frm_post_detail_reply_edit, "护盾升到三级就能过");
		tap(post.get(), R.id.frm_post_detail_reply_submit);
		assertEquals(post.get().getString(R.string.hint_comment_success), ShadowToast.getTextOfLatestToast());

		assertEquals(String.valueOf(before + 1), commentCount(openPlate().get(), "第三关的黑洞怎么过？"));
	}

	@Test
	public void collectedPostShowsInMyCollections() {
		signIn("xiaoming", "123456");
		ActivityController<?> post = openPost("1", "星际远航新手入门全攻略");
		// The right button must bring up a view with id Favorite, which the next tap looks up on
		// the activity.
		tap(post.get(), R.id.tab_detail_right_button);
		tap(post.get(), R.id.Favorite);
		assertEquals(post.get().getString(R.string.msg_add_favorite_success), ShadowToast.getTextOfLatestToast());

		ActivityController<?> collected = AppStart.detail(MyCollectedPostsFragment.class.getName(), null);
		List<String> texts = AppStart.texts(collected.get());
		assertTrue(texts.toString(), texts.contains("星际远航新手入门全攻略"));
	}

	@Test
	public void commentOnAReplyFromThePostPage() {
		signIn("xiaoming", "123456");
		int before = Integer.parseInt(commentCount(openPlate().get(), "第三关的黑洞怎么过？"));
		ActivityController<?> post = openPost("2", "第三关的黑洞怎么过？");
		WebView page = page(post.get());
		// The comment screen is opened as a link in the page would open it: the URL goes to the
		// web view's client, which must start the comment activity; tid=2 is the post whose count
		// is checked afterwards.
		shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://api.forum.example/web/comment.php?tid=2&id=1");
		ActivityController<?> comment = AppStart.next(post);
		type(comment.get(), R.id.comment_input, "同问，护盾怎么升？");
		// The tap on emotion_btn is what must send the comment, since the comment_ok toast is
		// expected straight after it.
		tap(comment.get(), R.id.emotion_btn);
		assertEquals(comment.get().getString(R.string.comment_ok), ShadowToast.getTextOfLatestToast());

		assertEquals(String.valueOf(before + 1), commentCount(openPlate().get(), "第三关的黑洞怎么过？"));
	}

	/**
	 * The plate is opened first, then the debate screen with an empty bundle. Approval must go
	 * from 1 to 2 on the first vote; the following opposition vote is refused with
	 * hint_vote_finished and leaves opposition at 0.
	 */
	@Test
	public void debateVoteCountsOnceAUser() {
		signIn("xiaoming", "123456");
		openPlate();
		ActivityController<?> debate = AppStart.detail(ForumDebateFragment.class.getName(), new Bundle());
		assertEquals("1", text(debate.get(), R.id.tv_forum_debate_approval_num));
		tap(debate.get(), R.id.ll_forum_debate_approval);
		assertEquals(debate.get().getString(R.string.hint_vote_success), ShadowToast.getTextOfLatestToast());
		assertEquals("2", text(debate.get(), R.id.tv_forum_debate_approval_num));

		tap(debate.get(), R.id.ll_forum_debate_opposition);
		assertEquals(debate.get().getString(R.string.hint_vote_finished), ShadowToast.getTextOfLatestToast());
		assertEquals("0", text(debate.get(), R.id.tv_forum_debate_opposition_num));
	}

	@Test
	public void debateCommentWithASideShowsInTheDebate() {
		signIn("xiaoming", "123456");
		openPlate();
		ActivityController<?> debate = AppStart.detail(ForumDebateFragment.class.getName(), new Bundle());
		tap(debate.get(), R.id.imv_debate_edit);
		ActivityController<?> comment = AppStart.next(debate);
		type(comment.get(), R.id.page_fragment_forum_debate_comment_edittext, "老玩家还是怀念旧版");
		tap(comment.get(), R.id.page_fragment_forum_debate_option_icon_c);
		tap(comment.get(), R.id.page_fragment_forum_debate_icon_2);
		// The success toast and the screen closing are expected right after the second of the two
		// icon taps.
		assertEquals(comment.get().getString(R.string.hint_comment_success), ShadowToast.getTextOfLatestToast());
		assertTrue(comment.get().isFinishing());

		// A fresh debate screen reloads the list, so the new comment's row comes from the backend;
		// its click must carry KEY_DEBATE_TYPE 2 in the fragment arguments.
		debate = AppStart.detail(ForumDebateFragment.class.getName(), new Bundle());
		AppStart.scrollToItems(debate.get());
		clickRow(debate.get(), "老玩家还是怀念旧版");
		Intent opened = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
		assertEquals(2, opened.getBundleExtra("KEY_FRAGMENT_ARGUMENTS").getInt("KEY_DEBATE_TYPE"));
	}

	@Test
	public void plateMenuOpensPostingOnceSignedIn() {
		ActivityController<?> forum = openPlate();
		// The same menu item is selected twice: without a user it must start the login screen,
		// which signIn fills in and closes; once signed in, it must start the posting fragment.
		MenuItem newPost = shadowOf(forum.get()).getOptionsMenu().findItem(R.id.action_newpost);
		forum.get().onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, newPost);
		signIn(AppStart.next(forum).get(), "xiaoming", "123456");

		forum.get().onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, newPost);
		ActivityController<?> posting = AppStart.next(forum);
		assertEquals(ForumPostingFragment.class.getName(), posting.get().getIntent().getStringExtra("KEY_FRAGMENT_NAME"));
	}

	@Test
	public void imagePickedForAReplyShowsSelected() throws Exception {
		// An image row is inserted into the media store and its file created empty, so the uri
		// handed back as the pick result can be opened.
		ContentValues image = new ContentValues();
		image.put(MediaStore.Images.Media.DISPLAY_NAME, "shot.jpg");
		Uri picked = RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);
		RuntimeEnvironment.getApplication().getContentResolver().openOutputStream(picked).close();
		ActivityController<?> post = openPost("2", "第三关的黑洞怎么过？");
		tap(post.get(), R.id.frm_post_detail_reply_edit);
		tap(post.get(), R.id.frm_post_detail_reply_picture);
		GridView grid = (GridView) post.get().findViewById(R.id.forum_post_img_grid);
		// Cell 2 is tapped and must start a picker, whose intent is answered with RESULT_OK and
		// the uri. Afterwards no access-failure toast may show, and the check view of child 1 must
		// be selected.
		grid.performItemClick(grid.getChildAt(2), 2, 2);
		Intent pick = shadowOf(post.get()).getNextStartedActivity();
		shadowOf(post.get()).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
		AppStart.settle();

		assertNotEquals(post.get().getString(R.string.hint_access_pic_fail), ShadowToast.getTextOfLatestToast());
		assertTrue(grid.getChildAt(1).findViewById(R.id.id_item_post_image_check).isSelected());
	}

	@Test
	public void messageEntryOfThePlatesShowsTheNotifications() {
		signIn("xiaoming", "123456");
		ActivityController<?> plates = AppStart.detail(ForumPagerFragment.class.getName(), null);
		tap(plates.get(), R.id.layout_message_entry);
		ActivityController<?> notes = AppStart.next(plates);
		assertTrue(AppStart.texts(notes.get()).toString(), AppStart.texts(notes.get()).contains("欢迎来到游戏社区，完成新手任务可得搞豆。"));
		tap(notes.get(), R.id.btn_area_tab_right);
		assertTrue(AppStart.texts(notes.get()).toString(), AppStart.texts(notes.get()).contains("您的帖子“第三关的黑洞怎么过？”有了新的评论"));
		tap(notes.get(), "帖子互动");
		List<String> replies = AppStart.texts(AppStart.next(notes).get());
		assertTrue(replies.toString(), replies.containsAll(List.of("小红", "您的帖子“第三关的黑洞怎么过？”有了新的评论")));
		assertFalse(replies.toString(), replies.contains("欢迎来到游戏社区，完成新手任务可得搞豆。"));
	}

	/**
	 * One account replies to post 2, then a second account signs in, so the reply must appear
	 * among the second account's post notices; the last button in the list shown must open post 2.
	 */
	@Test
	public void aReplysNoticeOpensThePostItTellsOf() {
		signIn("xiaohong", "654321");
		ActivityController<?> post = openPost("2", "第三关的黑洞怎么过？");
		tap(post.get(), R.id.frm_post_detail_reply_edit);
		type(post.get(), R.id.frm_post_detail_reply_edit, "先把护盾升满");
		tap(post.get(), R.id.frm_post_detail_reply_submit);

		signIn("xiaoming", "123456");
		ActivityController<?> plates = AppStart.detail(ForumPagerFragment.class.getName(), null);
		tap(plates.get(), R.id.layout_message_entry);
		ActivityController<?> notes = AppStart.next(plates);
		tap(notes.get(), R.id.btn_area_tab_right);
		tap(notes.get(), "帖子互动");
		ActivityController<?> replies = AppStart.next(notes);
		// the newest notice, xiaohong's reply, is the list's last row
		List<Button> buttons = views(shownView(replies.get(), ListView.class), Button.class, new ArrayList<Button>());
		buttons.get(buttons.size() - 1).performClick();
		assertEquals("2", AppStart.next(replies).get().getIntent().getStringExtra("KEY_POST_ID"));
	}

	/**
	 * Tapping a class in the plate's grid opens its own post list, read to its end, which must
	 * hold a post of that class and not one outside it; the sub-forum class lists sub-forums, and
	 * a row there opens that sub-forum's posts.
	 */
	@Test
	public void aClassOfThePlateListsItsPostsAndASubForumItsOwn() {
		ActivityController<?> forum = AppStart.open(plate("星际远航", "11"));
		tapClass(forum.get(), "攻略");
		List<String> texts = scrolledToEnd(AppStart.next(forum).get());
		assertTrue(texts.toString(), texts.contains("星际远航新手入门全攻略") && !texts.contains("第三关的黑洞怎么过？"));

		tapClass(forum.get(), "子版块");
		ActivityController<?> subForums = AppStart.next(forum);
		clickRow(subForums.get(), "新手区");
		ActivityController<?> subForum = AppStart.next(subForums);
		AppStart.scrollToItems(subForum.get());
		texts = AppStart.texts(subForum.get());
		assertTrue(texts.toString(), texts.contains("第一艘船选先锋号还是堡垒号？") && !texts.contains("第三关的黑洞怎么过？"));
	}

	/**
	 * Each step opens a fresh plate, so the row shows the count the backend now holds; the
	 * expected 1 and then 0 require that nobody else praised this post in earlier tests.
	 */
	@Test
	public void praiseCountsTheUserAndATapAgainTakesItBack() {
		signIn("laowang", "abc123");
		praise(openPlate().get(), "第三关的黑洞怎么过？");
		assertEquals("1", praiseCount(openPlate().get(), "第三关的黑洞怎么过？"));
		praise(openPlate().get(), "第三关的黑洞怎么过？");
		assertEquals("0", praiseCount(openPlate().get(), "第三关的黑洞怎么过？"));
	}

	/**
	 * A thread with one photo goes to the plate with id 12, and a reply with another photo goes to
	 * post 1. Each photo file holds its own text, so fetching the stored URL and comparing it with
	 * that text shows the bytes passed through the backend.
	 */
	@Test
	public void photosOfAThreadAndOfAReplyAreKeptAndShown() throws Exception {
		signIn("xiaohong", "654321");
		putInGallery("fleet photo");
		ActivityController<?> posting = openPosting("萌宠农场", "12");
		type(posting.get(), R.id.forum_posting_title_input, "晒晒我的农场");
		type(posting.get(), R.id.forum_posting_content_input, "胡萝卜大丰收");
		pickNewestPhoto(posting.get(), R.id.forum_posting_btm_type_arrow, R.id.forum_posting_image_gridview);
		tap(posting.get(), R.id.forum_top_action_btn);
		assertEquals("发帖成功", ShadowToast.getTextOfLatestToast());
		View row = row(openPlate("萌宠农场", "12").get(), "晒晒我的农场");
		assertEquals(1, ((ViewGroup) row.findViewById(R.id.item_posts_layoutThumb)).getChildCount());
		ListView list = (ListView) row.getParent();
		// The row's entity comes from the list's adapter, which holds the stored thumbnail URLs
		// that the row view does not show as text.
		PostEntity post = (PostEntity) list.getItemAtPosition(list.getPositionForView(row));
		assertEquals("fleet photo", fetch(post.getThumbImageUrls()[0]));

		putInGallery("engine photo");
		ActivityController<?> detail = openPost("1", "星际远航新手入门全攻略");
		tap(detail.get(), R.id.frm_post_detail_reply_edit);
		type(detail.get(), R.id.frm_post_detail_reply_edit, "我的引擎截图");
		pickNewestPhoto(detail.get(), R.id.frm_post_detail_reply_picture, R.id.forum_post_img_grid);
		tap(detail.get(), R.id.frm_post_detail_reply_submit);
		String html = fetch(shadowOf(page(detail.get())).getLastLoadedUrl());
		// The reply image's URL is taken from the page HTML right after the reply text; find()
		// fails if that markup differs.
		Matcher image = Pattern.compile("我的引擎截图</p><img src=\"([^\"]+)\"").matcher(html);
		assertTrue(html, image.find());
		assertEquals("engine photo", fetch(image.group(1)));
	}

	// ------------------------------------------------------------ helpers

	/** The plate 星际远航 as its row on the plates screen opens it, scrolled to its posts. */
	private static ActivityController<?> openPlate() {
		return openPlate("星际远航", "11");
	}

	private static ActivityController<?> openPlate(String name, String id) {
		ActivityController<?> forum = AppStart.open(plate(name, id));
		// The row lookups skip rows that are not on screen, so the posts are scrolled into view
		// before any test reads them.
		AppStart.scrollToItems(forum.get());
		return forum;
	}

	/** What a plate's row on the plates screen starts. */
	private static Intent plate(String name, String id) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForumActivity.class);
		intent.putExtra("KEY_FORUM_PLATE_NAME", name);
		intent.putExtra("KEY_FORUM_PLATE_ID", id);
		return intent;
	}

	/** Taps the class with the name in the plate's header, as its grid hands the tap on. */
	private static void tapClass(Activity forum, String name) {
		GridView classes = (GridView) forum.findViewById(R.id.forum_post_class_grid);
		for (int i = 0; i < classes.getCount(); i++) {
			// Classes are matched by the entity name in the adapter, not by shown text. The
			// position is also passed as the item id, and getChildAt(i) is position i only while
			// the grid shows from position 0.
			if (name.equals(((PlateEntity) classes.getItemAtPosition(i)).getName())) {
				classes.performItemClick(classes.getChildAt(i), i, i);
				AppStart.settle();
				return;
			}
		}
		throw new AssertionError("no class " + name);
	}

	/** Puts the photo in the device's gallery (the media store), where the posting and reply screens' image grids find it. */
	private static void putInGallery(String photo) throws Exception {
		ContentValues values = new ContentValues();
		// The file name is derived from the text's hash code; the bytes written are the text
		// itself, which fetch() later compares.
		values.put(MediaStore.Images.Media.DISPLAY_NAME, photo.hashCode() + ".jpg");
		ContentResolver media = RuntimeEnvironment.getApplication().getContentResolver();
		try (OutputStream out = media.openOutputStream(media.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values))) {
			out.write(photo.getBytes(StandardCharsets.UTF_8));
		}
	}

	/** Opens the screen's image grid with its button, scrolls to the newest gallery photo (the cell after the camera's) and taps it. */
	private static void pickNewestPhoto(Activity screen, int button, int gridId) {
		tap(screen, button);
		GridView grid = (GridView) screen.findViewById(gridId);
		// Selecting position 1 scrolls that cell into the laid-out children. getChildAt counts
		// only visible children, so 1 minus the first visible position is used; if the grid now
		// starts at 1, child 0 is tapped.
		grid.setSelection(1);
		AppStart.settle();
		grid.performItemClick(grid.getChildAt(1 - grid.getFirstVisiblePosition()), 1, 1);
		AppStart.settle();
	}

	/** What the URL serves, as the app's image loader and web view fetch it (through the stand-in). */
	private static String fetch(String url) throws Exception {
		// Reads through a plain JDK URL connection, so the URL must be reachable from the test
		// JVM.
		try (InputStream in = new URL(url).openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	/** Taps the praise of the post's row. */
	private static void praise(Activity forum, String title) {
		row(forum, title).findViewById(R.id.layout_Praise).performClick();
		AppStart.settle();
	}

	private static String praiseCount(Activity forum, String title) {
		return ((TextView) row(forum, title).findViewById(R.id.txtPraise)).getText().toString();
	}

	/** The posting screen as the plate's post button opens it, once the plate was shown. */
	private static ActivityController<?> openPosting() {
		return openPosting("星际远航", "11");
	}

	private static ActivityController<?> openPosting(String name, String id) {
		openPlate(name, id);
		Bundle args = new Bundle();
		// The plate is shown first, then the posting fragment is built with only the plate's id in
		// its arguments.
		args.putString("KEY_FORUM_PLATE_ID", id);
		return AppStart.detail(ForumPostingFragment.class.getName(), args);
	}

	/** A post's detail as a tap on its row opens it (ProjectHelper.switchToForumPostDetail). */
	private static ActivityController<?> openPost(String id, String title) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForumDetailActivity.class);
		intent.putExtra("KEY_POST_ID", id);
		intent.putExtra("KEY_POST_TITLE", title);
		intent.putExtra("type", 1);
		return AppStart.open(intent);
	}

	/** The reply count on the row of the post. */
	private static String commentCount(Activity activity, String title) {
		// Returns the text as shown; callers parse it, so a count that is not a number fails with
		// NumberFormatException.
		return ((TextView) row(activity, title).findViewById(R.id.txtComment)).getText().toString();
	}

	private static WebView page(Activity activity) {
		// The web view sits inside the pull-to-refresh wrapper; its shadow records the loaded URLs
		// and the client used above.
		return ((PullToRefreshWebView) activity.findViewById(R.id.frm_post_refresh_webview)).getRefreshableView();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
