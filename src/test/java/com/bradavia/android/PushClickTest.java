/*
 * Checks the app's push click handler through the push SDK's agent. The handler is registered on
 * the agent, and a message whose extra gives type gift and giftId "5" is passed to it. The test
 * then reads the single notification in Robolectric's notification manager. Its content intent
 * must target the detail activity, with a fragment name ending in GiftDetailFragment and an
 * arguments bundle holding GiftId as the int 5, not the string.
 */
package com.bradavia.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.bradavia.android.activity.DetailFragmentActivity;
import com.renrelix.android.fw2.utils.app.RenrelixApplication;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.UmengClickActionHandler;

/** A clicked push message reaches the app's click handler, which posts the gift's notification. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PushClickTest {

	@Test
	public void giftMessageClickOpensTheGiftDetail() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		RenrelixApplication.init(app);
		PushAgent agent = PushAgent.getInstance(app);
		agent.setNotificationClickHandler(new UmengClickActionHandler(null));

		UMessage message = new UMessage(new JSONObject("{\"body\":{\"title\":\"New gift\",\"text\":\"Take it\","
				+ "\"after_open\":\"go_custom\"},\"extra\":{\"type\":\"gift\",\"giftId\":\"5\"}}"));
		// The handler is fetched back from the agent, so the click goes through the handler the
		// agent actually holds.
		agent.getNotificationClickHandler().handleMessage(app, message);

		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals(1, shadowOf(manager).getAllNotifications().size());
		Notification notification = shadowOf(manager).getAllNotifications().get(0);
		// shadowOf on the pending intent returns the intent it wraps without sending it.
		Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(DetailFragmentActivity.class.getName(), opened.getComponent().getClassName());
		assertTrue(opened.getStringExtra("KEY_FRAGMENT_NAME").endsWith("GiftDetailFragment"));
		assertEquals(5, opened.getBundleExtra("KEY_FRAGMENT_ARGUMENTS").getInt("GiftId"));
	}
}
