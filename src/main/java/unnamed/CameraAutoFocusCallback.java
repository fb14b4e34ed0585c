/*
 * Passes a single camera auto-focus result to a Handler as a delayed message that carries the
 * success flag.
 */
package unnamed;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

public final class CameraAutoFocusCallback implements Camera.AutoFocusCallback {

	  private static final String TAG = CameraAutoFocusCallback.class.getSimpleName();

	  private static final long FOCUS_DELAY_MS = 1500L;

	  private Handler handler;
	  private int messageId;

	  public void setHandler(Handler handler, int messageId) {
	    this.handler = handler;
	    this.messageId = messageId;
	  }

	  @Override
	  public void onAutoFocus(boolean success, Camera camera) {
	    if (handler != null) {
	      // The message's what is messageId and its obj is the boxed success flag.
	      Message message = handler.obtainMessage(messageId, success);
	      handler.sendMessageDelayed(message, FOCUS_DELAY_MS);
	      // The handler is cleared after one delivery, so setHandler must be called again before
	      // each auto-focus request. Later callbacks only log.
	      handler = null;
	    } else {
	      Log.d(TAG, "Got auto-focus callback, but no handler for it");
	    }
	  }

}
