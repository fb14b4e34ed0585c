/*
 * Waits two seconds, decodes the activity's chosen image, and reports to the activity's decode
 * handler: message 300 carries the decoded text, and message 303 carries a failure string.
 */
package unnamed;

import android.os.Message;

import com.bradavia.android.R;
import com.bradavia.android.activity.ZxingActivity;
import com.google.zxing.Result;

public class ScanImageTask implements Runnable {

	final ZxingActivity activity;

	public ScanImageTask(ZxingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			// 2 * 1000 ms is two seconds and blocks whichever thread runs this task. An interrupt
			// only prints a trace, and the scan still runs.
			Thread.sleep(2 * 1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		Result rawResult = activity.scanningImage(ZxingActivity.getImagePath(activity));
		if (rawResult != null) {
			Message m = ZxingActivity.getDecodeHandler(activity).obtainMessage();
			m.what = 300;
			m.obj = rawResult.getText();
			ZxingActivity.getDecodeHandler(activity).sendMessage(m);
		} else {
			Message m = ZxingActivity.getDecodeHandler(activity).obtainMessage();
			m.what = 303;
			m.obj = activity.getString(R.string.v2_msg_scan_failed);
			ZxingActivity.getDecodeHandler(activity).sendMessage(m);
		}
	}

}
