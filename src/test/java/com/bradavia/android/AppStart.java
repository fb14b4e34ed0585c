package com.bradavia.android;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bradavia.android.activity.HomeActivity;
import com.renrelix.android.fw2.helper.RequestHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.BackendServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README: mvn -B test -Dtest=AppStart): runs the app in Robolectric as Android does, with
 * the backend stand-in running. The application comes from the manifest, then the launcher activity
 * and each activity or service that the app starts in turn. Each screen reached is printed (activity,
 * fragments, texts on screen) and drawn to target/start/NN-name.png. First run: splash, guide (its
 * start button on the last page), home; a later run of the same process: splash with its advert,
 * home. On home each of the five tabs is tapped, then the menu icon opens the sliding user menu.
 * The static methods are the host's part, which the start tests share.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AppStart {

	private static final long TIMEOUT_MS = 20000;
	private static BackendServer server;
	private static final Map<Class<?>, ServiceController<? extends Service>> services = new HashMap<>();
	private static final java.util.Set<ActivityController<?>> resumed = new java.util.HashSet<>();
	private static int screen;
	private static Activity current;

	/** Before the application is created, so that its first requests reach the stand-in too. */
	@BeforeClass
	public static void startBackend() throws Exception {
		server = BackendServer.start(0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
		// the sockets that no HTTP proxy takes (the WeChat sign-in's HTTPS) go to its SOCKS side
		System.setProperty("socksProxyHost", "127.0.0.1");
		System.setProperty("socksProxyPort", String.valueOf(server.getSocksPort()));
		System.setProperty("socksNonProxyHosts", "");
	}

	@AfterClass
	public static void stopBackend() {
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		System.clearProperty("socksProxyHost");
		System.clearProperty("socksProxyPort");
		System.clearProperty("socksNonProxyHosts");
		server.stop();
	}

	@Test
	public void start() {
		System.out.println("== First run");
		ActivityController<?> splash = launch();
		show(splash.get(), "splash");
		ActivityController<?> guide = next(splash);
		show(guide.get(), "guide page 1");
		View start = guideStartButton(guide);
		show(guide.get(), "guide last page");
		start.performClick();
		ActivityController<?> home = next(guide);
		showHome(home);
		// back twice leaves home; the process stays, as on a device
		home.get().onBackPressed();
		home.get().onBackPressed();
		close(home);

		System.out.println("== Later run");
		splash = launch();
		waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		show(splash.get(), "splash advert");
		showHome(next(splash));
	}

	/** Taps each tab of home in turn, then the menu icon for the sliding user menu. */
	private static void showHome(ActivityController<?> home) {
		int[] tabs = { R.id.LilBottomNavigationlayout_item1, R.id.LilBottomNavigationlayout_item2,
				R.id.LilBottomNavigationlayout_item3, R.id.LilBottomNavigationlayout_item4, R.id.LilBottomNavigationlayout_item5 };
		for (int i = 0; i < tabs.length; i++) {
			home.get().findViewById(tabs[i]).performClick();
			settle();
			show(home.get(), "tab " + (i + 1));
			if (i == 0) {
				scrollToItems(home.get());
				show(home.get(), "tab 1 list");
			}
		}
		home.get().findViewById(R.id.lileft).performClick();
		settle();
		show(home.get(), "sliding user menu");
		((HomeActivity) home.get()).showContent();
		settle();
	}

	/** Goes to the guide's last page and gives its start button (the one on screen). */
	public static View guideStartButton(ActivityController<?> guide) {
		ViewPager pager = (ViewPager) guide.get().findViewById(R.id.guide_viewpager);
		pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
		settle();
		for (int i = 0; i < pager.getChildCount(); i++) {
			View button = pager.getChildAt(i).findViewById(R.id.guide_start_button);
			if (onScreen(button)) {
				return button;
			}
		}
		throw new AssertionError("no start button on the guide's last page");
	}

	/** The launcher activity of the manifest, created as Android creates it. */
	public static ActivityController<?> launch() {
		Application app = RuntimeEnvironment.getApplication();
		current = null;
		// As Android preloads the framework's drawables: appcompat's TintResources are made with the
		// system class loader, through which the framework would load a ProgressBar's drawable class
		// (AnimationScaleListDrawable) outside Robolectric's sandbox; loaded once here, it is cached.
		new ProgressBar(app, null, android.R.attr.progressBarStyleSmall);
		settle();
		return open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
	}

	/** A screen that ProjectHelper.switchToDetailActivity opens: the fragment inside DetailFragmentActivity. */
	public static ActivityController<?> detail(String fragment, android.os.Bundle args) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.bradavia.android.activity.DetailFragmentActivity.class);
		intent.putExtra("KEY_FRAGMENT_NAME", fragment);
		intent.putExtra("KEY_FRAGMENT_ARGUMENTS", args);
		return open(intent);
	}

	/** Waits for the activity that the shown one starts, opens it and leaves the shown one. */
	public static ActivityController<?> next(ActivityController<?> from) {
		waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		boolean shown = resumed.remove(from);
		if (shown) {
			from.pause();
		}
		ActivityController<?> to = open(intent);
		if (shown) {
			from.stop();
		}
		if (from.get().isFinishing()) {
			from.destroy();
		}
		return to;
	}

	private static void close(ActivityController<?> controller) {
		if (resumed.remove(controller)) {
			controller.pause().stop();
		}
		controller.destroy();
	}

	/** Creates the intent's activity as Android does and shows it unless it finishes at once. */
	@SuppressWarnings("unchecked")
	public static ActivityController<?> open(Intent intent) {
		// The framework's progress drawable loaded inside the sandbox, as launch explains.
		new ProgressBar(RuntimeEnvironment.getApplication(), null, android.R.attr.progressBarStyleSmall);
		ActivityController<?> controller = Robolectric.buildActivity((Class<? extends Activity>) classOf(intent), intent).create();
		if (!controller.get().isFinishing()) {
			controller.start().postCreate(null).resume().visible().topActivityResumed(true).windowFocusChanged(true);
			resumed.add(controller);
			current = controller.get();
		}
		settle();
		return controller;
	}

	/**
	 * Runs the main looper, the services the app starts and its requests until all is answered, with
	 * a second of frames drawn as the display does (scrolls and animations run on them).
	 */
	public static void settle() {
		int rounds = 0;
		do {
			if (++rounds > 30) {
				throw new AssertionError("requests never stop: " + requests());
			}
			waitFor(() -> inFlight() == 0 && shadowOf(getMainLooper()).isIdle());
			for (int frame = 0; frame < 60; frame++) {
				shadowOf(getMainLooper()).idleFor(Duration.ofMillis(16));
				if (current != null) {
					View root = current.getWindow().getDecorView();
					if (root.getWidth() > 0 && root.getHeight() > 0) {
						root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
					}
				}
			}
			pump();
		} while (inFlight() > 0);
	}

	/** Scrolls the list on screen to its first item after its headers, as a user would. */
	public static void scrollToItems(Activity activity) {
		List<View> views = new ArrayList<>();
		views.add(activity.getWindow().getDecorView());
		for (int i = 0; i < views.size(); i++) {
			View view = views.get(i);
			if (view instanceof ListView && onScreen(view)) {
				((ListView) view).setSelection(((ListView) view).getHeaderViewsCount());
				settle();
				return;
			}
			if (view instanceof ViewGroup) {
				for (int c = 0; c < ((ViewGroup) view).getChildCount(); c++) {
					views.add(((ViewGroup) view).getChildAt(c));
				}
			}
		}
	}

	/** Pumps until done; past the timeout the test fails, naming the requests still unanswered. */
	private static void waitFor(java.util.function.BooleanSupplier done) {
		long end = System.currentTimeMillis() + TIMEOUT_MS;
		pump();
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out; requests in flight: " + requests());
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
			pump();
		}
	}

	@SuppressWarnings("unchecked")
	private static void pump() {
		shadowOf(getMainLooper()).idle();
		Intent intent;
		while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
			Class<? extends Service> cls = (Class<? extends Service>) classOf(intent);
			ServiceController<? extends Service> service = services.get(cls);
			if (service == null || service.get().getApplication() != RuntimeEnvironment.getApplication()) {
				service = Robolectric.buildService(cls, intent).create();
				services.put(cls, service);
				System.out.println("service started: " + cls.getSimpleName());
			}
			service.withIntent(intent).startCommand(0, 1);
			shadowOf(getMainLooper()).idle();
		}
	}

	/** Requests of the app's RequestHelper not yet answered (Volley then finishes them on the main looper, which settle idles). */
	private static int inFlight() {
		return requests().size();
	}

	private static List<String> requests() {
		try {
			Field field = RequestHelper.class.getDeclaredField("requestQueue");
			field.setAccessible(true);
			Object queue = field.get(null);
			List<String> urls = new ArrayList<>();
			if (queue == null) {
				return urls;
			}
			Field current = queue.getClass().getDeclaredField("mCurrentRequests");
			current.setAccessible(true);
			Collection<?> requests = (Collection<?>) current.get(queue);
			synchronized (requests) {
				// One answered in an earlier test whose delivery that test's looper dropped is no longer awaited.
				for (Object request : requests) {
					if (!((com.android.volley.Request<?>) request).hasHadResponseDelivered()) {
						urls.add(((com.android.volley.Request<?>) request).getUrl());
					}
				}
			}
			return urls;
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	private static Class<?> classOf(Intent intent) {
		try {
			return Class.forName(intent.getComponent().getClassName(), true, AppStart.class.getClassLoader());
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Prints the screen (activity, fragments, texts on screen) and draws it to a PNG; returns the texts. */
	public static List<String> show(Activity activity, String what) {
		View root = activity.getWindow().getDecorView();
		List<String> texts = texts(activity);
		List<String> fragments = new ArrayList<>();
		if (activity instanceof FragmentActivity) {
			collectFragments(((FragmentActivity) activity).getSupportFragmentManager().getFragments(), fragments);
		}
		screen++;
		String name = String.format("%02d-%s-%s.png", screen, activity.getClass().getSimpleName(), what.replace(' ', '-'));
		System.out.println("-- " + activity.getClass().getSimpleName() + " (" + what + ")");
		System.out.println("   fragments: " + fragments);
		System.out.println("   texts: " + texts);
		if (root.getWidth() > 0 && root.getHeight() > 0) {
			Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(bitmap));
			File file = new File("target/start", name);
			file.getParentFile().mkdirs();
			try (FileOutputStream out = new FileOutputStream(file)) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			} catch (java.io.IOException e) {
				throw new IllegalStateException(e);
			}
			System.out.println("   png: " + file);
		}
		return texts;
	}

	/** The texts on screen, in the order of the view tree. */
	public static List<String> texts(Activity activity) {
		List<String> texts = new ArrayList<>();
		collectTexts(activity.getWindow().getDecorView(), texts);
		return texts;
	}

	private static boolean onScreen(View view) {
		return view.isShown() && view.getGlobalVisibleRect(new Rect());
	}

	private static void collectTexts(View view, List<String> texts) {
		if (!onScreen(view)) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0) {
			texts.add(((TextView) view).getText().toString().trim().replace('\n', ' '));
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collectTexts(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}

	/** Added fragments with their children; those whose view is on screen are marked with *. */
	private static void collectFragments(List<Fragment> list, List<String> names) {
		if (list == null) {
			return;
		}
		for (Fragment fragment : list) {
			if (fragment == null || !fragment.isAdded()) {
				continue;
			}
			View view = fragment.getView();
			names.add(fragment.getClass().getSimpleName() + (view != null && onScreen(view) ? "*" : ""));
			collectFragments(fragment.getChildFragmentManager().getFragments(), names);
		}
	}
}
