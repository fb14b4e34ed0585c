/*
 * Handles taps in the screen-recording popup menu. onClick dismisses the popup kept in the tapped
 * view's tag and then acts on the view id. It either shows the recording window under id 1002 or
 * sends code 130002 or 130003 from window 1000 to the plugins window with id 1001. Ids matching
 * none of the three items only dismiss the popup, and unlike the screenshot menu, no sensor
 * listener is unregistered.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

import com.renrelix.android.fw2.utils.Helper;
import com.daldeno.android.gamemaster.sdk.R$id;

import master.com.tmiao.android.gamemaster.ui.window.LaunchWindow;
import master.com.tmiao.android.gamemaster.ui.window.PluginsWindow;
import master.com.tmiao.android.gamemaster.ui.window.ScreenRecordWindow;

import wei.mark.standout.StandOutWindow;

/**
 * @ClassName: ScreenRecordMenuListener
 * @Description: 悬浮菜单的监听
 */
public class ScreenRecordMenuListener implements View.OnClickListener {

    final LaunchWindow window;

    public ScreenRecordMenuListener(LaunchWindow object) {
        this.window=object;
    }

    @Override
    public void onClick(View v) {
        int itemId =v.getId();
        PopupWindow mp=(PopupWindow) v.getTag();
        if(Helper.isNotNull(mp)){
            mp.dismiss();
        }
        if(itemId==R$id.imv_record_ready){
            // 打开录像
            StandOutWindow.show(window.getApplicationContext(), ScreenRecordWindow.class,
                    1002);
        }else if(itemId==R$id.imv_record_myvideo){
            // 我的视频
            window.sendData(1000, PluginsWindow.class,
                    1001,130002,null);
        }else if(itemId==R$id.imv_record_setting){
            // 设置
            window.sendData(1000, PluginsWindow.class,
                    1001,130003,null);
        }
    }

}
