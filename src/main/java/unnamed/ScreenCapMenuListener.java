/*
 * Handles taps in the screenshot popup menu. onClick dismisses the popup stored in the tapped
 * view's tag and then acts on the view id. It either starts a screenshot task or sends code 130012
 * or 130013 to the plugins window. Finally it unregisters the shake listener from the window's
 * sensor manager.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

import com.renrelix.android.fw2.utils.Helper;
import com.daldeno.android.gamemaster.sdk.R$id;

import master.com.tmiao.android.gamemaster.ui.window.LaunchWindow;
import master.com.tmiao.android.gamemaster.ui.window.PluginsWindow;

/**
 * @ClassName: ScreenCapMenuListener
 * @Description: 悬浮菜单的监听
 */
public class ScreenCapMenuListener implements View.OnClickListener {

    final LaunchWindow window;

    public ScreenCapMenuListener(LaunchWindow object) {
        this.window=object;
    }

    @Override
    public void onClick(View v) {
        int itemId =v.getId();
        PopupWindow mp=(PopupWindow) v.getTag();
        // The tag may hold no popup; the tap is still handled.
        if(Helper.isNotNull(mp)){
            mp.dismiss();
        }
        if(itemId==R$id.imv_screencap_ready){
            // 截屏
            new ScreenShotTask(window).execute(new Void[0]); 
        }else if(itemId==R$id.imv_screencap_crop){
            // 打开编辑器
            window.sendData(1000, PluginsWindow.class,
                    1001,130012,null);
        }else if(itemId==R$id.imv_screencap_setting){
            // 设置
            window.sendData(1000, PluginsWindow.class,
                    1001,130013,null);
        }
        // This runs for every tap, including ids that match no item, so shake-to-capture stops
        // after any menu choice.
        if(LaunchWindow.getSensorManager(window)!=null){
            // 取消传感器监听
            LaunchWindow.getSensorManager(window)
            .unregisterListener(LaunchWindow.getShakeListener(window));
        }
    }

}
