/*
 * Handler bound to the creating thread's looper that resizes the plugin window on every message,
 * whatever its code or contents.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import master.com.tmiao.android.gamemaster.ui.window.PluginsWindow;

public class PluginResizeHandler extends Handler{

    final PluginsWindow window;
    
    public PluginResizeHandler(PluginsWindow pluginsWindow) {
        super();
        this.window=pluginsWindow;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        window.resizeWindow();
    }

}
