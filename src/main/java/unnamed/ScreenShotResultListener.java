/*
 * Receives screenshot results for a ScreenShotTask, and only failures produce output.
 * resultSuccess and resultOutPut do nothing, while resultFail shows a toast on the task's window.
 */
package unnamed;

import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.ResourceHelper;
import com.daldeno.android.gamemaster.sdk.R$string;

import master.com.tmiao.android.gamemaster.helper.MasterToastHelper;
import master.com.tmiao.android.gamemaster.service.TakeScreenShotService$ResultListener;

class ScreenShotResultListener implements TakeScreenShotService$ResultListener {

    final ScreenShotTask task;

    ScreenShotResultListener(ScreenShotTask screenShotTask) {
        this.task = screenShotTask;
    }

    @Override
    public void resultSuccess(int destLevel) {
    }

    @Override
    public void resultFail(String message) {
        // Reassigning the parameter lets one toast call serve both a supplied message and the
        // default one.
        if (Helper.isEmpty(message)) {
            // 显示缺省提示
            message = ResourceHelper.getString(R$string.master_hint_screenshot_fail);
        }
        MasterToastHelper.showToastAtWindow(task.window, message);
    }

    @Override
    public void resultOutPut(String data) {

    }
}
