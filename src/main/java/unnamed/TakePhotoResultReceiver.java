/*
 * Passes take-photo results on to the launch window. onReceive drops null intents and other
 * actions, reads the integer result and file name from the extras, and hands both, plus the whole
 * extras bundle, to LaunchWindow.dispatchScreenShotResult.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.renrelix.android.fw2.utils.Helper;

import master.com.tmiao.android.gamemaster.constant.MasterConstant$Action;
import master.com.tmiao.android.gamemaster.ui.window.LaunchWindow;

/**
 * 接收拍照功能的结果
 */
public class TakePhotoResultReceiver extends BroadcastReceiver {

    public TakePhotoResultReceiver(LaunchWindow launchWindow) {
        this.window=launchWindow;
    }

    /**
     * Set by the constructor above, even though it is declared after it.
     */
    final LaunchWindow window;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Helper.isNull(intent)) {
            if (MasterConstant$Action.TAKE_PHOTO_RESULT.equals(intent
                    .getAction())) {
                Bundle extras = intent.getExtras();
                // getInt yields 0 when the result key is missing.
                int shotResult = extras
                        .getInt("TAKE_PHOTO_RESULT");
                String filePath = extras.getString("TAKESCREEN_FILENAME");
                LaunchWindow.dispatchScreenShotResult(window, shotResult, filePath, extras);
            }
        }

    }

}
