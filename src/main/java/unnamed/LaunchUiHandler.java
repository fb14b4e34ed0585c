/*
 * Applies launch-window UI changes by message code, on the looper of the thread that creates it.
 * Every message is ignored while window 1000 cannot be fetched. Code 0 sets the logo on both the
 * enter image and its progress image. Code 1 hides the progress image, 2 runs the window's hand
 * translation, 3 swaps the enter image for a half-window drawable, and 4 shows the progress image
 * again. Other codes do nothing.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.renrelix.android.fw2.utils.Helper;
import com.daldeno.android.gamemaster.sdk.R$drawable;
import com.daldeno.android.gamemaster.sdk.R$id;

import master.com.tmiao.android.gamemaster.ui.window.LaunchWindow;

/**
 * @ClassName: LaunchUiHandler
 * @Description: 启动窗口操作
 */
public class LaunchUiHandler extends Handler {
    final LaunchWindow window;

    public LaunchUiHandler(LaunchWindow object) {
        super();
        this.window=object;
    }
    @Override
    public void handleMessage(Message msg) {
        if(!Helper.isNull(window.getWindow(1000))){
            // The full logo is chosen only when logoResName is exactly master_ic_window_logo; any
            // other name, null included, selects the small logo.
            boolean istrue="master_ic_window_logo".equals(window.logoResName);
            switch (msg.what) {
            case 0:
                // 制作logo显示
                window.getWindow(1000)
                        .findViewById(R$id.imv_window_launch_enter)
                        .setBackgroundResource(istrue?R$drawable.master_ic_window_logo:R$drawable.master_ic_window_logo_small);
                window.getWindow(1000)
                        .findViewById(R$id.progress_imv_window_launch_enter)
                        .setBackgroundResource(istrue?R$drawable.master_ic_window_logo:R$drawable.master_ic_window_logo_small);
                break;
            case 1:
                window.getWindow(1000)
                        .findViewById(R$id.progress_imv_window_launch_enter)
                        .setVisibility(View.GONE);
                break;
            case 2:
                window.handTranslate();
                break;
            case 3:
                // 闪电图标隐藏
                if(window.onLeftEdge){
                    window.getWindow(1000)
                    .findViewById(R$id.imv_window_launch_enter)
                    .setBackgroundResource(R$drawable.master_half_launch_window);
                }else{
                        window.getWindow(1000)
                                .findViewById(R$id.imv_window_launch_enter)
                                .setBackgroundResource(R$drawable.master_half_right_launch_window);
                    }      
                break;
            case 4:
                window.getWindow(1000)
                        .findViewById(R$id.progress_imv_window_launch_enter)
                        .setVisibility(View.VISIBLE);
                break;
        }
        }
    }
    
    
}
