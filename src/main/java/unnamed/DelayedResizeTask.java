/*
 * Runnable that, when run, sends an empty message through the plugin window's resize handler,
 * reaching that window through the listener it was built with.
 */
package unnamed;

class DelayedResizeTask implements Runnable {
    final PluginPageChangeListener listener;

    DelayedResizeTask(PluginPageChangeListener pluginPageChangeListener) {
        this.listener = pluginPageChangeListener;
    }

    @Override
    public void run() {
        // 窗口大小变化
        listener.window.resizeHandler.obtainMessage().sendToTarget();
    }
}
