package master.com.tmiao.android.gamemaster.service;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.renrelix.android.fw2.utils.Helper;

import java.io.File;
import java.io.IOException;

import master.com.tmiao.android.gamemaster.helper.MasterHelper;
import master.com.tmiao.android.gamemaster.ui.window.LaunchWindow;

import wei.mark.standout.StandOutWindow;

/**
 * Records the touch input (the system's getevent through su) while the launcher is in inject
 * mode: ACTION_START begins, ACTION_STOP ends and tells the launcher (request 10002). Without root
 * the launcher is told so (120002) and leaves inject mode (10003).
 */
public class InjectEventsService extends Service {

	private Process recorder;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		String action = Helper.isNull(intent) ? null : intent.getAction();
		if ("ACTION_START".equals(action)) {
			if (!MasterHelper.isRooted() || !startRecording()) {
				tellLauncher(120002, null);
				tellLauncher(10003, null);
				stopSelf();
			}
		} else if ("ACTION_STOP".equals(action)) {
			stopRecording();
			Bundle data = new Bundle();
			data.putString("type", "TYPE_RECORD");
			tellLauncher(10002, data);
			stopSelf();
		}
		return START_NOT_STICKY;
	}

	private boolean startRecording() {
		File record = new File(getFilesDir(), "inject_events.txt");
		try {
			recorder = Runtime.getRuntime().exec(new String[] { "su", "-c", "getevent -t > " + record.getPath() });
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}

	private void stopRecording() {
		if (Helper.isNotNull(recorder)) {
			recorder.destroy();
			recorder = null;
		}
	}

	private void tellLauncher(int requestCode, Bundle data) {
		StandOutWindow.sendData(this, LaunchWindow.class, 1000, requestCode, data, LaunchWindow.class, 1000);
	}

	@Override
	public void onDestroy() {
		stopRecording();
		super.onDestroy();
	}
}
