/*
 * Drives the floating launcher window service and the flows it starts: the notification activity,
 * event injection, screen recording, click-to-shot and the shutter sound. setUp builds a
 * LaunchWindow and shows window 1000. Each test then delivers data or commands, takes the next
 * service intent Robolectric recorded and runs that service by hand. Any intent the service sends
 * back is fed into launcher.onStartCommand, since Robolectric only records started-service
 * intents. Without root, the launcher ends these flows by showing a popup whose text the tests
 * read.
 */
package master.com.tmiao.android.gamemaster.ui.window;

import static master.com.tmiao.android.gamemaster.MasterBackendRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.daldeno.android.gamemaster.sdk.R$id;
import com.renrelix.android.fw2.utils.app.RenrelixApplication;

import master.com.tmiao.android.gamemaster.app.MasterApplication;
import master.com.tmiao.android.gamemaster.service.InjectEventsService;
import master.com.tmiao.android.gamemaster.service.TakeScreenShotService;
import master.com.tmiao.android.gamemaster.ui.activity.LaunchActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.ScreenShotTask;
import wei.mark.standout.StandOutWindow;

@RunWith(RobolectricTestRunner.class)
@Config(application = MasterApplication.class)
public class LaunchWindowTest {

	private Application app;
	private LaunchWindow launcher;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		RenrelixApplication.init(app);
		// Only create runs, so the window is shown directly with id 1000, the id every test reads
		// back.
		launcher = Robolectric.buildService(LaunchWindow.class).create().get();
		launcher.show(1000);
	}

	@After
	public void tearDown() {
		// Called directly, because the controller built in setUp is not kept.
		launcher.onDestroy();
	}

	/** The notification's activity shows the launcher again and closes. */
	@Test
	public void launchActivityShowsTheLauncher() {
		LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).create().get();
		// The activity finishes within create itself, so its start-service intent is already
		// recorded when create returns.
		assertTrue(activity.isFinishing());
		Intent show = shadowOf(app).getNextStartedService();
		assertEquals(LaunchWindow.class.getName(), show.getComponent().getClassName());
		assertEquals(1000, show.getIntExtra("id", 0));
	}

	/** In inject mode a tap starts the injection, which without root takes the launcher out of it. */
	@Test
	public void injectionWithoutRootLeavesInjectMode() {
		Bundle data = new Bundle();
		data.putString("type", "TYPE_RECORD");
		// The data sent here switches the launcher into inject mode, which the injecting flag
		// shows; the plugins window and its id 1001 are given as sender.
		launcher.onReceiveData(1000, 10001, data, PluginsWindow.class, 1001);
		assertTrue(launcher.injecting);

		// A down and an up at the same point, 50 ms apart, make a tap on the launcher's window.
		tap(launcher.getWindow(1000));
		Intent start = shadowOf(app).getNextStartedService();
		assertEquals("ACTION_START", start.getAction());
		// The injection service runs from the ACTION_START intent, and the two intents it sends
		// back reach the launcher in order, with rising start ids.
		Robolectric.buildService(InjectEventsService.class, start).create().startCommand(0, 1);
		launcher.onStartCommand(shadowOf(app).getNextStartedService(), 0, 2);
		launcher.onStartCommand(shadowOf(app).getNextStartedService(), 0, 3);
		assertFalse(launcher.injecting);
		assertEquals("此功能需要 root 权限", ((TextView) shadowOf(app).getLatestPopupWindow().getContentView()).getText().toString());
	}

	/** The record tools open the recorder's bar, which without root has the launcher say so. */
	@Test
	public void screenRecordWithoutRootTellsWhy() {
		// This data opens the record tools as a popup, which becomes the latest popup window.
		launcher.onReceiveData(1000, 130001, null, PluginsWindow.class, 1001);
		PopupWindow tools = shadowOf(app).getLatestPopupWindow();
		tools.getContentView().findViewById(R$id.imv_record_ready).performClick();
		Intent show = shadowOf(app).getNextStartedService();
		// The recorder bar runs as its own window service, with id 1002, built from the intent the
		// tools popup sent.
		ScreenRecordWindow recorder = Robolectric.buildService(ScreenRecordWindow.class, show).create().startCommand(0, 1).get();
		assertTrue(recorder.getWindow(1002).isAttachedToWindow());

		// Clicking the start button sends an intent back, and the launcher turns it into the popup
		// checked next.
		findText(recorder.getWindow(1002), "开始录屏").performClick();
		launcher.onStartCommand(shadowOf(app).getNextStartedService(), 0, 2);
		assertEquals("此功能需要 root 权限", ((TextView) shadowOf(app).getLatestPopupWindow().getContentView()).getText().toString());
		recorder.onDestroy();
	}

	/**
	 * Click-to-shot (request 110001) hides the launcher and starts the screenshot service; its
	 * result comes back as a broadcast, and without root the launcher shows again with the reason.
	 */
	@Test
	public void clickToShotRunsTheServiceAndShowsItsResult() {
		// The static flag is set before sending, so the launcher handles the request as
		// click-to-shot.
		LaunchWindow.isCLickToShot = true;

		// sendData only records a service intent under Robolectric; onStartCommand then delivers
		// it to the launcher.
		StandOutWindow.sendData(app, LaunchWindow.class, 1000, 110001, null, PluginsWindow.class, 1001);
		launcher.onStartCommand(shadowOf(app).getNextStartedService(), 0, 2);
		assertTrue(launcher.shotInProgress);
		// The launcher hides its window while the shot is taken; INVISIBLE keeps the window's
		// layout.
		assertEquals(View.INVISIBLE, launcher.getWindow(1000).getVisibility());

		Intent shot = shadowOf(app).getNextStartedService();
		assertEquals(TakeScreenShotService.class.getName(), shot.getComponent().getClassName());
		Robolectric.buildService(TakeScreenShotService.class, shot).create().startCommand(0, 1);
		// The result arrives as a broadcast, so await idles the main looper until the launcher
		// clears shotInProgress.
		await(() -> !launcher.shotInProgress);
		assertEquals(View.VISIBLE, launcher.getWindow(1000).getVisibility());
		assertEquals("此功能需要 root 权限", ((TextView) shadowOf(app).getLatestPopupWindow().getContentView()).getText().toString());
	}

	/** A screenshot's shutter, with no sound to play, leaves the music volume as it was. */
	@Test
	public void shutterWithoutItsSoundKeepsTheMusicVolume() {
		AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
		// Volume 3 is set first, so any change made by the shutter would show.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
		new ScreenShotTask(launcher).playShutterSound();
		assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
	}

	/**
	 * Both events share the same down time; the up comes 50 ms later at the same point, which a
	 * click listener takes as a tap.
	 */
	private static void tap(View view) {
		long time = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10, 10, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 10, 10, 0));
	}

	/**
	 * Depth-first search that returns the first TextView whose text matches exactly, or null when
	 * none does, in which case the caller's performClick throws.
	 */
	private static TextView findText(View root, String text) {
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
			return (TextView) root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				TextView found = findText(((ViewGroup) root).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
