package com.bradavia.android.zxing.camera;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;
import java.util.List;

/**
 * The scanner's camera: opens it onto the preview surface, runs the preview, hands single
 * preview frames and auto-focus results to a handler, and knows the framing rectangle (the
 * square on screen where a code is read).
 */
@SuppressWarnings("deprecation")
public final class CameraManager {
	/** Delay before focusing again, in milliseconds. */
	private static final long AUTO_FOCUS_INTERVAL_MS = 1500L;

	private static CameraManager cameraManager;

	private final Context context;
	private Camera camera;
	private boolean previewing;
	/** Screen size in portrait, as the activity is shown. */
	private Point screenResolution;
	/** Preview frame size as the camera delivers it (landscape). */
	private Point cameraResolution;
	private Rect framingRect;

	private CameraManager(Context context) {
		this.context = context;
	}

	public static void init(Context context) {
		if (cameraManager == null) {
			cameraManager = new CameraManager(context);
		}
	}

	public static CameraManager get() {
		return cameraManager;
	}

	public void openDriver(SurfaceHolder holder) throws IOException {
		if (camera == null) {
			camera = Camera.open();
			if (camera == null) {
				throw new IOException("No camera");
			}
			camera.setPreviewDisplay(holder);
			configure();
		}
	}

	/** Picks the preview size closest to the screen's and turns the preview upright. */
	private void configure() {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		screenResolution = new Point(metrics.widthPixels, metrics.heightPixels);
		Camera.Parameters parameters = camera.getParameters();
		int longSide = Math.max(screenResolution.x, screenResolution.y);
		int shortSide = Math.min(screenResolution.x, screenResolution.y);
		Camera.Size best = parameters.getPreviewSize();
		List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
		if (sizes != null) {
			long bestDiff = Long.MAX_VALUE;
			for (Camera.Size size : sizes) {
				long diff = Math.abs(size.width - longSide) + Math.abs(size.height - shortSide);
				if (diff < bestDiff) {
					bestDiff = diff;
					best = size;
				}
			}
		}
		cameraResolution = new Point(best.width, best.height);
		parameters.setPreviewSize(best.width, best.height);
		camera.setParameters(parameters);
		camera.setDisplayOrientation(90);
	}

	public void closeDriver() {
		if (camera != null) {
			camera.release();
			camera = null;
			previewing = false;
		}
	}

	public void startPreview() {
		if (camera != null && !previewing) {
			camera.startPreview();
			previewing = true;
		}
	}

	public void stopPreview() {
		if (camera != null && previewing) {
			camera.setOneShotPreviewCallback(null);
			camera.stopPreview();
			previewing = false;
		}
	}

	/**
	 * The next preview frame goes to handler as message what, with the frame's width in arg1,
	 * its height in arg2 and its bytes in obj.
	 */
	public void requestPreviewFrame(Handler handler, int what) {
		if (camera != null && previewing) {
			camera.setOneShotPreviewCallback(new FrameCallback(handler, what, cameraResolution));
		}
	}

	/** Focuses once; the handler gets message what a little after focusing ends. */
	public void requestAutoFocus(Handler handler, int what) {
		if (camera != null && previewing) {
			try {
				camera.autoFocus(new FocusCallback(handler, what));
			} catch (RuntimeException e) {
				// A camera without auto focus: the preview goes on unfocused.
			}
		}
	}

	/** The square on screen where codes are read, centred, five eighths of the narrow side. */
	public Rect getFramingRect() {
		if (framingRect == null) {
			DisplayMetrics metrics = context.getResources().getDisplayMetrics();
			int side = Math.min(metrics.widthPixels, metrics.heightPixels) * 5 / 8;
			int left = (metrics.widthPixels - side) / 2;
			int top = (metrics.heightPixels - side) / 2;
			framingRect = new Rect(left, top, left + side, top + side);
		}
		return framingRect;
	}

	/**
	 * The luminance inside the framing rectangle of a preview frame that has been turned upright
	 * (width and height are those of the turned frame).
	 */
	public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
		Rect frame = getFramingRect();
		Point screen = screenResolution != null ? screenResolution : new Point(width, height);
		int left = frame.left * width / screen.x;
		int right = Math.min(width, frame.right * width / screen.x);
		int top = frame.top * height / screen.y;
		int bottom = Math.min(height, frame.bottom * height / screen.y);
		return new PlanarYUVLuminanceSource(data, width, height, left, top, right - left, bottom - top, false);
	}

	private static final class FrameCallback implements Camera.PreviewCallback {
		private final Handler handler;
		private final int what;
		private final Point resolution;

		FrameCallback(Handler handler, int what, Point resolution) {
			this.handler = handler;
			this.what = what;
			this.resolution = resolution;
		}

		@Override
		public void onPreviewFrame(byte[] data, Camera camera) {
			handler.obtainMessage(what, resolution.x, resolution.y, data).sendToTarget();
		}
	}

	private static final class FocusCallback implements Camera.AutoFocusCallback {
		private final Handler handler;
		private final int what;

		FocusCallback(Handler handler, int what) {
			this.handler = handler;
			this.what = what;
		}

		@Override
		public void onAutoFocus(boolean success, Camera camera) {
			handler.sendMessageDelayed(handler.obtainMessage(what, Boolean.valueOf(success)),
					AUTO_FOCUS_INTERVAL_MS);
		}
	}
}
