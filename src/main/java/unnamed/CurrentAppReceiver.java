/*
 * Forwards changes of the foreground application to a floating window. onReceive drops a null
 * intent and any action other than CHANGED_CURRENT_APPLICATION, reads the package and activity
 * names from the extras, and passes them to the window supplied at construction.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.renrelix.android.fw2.utils.Helper;

import master.com.tmiao.android.gamemaster.constant.MasterConstant$Action;
import master.com.tmiao.android.gamemaster.ui.window.BaseStandOutWindow;

/**
 * @ClassName: CurrentAppReceiver
 */
public class CurrentAppReceiver extends BroadcastReceiver {

    final BaseStandOutWindow window;

    public CurrentAppReceiver(BaseStandOutWindow launchWindow) {
        this.window=launchWindow;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Helper.isNull(intent)) {
            if (MasterConstant$Action.CHANGED_CURRENT_APPLICATION.equals(intent.getAction())) {
                // A missing extra comes back as null from getStringExtra and is passed on
                // unchanged.
                String activityName = intent
                        .getStringExtra("CURRENT_ACTIVITY_NAME");
                String packageName = intent
                        .getStringExtra("CURRENT_PACKAGE_NAME");
                // Package name goes first and activity name second, the opposite of the order they
                // are read.
                window.onReceiveBroadcast(packageName,activityName);
            }
            // 仅处理广播动作为CHANGED_CURRENT_APPLICATION的界面
        }
    }
}
