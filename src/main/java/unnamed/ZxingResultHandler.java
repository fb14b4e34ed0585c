/*
 * Receives ScanImageTask's messages on the Looper of the thread that built this handler. Every
 * message first dismisses the activity's progress dialog. Code 300 then hands the text to
 * handleResultText, 303 shows it as a long toast, and other codes stop after the dismiss.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.bradavia.android.activity.ZxingActivity;

public class ZxingResultHandler extends Handler {

	final ZxingActivity activity;

	public ZxingResultHandler(ZxingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		ZxingActivity.getProgressDialog(activity).dismiss();
		switch (msg.what) {
		case 300:
			ZxingActivity.handleResultText(activity, (String) msg.obj);
			break;
		case 303:
			Toast.makeText(activity, (String) msg.obj, Toast.LENGTH_LONG).show();
			break;
		default:
			break;
		}
	}
}
