/*
 * Opens the share activity with a title and a link in its extras, and each test taps one
 * platform's button. The platform's success text must be the latest toast and the activity must be
 * finishing as soon as the click returns, so the result has to arrive within the click; the test
 * drives no further callback. The two platforms report different success strings.
 */
package com.bradavia.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.bradavia.android.activity.ShareActivity;
import com.renrelix.android.fw2.utils.app.RenrelixApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The share sheet: each platform's result comes back to the app, which reports it and closes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShareTest {
	private Application app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		// Runs before each test, so every share activity is built after the framework is
		// initialised.
		RenrelixApplication.init(app);
	}

	private ShareActivity openShare() {
		Intent intent = new Intent(app, ShareActivity.class);
		intent.putExtra("KEY_SHARE_TITLE", "An activity");
		intent.putExtra("KEY_SHARE_URL", "http://www.app.example/a/1");
		// setup() takes the activity to resumed, so its share buttons exist and can be clicked.
		return Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
	}

	@Test
	public void wechatShareCompletesAndCloses() {
		ShareActivity activity = openShare();
		activity.findViewById(R.id.tv_share_friend).performClick();
		assertEquals(app.getString(R.string.x_notify_share_result_success), ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void weiboShareCompletesAndCloses() {
		ShareActivity activity = openShare();
		activity.findViewById(R.id.tv_share_weibo).performClick();
		assertEquals(app.getString(R.string.share_success), ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
	}
}
