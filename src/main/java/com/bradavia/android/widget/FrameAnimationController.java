package com.bradavia.android.widget;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs animation steps on the main thread, one frame (about 16 ms) apart.
 */
public final class FrameAnimationController {
	/** Milliseconds between two frames (60 frames a second). */
	private static final int ANIMATION_FRAME_DURATION = 1000 / 60;

	private FrameAnimationController() {
	}

	/** Runs the step once, a frame from now. */
	public static void requestAnimationFrame(Runnable runnable) {
		new Handler(Looper.getMainLooper()).postDelayed(runnable, ANIMATION_FRAME_DURATION);
	}
}
