/*
 * Small working replacement for the StandOut floating-window library: a Service that shows its
 * windows (each known by an id) over other apps through the WindowManager, hides, moves and
 * closes them, and passes data to the windows of other such services. While it shows a window it
 * keeps a notification that opens the app. Subclasses fill each window and give its place and
 * flags. Written from the app's floating windows only.
 */
package wei.mark.standout;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import wei.mark.standout.constants.StandOutFlags;
import wei.mark.standout.ui.Window;

public abstract class StandOutWindow extends Service {

	private static final String TAG = "StandOutWindow";
	private static final String ACTION_SHOW = "wei.mark.standout.SHOW";
	private static final String ACTION_HIDE = "wei.mark.standout.HIDE";
	private static final String ACTION_CLOSE_ALL = "wei.mark.standout.CLOSE_ALL";
	private static final String ACTION_SEND_DATA = "wei.mark.standout.SEND_DATA";

	/** The windows of each service class, shown or hidden, by id. */
	private static final Map<Class<?>, Map<Integer, Window>> windows = new HashMap<Class<?>, Map<Integer, Window>>();

	private WindowManager windowManager;
	private boolean focusOnShow = true;
	/** The windows now added to the window manager. */
	private final Set<Window> onScreen = new HashSet<Window>();

	/** Where a window stands on the screen; Integer.MIN_VALUE for x or y centres it on that axis. */
	public class StandOutLayoutParams extends WindowManager.LayoutParams {

		public StandOutLayoutParams(int id, int w, int h, int xpos, int ypos) {
			super(w, h, Build.VERSION.SDK_INT >= 26 ? TYPE_APPLICATION_OVERLAY : TYPE_PHONE,
					FLAG_NOT_TOUCH_MODAL | FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
			gravity = android.view.Gravity.TOP | android.view.Gravity.LEFT;
			int screenWidth = getResources().getDisplayMetrics().widthPixels;
			int screenHeight = getResources().getDisplayMetrics().heightPixels;
			x = xpos == Integer.MIN_VALUE ? (screenWidth - Math.max(w, 0)) / 2 : xpos;
			y = ypos == Integer.MIN_VALUE ? (screenHeight - Math.max(h, 0)) / 2 : ypos;
		}
	}

	// ---------------------------------------------------------------- starting from anywhere

	public static void show(Context context, Class<? extends StandOutWindow> cls, int id) {
		context.startService(new Intent(context, cls).setAction(ACTION_SHOW).putExtra("id", id));
	}

	public static void hide(Context context, Class<? extends StandOutWindow> cls, int id) {
		context.startService(new Intent(context, cls).setAction(ACTION_HIDE).putExtra("id", id));
	}

	public static void closeAll(Context context, Class<? extends StandOutWindow> cls) {
		context.startService(new Intent(context, cls).setAction(ACTION_CLOSE_ALL));
	}

	public static synchronized boolean isWindowExist(int id, Class<? extends StandOutWindow> cls) {
		Map<Integer, Window> ofClass = windows.get(cls);
		return ofClass != null && ofClass.containsKey(id);
	}

	/** Hands data to the window toId of toCls, which gets it in onReceiveData; dropped when that window does not exist. */
	public static void sendData(Context context, Class<? extends StandOutWindow> toCls, int toId, int requestCode,
			Bundle data, Class<? extends StandOutWindow> fromCls, int fromId) {
		if (!isWindowExist(toId, toCls)) {
			Log.w(TAG, "no window " + toId + " of " + toCls.getName() + " for request " + requestCode);
			return;
		}
		context.startService(new Intent(context, toCls).setAction(ACTION_SEND_DATA).putExtra("id", toId)
				.putExtra("requestCode", requestCode).putExtra("data", data)
				.putExtra("fromCls", fromCls.getName()).putExtra("fromId", fromId));
	}

	public final void sendData(int fromId, Class<? extends StandOutWindow> toCls, int toId, int requestCode, Bundle data) {
		sendData(this, toCls, toId, requestCode, data, getClass(), fromId);
	}

	// ---------------------------------------------------------------- what subclasses give

	public abstract String getAppName();

	public abstract int getAppIcon();

	/** Fills the new window's frame with its views. */
	public abstract void createAndAttachView(int id, FrameLayout frame);

	public abstract StandOutLayoutParams getParams(int id, Window window);

	/** The StandOutFlags of the window, or-ed together. */
	public int getFlags(int id) {
		return 0;
	}

	public Animation getShowAnimation(int id) {
		return null;
	}

	public Animation getHideAnimation(int id) {
		return null;
	}

	public Intent getPersistentNotificationIntent(int id) {
		return null;
	}

	public String getPersistentNotificationTitle(int id) {
		return getAppName();
	}

	public String getPersistentNotificationMessage(int id) {
		return "";
	}

	/** Whether a window takes the keyboard focus when shown. */
	public boolean focusOnShow() {
		return focusOnShow;
	}

	public void setFocusOnShow(boolean focusOnShow) {
		this.focusOnShow = focusOnShow;
	}

	public void onWindowAdded(int id, Window window) {
	}

	/** Returning true keeps the window on the screen. */
	public boolean onHide(int id, Window window) {
		return false;
	}

	/** Returning true keeps the window open. */
	public boolean onClose(int id, Window window) {
		return false;
	}

	/** Every touch on the window's body; returning true consumes it. */
	public boolean onTouchBody(int id, Window window, View view, MotionEvent event) {
		return false;
	}

	public void onReceiveData(int id, int requestCode, Bundle data, Class<? extends StandOutWindow> fromCls, int fromId) {
	}

