package com.bradavia.android.activity;

import static com.bradavia.android.JobScreens.clickRow;
import static com.bradavia.android.JobScreens.row;
import static com.bradavia.android.JobScreens.signIn;
import static com.bradavia.android.JobScreens.tap;
import static com.bradavia.android.JobScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.Window;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.bradavia.android.AppStart;
import com.bradavia.android.JobTestBase;
import com.bradavia.android.R;
import com.bradavia.android.fragment.ForumDebateFragment;
import com.bradavia.android.fragment.ForumPagerFragment;
import com.bradavia.android.fragment.ForumPostingFragment;
import com.bradavia.android.fragment.MyCollectedPostsFragment;
import com.handmark.pulltorefresh.library.PullToRefreshWebView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The forum jobs with the backend stand-in running: browse the plates, a plate's posts and a post;
 * post a thread (and the refusals), also from the plate's menu; reply to a post, with an image;
 * collect a post; comment on a reply from the post page; vote on the plate's debate and comment on
 * it with a side; read the notifications.
 */
@RunWith(RobolectricTestRunner.class)
public class ForumJobsTest extends JobTestBase {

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
		Intent detail = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
		assertNotNull("tapping a post starts nothing", detail);
		assertEquals(ForumDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("2", detail.getStringExtra("KEY_POST_ID"));
		ActivityController<?> post = AppStart.next(forum);
		assertTrue(shadowOf(page(post.get())).getLastLoadedUrl(), shadowOf(page(post.get())).getLastLoadedUrl().endsWith("postDetails.php?id=2"));
	}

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
		shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://api.forum.example/web/comment.php?tid=2&id=1");
		ActivityController<?> comment = AppStart.next(post);
		type(comment.get(), R.id.comment_input, "同问，护盾怎么升？");
		tap(comment.get(), R.id.emotion_btn);
		assertEquals(comment.get().getString(R.string.comment_ok), ShadowToast.getTextOfLatestToast());

		assertEquals(String.valueOf(before + 1), commentCount(openPlate().get(), "第三关的黑洞怎么过？"));
	}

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
		assertEquals(comment.get().getString(R.string.hint_comment_success), ShadowToast.getTextOfLatestToast());
		assertTrue(comment.get().isFinishing());

		debate = AppStart.detail(ForumDebateFragment.class.getName(), new Bundle());
		AppStart.scrollToItems(debate.get());
		clickRow(debate.get(), "老玩家还是怀念旧版");
		Intent opened = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
		assertEquals(2, opened.getBundleExtra("KEY_FRAGMENT_ARGUMENTS").getInt("KEY_DEBATE_TYPE"));
	}

	@Test
	public void plateMenuOpensPostingOnceSignedIn() {
		ActivityController<?> forum = openPlate();
		MenuItem newPost = shadowOf(forum.get()).getOptionsMenu().findItem(R.id.action_newpost);
		forum.get().onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, newPost);
		signIn(AppStart.next(forum).get(), "xiaoming", "123456");

		forum.get().onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, newPost);
		ActivityController<?> posting = AppStart.next(forum);
		assertEquals(ForumPostingFragment.class.getName(), posting.get().getIntent().getStringExtra("KEY_FRAGMENT_NAME"));
	}

	@Test
	public void imagePickedForAReplyShowsSelected() throws Exception {
		ContentValues image = new ContentValues();
		image.put(MediaStore.Images.Media.DISPLAY_NAME, "shot.jpg");
		Uri picked = RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);
		RuntimeEnvironment.getApplication().getContentResolver().openOutputStream(picked).close();
		ActivityController<?> post = openPost("2", "第三关的黑洞怎么过？");
		tap(post.get(), R.id.frm_post_detail_reply_edit);
		tap(post.get(), R.id.frm_post_detail_reply_picture);
		GridView grid = (GridView) post.get().findViewById(R.id.forum_post_img_grid);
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
	}

	// ------------------------------------------------------------ helpers

	/** The plate 星际远航 as its row on the plates screen opens it. */
	private static ActivityController<?> openPlate() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForumActivity.class);
		intent.putExtra("KEY_FORUM_PLATE_NAME", "星际远航");
		intent.putExtra("KEY_FORUM_PLATE_ID", "11");
		ActivityController<?> forum = AppStart.open(intent);
		AppStart.scrollToItems(forum.get());
		return forum;
	}

	/** The posting screen as the plate's post button opens it, once the plate was shown. */
	private static ActivityController<?> openPosting() {
		openPlate();
		Bundle args = new Bundle();
		args.putString("KEY_FORUM_PLATE_ID", "11");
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
		return ((TextView) row(activity, title).findViewById(R.id.txtComment)).getText().toString();
	}

	private static WebView page(Activity activity) {
		return ((PullToRefreshWebView) activity.findViewById(R.id.frm_post_refresh_webview)).getRefreshableView();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
