/*
 * Finishes the given activity once five minutes pass without a call to onActivity(), using a
 * single daemon thread that schedules the work. Each call to onActivity() cancels the pending
 * finish and schedules a new one. After shutdown(), nothing is pending and onActivity() schedules
 * nothing.
 */
package com.bradavia.android.zxing.decoding;

import android.app.Activity;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * Closes the scanner after five minutes without a scan, so that the camera does not run on.
 * Each onActivity() starts the five minutes again.
 */
public final class InactivityTimer {
	/**
	 * 5 * 60 = 300 seconds.
	 */
	private static final long INACTIVITY_DELAY_SECONDS = 5 * 60;

	private final Activity activity;
	private final ScheduledExecutorService executor =
			Executors.newSingleThreadScheduledExecutor(new DaemonThreadFactory());
	private ScheduledFuture<?> inactivityFuture;

	public InactivityTimer(Activity activity) {
		this.activity = activity;
		onActivity();
	}

	public void onActivity() {
		cancel();
		// Once shutdown() has run, schedule() would be rejected, so calls made afterwards leave
		// the timer idle.
		if (!executor.isShutdown()) {
			inactivityFuture = executor.schedule(new FinishTask(activity), INACTIVITY_DELAY_SECONDS,
					TimeUnit.SECONDS);
		}
	}

	public void shutdown() {
		cancel();
		executor.shutdownNow();
	}

	private void cancel() {
		if (inactivityFuture != null) {
			// The true argument also interrupts a finish that is already running.
			inactivityFuture.cancel(true);
			inactivityFuture = null;
		}
	}

	private static final class FinishTask implements Runnable {
		private final Activity activity;

		FinishTask(Activity activity) {
			this.activity = activity;
		}

		@Override
		public void run() {
			activity.finish();
		}
	}

	private static final class DaemonThreadFactory implements ThreadFactory {
		@Override
		public Thread newThread(Runnable runnable) {
			Thread thread = new Thread(runnable);
			// As a daemon thread, a pending timer does not keep the process from exiting.
			thread.setDaemon(true);
			return thread;
		}
	}
}
