package master.com.tmiao.android.gamemaster.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import master.com.tmiao.android.gamemaster.constant.MasterConstant$Action;
import master.com.tmiao.android.gamemaster.helper.ScreenShotHelper;

/**
 * Takes one screenshot per start, off the main thread, and broadcasts the result
 * (TAKE_PHOTO_RESULT) to the launcher: TAKE_PHOTO_RESULT 0 and the file, or 1 and the reason.
 */
public class TakeScreenShotService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, final int startId) {
		final String savePath = ScreenShotHelper.getScreenShotSavePath() + System.currentTimeMillis() + ".png";
		final TakeScreenShotService$ResultListener listener = new TakeScreenShotService$ResultListener() {
			@Override
			public void resultSuccess(int destLevel) {
				sendResult(0, savePath, null);
				stopSelf(startId);
			}

			@Override
			public void resultFail(String message) {
				sendResult(1, savePath, message);
				stopSelf(startId);
			}

			@Override
			public void resultOutPut(String data) {
			}
		};
		new Thread(new Runnable() {
			@Override
			public void run() {
				ScreenShotHelper.takeScreenShotWithRoot(savePath, listener);
			}
		}).start();
		return START_NOT_STICKY;
	}

	private void sendResult(int result, String fileName, String reason) {
		Intent intent = new Intent(MasterConstant$Action.TAKE_PHOTO_RESULT);
		intent.setPackage(getPackageName());
		intent.putExtra("TAKE_PHOTO_RESULT", result);
		intent.putExtra("TAKESCREEN_FILENAME", fileName);
		intent.putExtra("reason", reason);
		sendBroadcast(intent);
	}
}
