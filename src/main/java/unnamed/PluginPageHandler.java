/*
 * Builds and opens plugin pages on request, on the looper passed in. handleMessage takes a class
 * name from msg.obj. When the window has a page factory and the name is non-empty, it creates that
 * page and switches to it; otherwise it shows an error toast on the window.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.renrelix.android.fw2.utils.Helper;

import master.com.tmiao.android.gamemaster.helper.MasterToastHelper;
import master.com.tmiao.android.gamemaster.ui.window.PluginsWindow;

/**
 * @ClassName: PluginPageHandler
 * @Description: 针对view来构建添加功能
 */

public class PluginPageHandler extends Handler{
    final PluginsWindow window;

    public PluginPageHandler(PluginsWindow pluginsWindow,Looper looper) {
        super(looper);
        this.window=pluginsWindow;
    }

    @Override
    public void handleMessage(Message msg) {
        // msg.obj must be a String or null; any other type fails this cast.
        String pluginClassName=(String) msg.obj;
        if((!Helper.isNull(PluginsWindow.getPageFactory(window)))&&(!Helper.isEmpty(pluginClassName))){
            View newPage=PluginsWindow.createPage(window,pluginClassName);
            window.switchToNextPage(newPage);
        }else{
            MasterToastHelper.showToastAtWindow(window, "内部错误，找不到页面");
        }
    }
}
