package com.bradavia.android.zxing.decoding;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.bradavia.android.activity.ZxingActivity;
import com.bradavia.android.zxing.camera.CameraManager;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;

/**
 * Runs the live scan of ZxingActivity: it starts the preview, has each preview frame decoded on
 * a thread of its own until a code is read, keeps the camera focusing, and hands the result to
 * ZxingActivity.handleDecode. One code is read per start.
 */
public final class CaptureActivityHandler extends Handler {
	static final int AUTO_FOCUS = 1;
	static final int DECODE = 2;
	static final int DECODE_SUCCEEDED = 3;
	static final int DECODE_FAILED = 4;
	static final int QUIT = 5;

	private enum State {
		PREVIEW, SUCCESS, DONE
	}

	private final ZxingActivity activity;
	private final DecodeThread decodeThread;
	private State state;

	/**
	 * @param decodeFormats the formats to read; null reads QR codes
	 * @param characterSet the text's character set; null lets the reader guess
	 */
	public CaptureActivityHandler(ZxingActivity activity, Vector<BarcodeFormat> decodeFormats,
			String characterSet) {
		super(Looper.getMainLooper());
		this.activity = activity;
		Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
		hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats != null && !decodeFormats.isEmpty()
				? EnumSet.copyOf(decodeFormats) : EnumSet.of(BarcodeFormat.QR_CODE));
		if (characterSet != null) {
			hints.put(DecodeHintType.CHARACTER_SET, characterSet);
		}
		decodeThread = new DecodeThread(this, hints);
		decodeThread.start();
		state = State.SUCCESS;
		CameraManager.get().startPreview();
		restartPreviewAndDecode();
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case AUTO_FOCUS:
			if (state == State.PREVIEW) {
				CameraManager.get().requestAutoFocus(this, AUTO_FOCUS);
			}
			break;
		case DECODE_SUCCEEDED:
			state = State.SUCCESS;
			activity.handleDecode((Result) message.obj);
			break;
		case DECODE_FAILED:
			// Nothing read in that frame: try the next one.
			state = State.PREVIEW;
			CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), DECODE);
			break;
		default:
			break;
		}
	}

	/** Stops the preview and the decode thread, and waits for the thread to end. */
	public void quitSynchronously() {
		state = State.DONE;
		CameraManager.get().stopPreview();
		Message.obtain(decodeThread.getHandler(), QUIT).sendToTarget();
		try {
			decodeThread.join();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		removeMessages(DECODE_SUCCEEDED);
		removeMessages(DECODE_FAILED);
	}

	private void restartPreviewAndDecode() {
		if (state == State.SUCCESS) {
			state = State.PREVIEW;
			CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), DECODE);
			CameraManager.get().requestAutoFocus(this, AUTO_FOCUS);
			activity.drawViewfinder();
		}
	}

	/** The thread that decodes preview frames; its handler gets DECODE and QUIT. */
	private static final class DecodeThread extends Thread {
		private final CaptureActivityHandler resultHandler;
		private final Map<DecodeHintType, Object> hints;
		private final CountDownLatch handlerReady = new CountDownLatch(1);
		private Handler handler;

		DecodeThread(CaptureActivityHandler resultHandler, Map<DecodeHintType, Object> hints) {
			this.resultHandler = resultHandler;
			this.hints = hints;
		}

		Handler getHandler() {
			try {
				handlerReady.await();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			return handler;
		}

		@Override
		public void run() {
			Looper.prepare();
			handler = new DecodeHandler(resultHandler, hints);
			handlerReady.countDown();
			Looper.loop();
		}
	}

	private static final class DecodeHandler extends Handler {
		private final CaptureActivityHandler resultHandler;
		private final MultiFormatReader reader = new MultiFormatReader();

		DecodeHandler(CaptureActivityHandler resultHandler, Map<DecodeHintType, Object> hints) {
			super(Looper.myLooper());
			this.resultHandler = resultHandler;
			reader.setHints(hints);
		}

		@Override
		public void handleMessage(Message message) {
			switch (message.what) {
			case DECODE:
				decode((byte[]) message.obj, message.arg1, message.arg2);
				break;
			case QUIT:
				Looper.myLooper().quit();
				break;
			default:
				break;
			}
		}

		/** Decodes one landscape preview frame, turned upright as the screen shows it. */
		private void decode(byte[] data, int width, int height) {
			byte[] rotated = new byte[width * height];
			for (int y = 0; y < height; y++) {
				for (int x = 0; x < width; x++) {
					rotated[x * height + height - y - 1] = data[x + y * width];
				}
			}
			Result result = null;
			try {
				BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(
						CameraManager.get().buildLuminanceSource(rotated, height, width)));
				result = reader.decodeWithState(bitmap);
			} catch (ReaderException e) {
				// No code in this frame.
			} finally {
				reader.reset();
			}
			if (result != null) {
				Message.obtain(resultHandler, DECODE_SUCCEEDED, result).sendToTarget();
			} else {
				Message.obtain(resultHandler, DECODE_FAILED).sendToTarget();
			}
		}
	}
}
