package com.bradavia.android.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.bradavia.android.R;
import com.bradavia.android.helper.ProjectHelper;
import com.bradavia.android.helper.UriHelper;
import com.bradavia.android.zxing.camera.CameraManager;
import com.bradavia.android.zxing.decoding.CaptureActivityHandler;
import com.bradavia.android.zxing.decoding.InactivityTimer;
import com.bradavia.android.zxing.image.RGBLuminanceSource;
import com.bradavia.android.zxing.view.ViewfinderView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.renrelix.android.fw2.utils.ToastHelper;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import unnamed.LoopPlaybackListener;
import unnamed.ScanImageTask;
import unnamed.ZxingResultHandler;

/**
 * @描述：二维码扫描
 */
public class ZxingActivity extends Activity implements SurfaceHolder.Callback, View.OnClickListener {
	/**
	 * Each successful decode vibrates for 200 ms while shouldVibrate is set.
	 */
	private static final long VIBRATE_DURATION_MS = 200L;
	/**
	 * Applied to both the left and right channels in setVolume.
	 */
	private static final float BEEP_VOLUME = 0.1f;
	/* 扫描目标尺寸 */
	private static final int SCAN_TARGET_WIDTH = 303;
	private static final int SCAN_TARGET_HEIGHT = 300;
	/* 选择系统图片并绘制二维码的请求Code */
	private static final int REQUEST_CODE_PICK_IMAGE = 100;

	/**
	 * Null while paused, and created at most once per camera open in initCamera.
	 */
	private CaptureActivityHandler captureHandler;
	/**
	 * Records whether the preview surface exists, so onResume can open the camera at once or wait
	 * for surfaceCreated.
	 */
	private boolean hasSurface;
	private Vector<BarcodeFormat> decodeFormats;
	private String characterSet;
	private InactivityTimer inactivityTimer;
	private MediaPlayer mediaPlayer;
	private boolean playBeep;
	private boolean shouldVibrate;
	private ViewfinderView viewfinderView;
	private ProgressDialog progressDialog;

	/* 二维码图片选择到的本地地址 */
	private String imagePath;
	/* 扫描的二维码图片 */
	private Bitmap scanBitmap;
	/**
	 * This handler is separate from captureHandler. getDecodeHandler returns this one, while
	 * getHandler returns captureHandler.
	 */
	private Handler handler = new ZxingResultHandler(this);
	private final MediaPlayer.OnCompletionListener beepCompletionListener = new LoopPlaybackListener(this);

	public static ProgressDialog getProgressDialog(ZxingActivity zxingActivity){
		return zxingActivity.progressDialog;
	}
	
	public static void handleResultText(ZxingActivity zxingActivity, String resultText){
		zxingActivity.handleResultText(resultText);
	}
	
	public static String getImagePath(ZxingActivity zxingActivity){
		return zxingActivity.imagePath;
	}
	
	public static Handler getDecodeHandler(ZxingActivity zxingActivity){
		return zxingActivity.handler;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zxing);
		/* 初始化控件 */
		CameraManager.init(getApplication());
		viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
		ImageButton btnCancel = (ImageButton) findViewById(R.id.btn_zxing_cancel);
		btnCancel.setOnClickListener(this);
		/* 绘制二维码 */
		TextView tvPickImage = (TextView) findViewById(R.id.tv_zxing_pick_image);
		tvPickImage.setOnClickListener(this);

