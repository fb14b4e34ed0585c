package master.com.tmiao.android.gamemaster.ui.window;

import android.graphics.Color;
import android.os.Environment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrelix.android.fw2.utils.Helper;

import java.io.File;
import java.io.IOException;

import master.com.tmiao.android.gamemaster.helper.MasterHelper;

import wei.mark.standout.constants.StandOutFlags;
import wei.mark.standout.ui.Window;

/**
 * The screen recorder's floating bar, window 1002 (opened from the launcher's record tools): it
 * records the screen with the system's screenrecord through su into GameMaster/Video, and closes.
 * Without root the launcher shows its no-root hint (request 120002).
 */
public class ScreenRecordWindow extends BaseStandOutWindow {

	private Process recorder;
	private TextView recordText;

	@Override
	public void createAndAttachView(final int id, FrameLayout frame) {
		LinearLayout bar = new LinearLayout(this);
		bar.setBackgroundColor(Color.argb(0xcc, 0x22, 0x22, 0x22));
		recordText = createButton(bar, "开始录屏");
		recordText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (Helper.isNull(recorder)) {
					startRecording(id);
				} else {
					stopRecording();
				}
			}
		});
		createButton(bar, "关闭").setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				close(id);
			}
		});
		frame.addView(bar);
	}

	private TextView createButton(LinearLayout bar, String text) {
		TextView button = new TextView(this);
		button.setText(text);
		button.setTextColor(Color.WHITE);
		button.setPadding(24, 16, 24, 16);
		bar.addView(button);
		return button;
	}

	private void startRecording(int id) {
		if (!MasterHelper.isRooted()) {
			sendData(id, LaunchWindow.class, 1000, 120002, null);
			return;
		}
		File folder = new File(Environment.getExternalStorageDirectory(), "GameMaster" + File.separator + "Video");
		folder.mkdirs();
		File video = new File(folder, System.currentTimeMillis() + ".mp4");
		try {
			recorder = Runtime.getRuntime().exec(new String[] { "su", "-c", "screenrecord " + video.getPath() });
			recordText.setText("停止录屏");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private void stopRecording() {
		if (Helper.isNotNull(recorder)) {
			try {
				Runtime.getRuntime().exec(new String[] { "su", "-c", "pkill -INT screenrecord" }).waitFor();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			recorder.destroy();
			recorder = null;
		}
		recordText.setText("开始录屏");
	}

	@Override
	public StandOutLayoutParams getParams(int id, Window window) {
		return new StandOutLayoutParams(id, StandOutLayoutParams.WRAP_CONTENT, StandOutLayoutParams.WRAP_CONTENT, 0, 0);
	}

	@Override
	public int getFlags(int id) {
		return super.getFlags(id) | StandOutFlags.FLAG_BODY_MOVE_ENABLE;
	}

	@Override
	public void onReceiveBroadcast(String action, String message) {
	}

	@Override
	public void onDestroy() {
		if (Helper.isNotNull(recorder)) {
			stopRecording();
		}
		super.onDestroy();
	}
}
