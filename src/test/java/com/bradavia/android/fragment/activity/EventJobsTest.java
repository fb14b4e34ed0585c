package com.bradavia.android.fragment.activity;

import static com.bradavia.android.JobScreens.openFromHomeTab;
import static com.bradavia.android.JobScreens.shownView;
import static com.bradavia.android.JobScreens.signIn;
import static com.bradavia.android.JobScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.webkit.WebView;

import com.bradavia.android.AppStart;
import com.bradavia.android.JobTestBase;
import com.bradavia.android.R;
import com.bradavia.android.activity.ForumDetailActivity;
import com.bradavia.android.fragment.UserToLoginFragment;
import com.bradavia.android.fragment.WebNavigationFragment;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Events as a user meets them, with the backend stand-in: the events tab lists them, a tap opens
 * the event's detail with its prizes and winners, and its join button asks a signed-out user to log
 * in, then opens the event's page (701, joined on the web) or its forum thread (702, post 3).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class EventJobsTest extends JobTestBase {

	@Test
	public void eventsTabListsTheEventsAndATapOpensTheDetailWithItsPrizesAndWinners() {
		ActivityController<?> detail = openFromHomeTab(R.id.LilBottomNavigationlayout_item4, "萌宠农场晒图大赛", "星际远航周末狂欢",
				ActivityDetailFragment.class);
		List<String> texts = AppStart.texts(detail.get());
		assertTrue(texts.toString(), texts.contains("星际远航周末狂欢") && texts.contains("活动期间每天登录一次。"));
		tap(detail.get(), "活动奖品");
		texts = AppStart.texts(detail.get());
		assertTrue(texts.toString(), texts.contains("一等奖") && texts.contains("能量x500"));
		tap(detail.get(), "中奖名单");
		assertTrue(AppStart.texts(detail.get()).toString(), AppStart.texts(detail.get()).contains("小红"));
	}

	@Test
	public void joiningSignedOutGoesToLoginThenOpensTheEventsPageOrItsForumThread() {
		ActivityController<?> web = event("701");
		join(web);
		ActivityController<?> login = AppStart.next(web);
		assertEquals(UserToLoginFragment.class.getName(), login.get().getIntent().getStringExtra("KEY_FRAGMENT_NAME"));
		signIn(login.get(), "xiaoming", "123456");

		join(web);
		ActivityController<?> page = AppStart.next(web);
		assertEquals(WebNavigationFragment.class.getName(), page.get().getIntent().getStringExtra("KEY_FRAGMENT_NAME"));
		WebView view = shownView(page.get(), WebView.class);
		assertEquals("http://card.example/web/event.html?id=701", shadowOf(view).getLastLoadedUrl());

		ActivityController<?> forum = event("702");
		join(forum);
		ActivityController<?> thread = AppStart.next(forum);
		assertTrue(thread.get() instanceof ForumDetailActivity);
		view = shownView(thread.get(), WebView.class);
		assertTrue(shadowOf(view).getLastLoadedUrl(), shadowOf(view).getLastLoadedUrl().startsWith("http://api.forum.example/web/postDetails.php?id=3"));
	}

	/** Taps the event's join button, which opens the login screen, the event's page or its forum thread. */
	private static void join(ActivityController<?> detail) {
		tap(detail.get(), R.id.fragment_activity_action);
	}

	/** The detail screen of the event with the id. */
	private static ActivityController<?> event(String id) {
		Bundle arguments = new Bundle();
		arguments.putString("KEY_ACTIVITY_ID", id);
		return AppStart.detail(ActivityDetailFragment.class.getName(), arguments);
	}
}