		hasSurface = false;
		inactivityTimer = new InactivityTimer(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_zxing_cancel:
			finish();
			break;
		case R.id.tv_zxing_pick_image:
			// Lets the user choose any image provider, and the result returns through
			// REQUEST_CODE_PICK_IMAGE.
			Intent innerIntent = new Intent(Intent.ACTION_GET_CONTENT); // "android.intent.action.GET_CONTENT"
			innerIntent.setType("image/*");
			String chooseImage = "选择二维码图片";
			Intent wrapperIntent = Intent.createChooser(innerIntent,
					chooseImage);
			startActivityForResult(wrapperIntent, REQUEST_CODE_PICK_IMAGE);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case REQUEST_CODE_PICK_IMAGE:
			// On cancel nothing happens and imagePath keeps its earlier value.
			if (resultCode == RESULT_OK) {
				imagePath = UriHelper.getImageAbsolutePath(this, data.getData());
				/* 开始扫描 */
				progressDialog = new ProgressDialog(this);
				progressDialog.setMessage("正在扫描...");
				// The dialog cannot be dismissed by the user, so the scan path must close it
				// through getProgressDialog.
				progressDialog.setCancelable(false);
				progressDialog.show();

				// Decoding runs off the main thread so the UI stays responsive while the dialog
				// shows.
				new Thread(new ScanImageTask(this)).start();
			}
			break;
		}
	}

	/**
	 * @描述：对图片进行扫描
	 * @param qrCodePath
	 */
	public Result scanningImage(String qrCodePath) {
		// Returns null for an empty path, an unreadable image or an image with no decodable QR
		// code. Decode exceptions are only printed.
		if (TextUtils.isEmpty(qrCodePath)) {
			return null;
		}
		/* 二维码样式 */
		Hashtable<DecodeHintType, String> hints = new Hashtable<DecodeHintType, String>();
		hints.put(DecodeHintType.CHARACTER_SET, "UTF8"); //$NON-NLS-1$

		/* 获取到待扫描的二维码图片 */
		BitmapFactory.Options options = new BitmapFactory.Options();
		// This first pass reads only the bounds: decodeFile returns no pixels but fills outHeight.
		options.inJustDecodeBounds = true;
		scanBitmap = BitmapFactory.decodeFile(qrCodePath, options);
		options.inJustDecodeBounds = false; // 获取新的大小
		// The sample size scales the image to about 200 px tall. A 1000 px image gives 5 and is
		// decoded at about 1/5 size, though BitmapFactory may round this down to a power of two. A
		// 150 px image gives 0, which is clamped to 1.
		int sampleSize = (int) (options.outHeight / 200.0F);
		options.inSampleSize = (sampleSize <= 0) ? 1 : sampleSize;
		scanBitmap = BitmapFactory.decodeFile(qrCodePath, options);
		if (scanBitmap == null) {
			return null;
		}

		// Pixels are turned into luminance, binarised by HybridBinarizer and read by QRCodeReader,
		// so only QR codes are recognised here.
		RGBLuminanceSource source = new RGBLuminanceSource(scanBitmap);
		BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
		QRCodeReader reader = new QRCodeReader();
		try {
			return reader.decode(bitmap, hints);
		} catch (NotFoundException e) {
			e.printStackTrace();
		} catch (ChecksumException e) {
			e.printStackTrace();
		} catch (FormatException e) {
			e.printStackTrace();
		}

		return null;
	}

	@Override
	protected void onResume() {
		super.onResume();
		/* 初始化相机预览 */
		SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
		SurfaceHolder surfaceHolder = surfaceView.getHolder();
		// Before API 11, preview surfaces need the push-buffers type set.
		if (Build.VERSION.SDK_INT < 11) {
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}
		// A surface that survived the pause is used right away. Otherwise surfaceCreated opens the
		// camera once the surface appears.
		if (hasSurface) {
			initCamera(surfaceHolder);
		} else {
			surfaceHolder.addCallback(this);
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}
		/* 默认为空 */
		decodeFormats = null;
		characterSet = null;

		playBeep = true;
		AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
		// The beep plays only in normal ringer mode, so silent and vibrate modes suppress it.
		if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
			playBeep = false;
		}
		// Prepares the player once, and later resumes reuse it until onDestroy releases it.
		playBeepSound();
		shouldVibrate = true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (captureHandler != null) {
			// The capture handler is stopped before closeDriver, so the decode loop is not left
			// running on a closed camera.
			captureHandler.quitSynchronously();
			captureHandler = null;
		}
		CameraManager.get().closeDriver();
	}

	@Override
	protected void onDestroy() {
		inactivityTimer.shutdown();
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();
	}

	/**
	 * @描述：显示结果
	 * @param result
	 */
	public void handleDecode(Result result) {
		// Resets the inactivity timer, gives feedback and then routes the decoded text.
		inactivityTimer.onActivity();
		playBeepAndVibrate();
		handleResultText(result.getText());
	}

	/**
	 * @描述：处理文本内容
	 * @param text
	 */
	private void handleResultText(String text) {
		if (TextUtils.isEmpty(text)) {
			ToastHelper.showToast(R.string.zxing_result_empty);
		} else {
			if (text.startsWith("http://")
					|| text.startsWith("https://")) {
				/* 以http或https开头，用浏览器打开 */
				ProjectHelper.openUrlWithIntent(this, text);
			} else {
				ToastHelper.showToast(R.string.zxing_result_unkown);
			}
		}
	}

	/**
	 * If opening the camera fails, the method returns without creating captureHandler, so no live
	 * decoding happens.
	 */
	private void initCamera(SurfaceHolder surfaceHolder) {
		try {
			CameraManager.get().openDriver(surfaceHolder);
		} catch (IOException ioe) {
			return;
		} catch (RuntimeException e) {
			return;
		}
		if (captureHandler == null) {
			captureHandler = new CaptureActivityHandler(this, decodeFormats,
					characterSet);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Guards against opening the camera twice when onResume has already done it.
		if (!hasSurface) {
			hasSurface = true;
			initCamera(holder);
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// The next onResume registers the callback again and waits for a new surface.
		hasSurface = false;
	}

	public ViewfinderView getViewfinderView() {
		return viewfinderView;
	}

	public Handler getHandler() {
		return captureHandler;
	}

	public void drawViewfinder() {
		viewfinderView.drawViewfinder();

	}

	private void playBeepSound() {
		if (playBeep && mediaPlayer == null) {
			// Makes the hardware volume keys adjust the music stream that the beep uses.
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setOnCompletionListener(beepCompletionListener);

			AssetFileDescriptor assetFd = getResources().openRawResourceFd(
					R.raw.beep);
			try {
				mediaPlayer.setDataSource(assetFd.getFileDescriptor(),
						assetFd.getStartOffset(), assetFd.getLength());
				// The descriptor can be closed once setDataSource has been given its range.
				assetFd.close();
				mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
				mediaPlayer.prepare();
			} catch (IOException e) {
				// A failed setup leaves mediaPlayer null, so playBeepAndVibrate skips the sound
				// but can still vibrate.
				mediaPlayer = null;
			}
		}
	}

	private void playBeepAndVibrate() {
		// Both the ringer check and a prepared player are needed for the beep.
		if (playBeep && mediaPlayer != null) {
			mediaPlayer.start();
		}
		if (shouldVibrate) {
			Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
			vibrator.vibrate(VIBRATE_DURATION_MS);
		}
	}
}