	// ---------------------------------------------------------------- the service

	@Override
	public void onCreate() {
		super.onCreate();
		windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	@SuppressWarnings("unchecked")
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent == null || intent.getAction() == null) {
			return START_NOT_STICKY;
		}
		int id = intent.getIntExtra("id", 0);
		String action = intent.getAction();
		if (ACTION_SHOW.equals(action)) {
			show(id);
		} else if (ACTION_HIDE.equals(action)) {
			hide(id);
		} else if (ACTION_CLOSE_ALL.equals(action)) {
			closeAll();
		} else if (ACTION_SEND_DATA.equals(action) && getWindow(id) != null) {
			Class<? extends StandOutWindow> fromCls = null;
			try {
				fromCls = (Class<? extends StandOutWindow>) Class.forName(intent.getStringExtra("fromCls"));
			} catch (ClassNotFoundException e) {
				Log.w(TAG, "unknown sender " + intent.getStringExtra("fromCls"));
			}
			onReceiveData(id, intent.getIntExtra("requestCode", 0), intent.getBundleExtra("data"), fromCls,
					intent.getIntExtra("fromId", 0));
		}
		return START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		for (Window window : onScreen) {
			windowManager.removeViewImmediate(window);
		}
		onScreen.clear();
		synchronized (StandOutWindow.class) {
			windows.remove(getClass());
		}
		getSystemService(NotificationManager.class).cancel(getClass().getName().hashCode());
		super.onDestroy();
	}

	public final Window getWindow(int id) {
		synchronized (StandOutWindow.class) {
			return windowsOfThis().get(id);
		}
	}

	/** Shows the window, making it first when it does not exist yet. */
	public final void show(int id) {
		Window window = getWindow(id);
		if (window == null) {
			window = new Window(this, id);
			synchronized (StandOutWindow.class) {
				windowsOfThis().put(id, window);
			}
		}
		if (onScreen.contains(window)) {
			return;
		}
		if (window.getParent() != null) {
			// Still playing its hide animation: it stays.
			onScreen.add(window);
			window.getChildAt(0).clearAnimation();
			return;
		}
		StandOutLayoutParams params = window.getLayoutParams();
		if (focusOnShow()) {
			params.flags &= ~WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		} else {
			params.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		}
		windowManager.addView(window, params);
		onScreen.add(window);
		Animation animation = getShowAnimation(id);
		if (animation != null && window.getChildCount() > 0) {
			window.getChildAt(0).startAnimation(animation);
		}
		showNotification(id);
		onWindowAdded(id, window);
	}

	/** Takes the window off the screen, keeping it to show again; without FLAG_WINDOW_HIDE_ENABLE it is closed. */
	public final void hide(int id) {
		Window window = getWindow(id);
		if (window == null || onHide(id, window)) {
			return;
		}
		if ((getFlags(id) & StandOutFlags.FLAG_WINDOW_HIDE_ENABLE) == 0) {
			close(id);
			return;
		}
		removeFromScreen(id, window);
	}

	public final void close(int id) {
		Window window = getWindow(id);
		if (window == null || onClose(id, window)) {
			return;
		}
		removeFromScreen(id, window);
		boolean last;
		synchronized (StandOutWindow.class) {
			windowsOfThis().remove(id);
			last = windowsOfThis().isEmpty();
		}
		if (last) {
			stopSelf();
		}
	}

	public final void closeAll() {
		for (Integer id : new ArrayList<Integer>(windowsOfThis().keySet())) {
			close(id);
		}
	}

	/** Applies a window's changed place; Window.Editor calls it. */
	public final void updateViewLayout(int id, StandOutLayoutParams params) {
		Window window = getWindow(id);
		if (window != null && onScreen.contains(window)) {
			windowManager.updateViewLayout(window, params);
		}
	}

	private void removeFromScreen(int id, final Window window) {
		if (!onScreen.remove(window)) {
			return;
		}
		Animation animation = getHideAnimation(id);
		if (animation == null || window.getChildCount() == 0) {
			windowManager.removeViewImmediate(window);
			return;
		}
		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation a) {
			}

			@Override
			public void onAnimationRepeat(Animation a) {
			}

			@Override
			public void onAnimationEnd(Animation a) {
				if (!onScreen.contains(window) && window.getParent() != null) {
					windowManager.removeViewImmediate(window);
				}
			}
		});
		window.getChildAt(0).startAnimation(animation);
	}

	private Map<Integer, Window> windowsOfThis() {
		Map<Integer, Window> ofClass = windows.get(getClass());
		if (ofClass == null) {
			ofClass = new HashMap<Integer, Window>();
			windows.put(getClass(), ofClass);
		}
		return ofClass;
	}

	private void showNotification(int id) {
		NotificationManager manager = getSystemService(NotificationManager.class);
		String channel = getClass().getName();
		Notification.Builder builder;
		if (Build.VERSION.SDK_INT >= 26) {
			manager.createNotificationChannel(new NotificationChannel(channel, getAppName(), NotificationManager.IMPORTANCE_LOW));
			builder = new Notification.Builder(this, channel);
		} else {
			builder = new Notification.Builder(this);
		}
		builder.setSmallIcon(getAppIcon()).setOngoing(true)
				.setContentTitle(getPersistentNotificationTitle(id))
				.setContentText(getPersistentNotificationMessage(id));
		Intent intent = getPersistentNotificationIntent(id);
		if (intent != null) {
			builder.setContentIntent(PendingIntent.getActivity(this, 0, intent,
					PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
		}
		manager.notify(channel.hashCode(), builder.build());
	}
}
