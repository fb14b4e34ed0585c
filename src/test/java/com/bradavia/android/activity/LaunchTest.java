package com.bradavia.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.bradavia.android.AppStart;
import com.bradavia.android.JobTestBase;
import com.bradavia.android.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renrelix.android.fw2.utils.PreferencesHelper;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The start as AppStart runs it (the manifest's application and launcher, the backend stand-in):
 * the first run goes through the guide, a later one through the splash advert, both to home.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest extends JobTestBase {

	@Test
	public void firstRunGoesThroughTheGuideToHome() {
		ActivityController<?> splash = AppStart.launch();
		assertTrue(splash.get() instanceof LoadingActivity);
		assertTrue(splash.get().isFinishing());

		ActivityController<?> guide = AppStart.next(splash);
		assertTrue(guide.get() instanceof GuideActivity);
		AppStart.guideStartButton(guide).performClick();

		assertTrue(AppStart.next(guide).get() instanceof HomeActivity);
		assertFalse(PreferencesHelper.getInstance().getBoolean("KEY_LAUNCHER_FIRST", true));
	}

	@Test
	public void laterRunShowsTheSplashAdvertThenHomeListingTheStandInsPosts() {
		PreferencesHelper.getInstance().putBoolean("KEY_LAUNCHER_FIRST", false);
		ActivityController<?> splash = AppStart.launch();
		assertFalse(splash.get().isFinishing());
		assertEquals("http://site.example/news/1.html", LoadingActivity.getAdLink((LoadingActivity) splash.get()));

		ActivityController<?> home = AppStart.next(splash);
		assertTrue(home.get() instanceof HomeActivity);
		assertTrue(splash.get().isFinishing());
		AppStart.scrollToItems(home.get());
		List<String> texts = AppStart.texts(home.get());
		assertTrue(texts.toString(), texts.contains("大家周末都玩什么？"));

		// a tap on the list's header, above the posts, opens nothing
		ListView posts = ((PullToRefreshListView) home.get().findViewById(R.id.post_list)).getRefreshableView();
		posts.performItemClick(null, posts.getHeaderViewsCount() - 1, 0);
		assertNull(shadowOf(home.get()).getNextStartedActivity());
	}

	@Test
	public void aFailedMessageCheckOpensNoSecondHome() throws Exception {
		PreferencesHelper.getInstance().putBoolean("KEY_LAUNCHER_FIRST", false);
		LoadingActivity splash = (LoadingActivity) AppStart.launch().get();
		splash.onResponseError(0, null, null, 1050);

		Thread.sleep(3000);
		// the advert's reply has started the wait for home; the failed check starts no second one
		assertEquals(HomeActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}
}
