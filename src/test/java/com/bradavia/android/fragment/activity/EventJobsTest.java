package com.bradavia.android.fragment.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bradavia.android.AppStart;
import com.bradavia.android.R;
import com.bradavia.android.activity.ForumDetailActivity;
import com.bradavia.android.activity.HomeActivity;
import com.bradavia.android.fragment.UserToLoginFragment;
import com.bradavia.android.fragment.WebNavigationFragment;

import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Events as a user meets them, with the backend stand-in: the events tab lists them, a tap opens
 * the event's detail with its prizes and winners, and its join button asks a signed-out user to log
 * in, then opens the event's page (701, joined on the web) or its forum thread (702, post 3).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class EventJobsTest {

	@BeforeClass
	public static void startBackend() throws Exception {
		AppStart.startBackend();
	}

	@AfterClass
	public static void stopBackend() {
		AppStart.stopBackend();
	}

	/** As AppStart.launch does: the framework's progress drawable loaded once inside the sandbox. */
	@Before
	public void preloadDrawables() {
		new ProgressBar(RuntimeEnvironment.getApplication(), null, android.R.attr.progressBarStyleSmall);
	}

	@Test
	public void eventsTabListsTheEventsAndATapOpensTheDetailWithItsPrizesAndWinners() {
		ActivityController<?> home = AppStart.open(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
		home.get().findViewById(R.id.LilBottomNavigationlayout_item4).performClick();
		AppStart.settle();
		assertTrue(AppStart.texts(home.get()).toString(), AppStart.texts(home.get()).contains("萌宠农场晒图大赛"));

		tap(home.get(), "星际远航周末狂欢");
		ActivityController<?> detail = AppStart.next(home);
		assertEquals(ActivityDetailFragment.class.getName(), detail.get().getIntent().getStringExtra("KEY_FRAGMENT_NAME"));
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
		((EditText) login.get().findViewById(R.id.et_account_login)).setText("xiaoming");
		EditText password = (EditText) login.get().findViewById(R.id.et_password_login);
		password.setText("123456");
		password.onEditorAction(EditorInfo.IME_ACTION_DONE);
		AppStart.settle();

		join(web);
		ActivityController<?> page = AppStart.next(web);
		assertEquals(WebNavigationFragment.class.getName(), page.get().getIntent().getStringExtra("KEY_FRAGMENT_NAME"));
		WebView view = (WebView) find(page.get().getWindow().getDecorView(), WebView.class);
		assertEquals("http://card.example/web/event.html?id=701", shadowOf(view).getLastLoadedUrl());

		ActivityController<?> forum = event("702");
		join(forum);
		ActivityController<?> thread = AppStart.next(forum);
		assertTrue(thread.get() instanceof ForumDetailActivity);
		view = (WebView) find(thread.get().getWindow().getDecorView(), WebView.class);
		assertTrue(shadowOf(view).getLastLoadedUrl(), shadowOf(view).getLastLoadedUrl().startsWith("http://api.forum.example/web/postDetails.php?id=3"));
	}

	private static ActivityController<?> event(String id) {
		Bundle arguments = new Bundle();
		arguments.putString("KEY_ACTIVITY_ID", id);
		return AppStart.detail(ActivityDetailFragment.class.getName(), arguments);
	}

	private static void join(ActivityController<?> detail) {
		detail.get().findViewById(R.id.fragment_activity_action).performClick();
		AppStart.settle();
	}

	/** Taps the row or tab that shows the text, as a finger on it would. */
	private static void tap(Activity activity, String text) {
		View view = find(activity.getWindow().getDecorView(), text);
		assertTrue(text + " not on screen: " + AppStart.texts(activity), view != null);
		while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
			view = (View) view.getParent();
		}
		view.performClick();
		AppStart.settle();
	}

	/** The first shown view that is of the type (a Class) or a text view with the text (a String). */
	private static View find(View view, Object what) {
		if (!view.isShown()) {
			return null;
		}
		if (what instanceof Class ? ((Class<?>) what).isInstance(view)
				: view instanceof TextView && ((TextView) view).getText().toString().equals(what)) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = find(((ViewGroup) view).getChildAt(i), what);
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
