/*
 * Triggers the binder's global reload listener only when the clicked view is tagged "GlobalView",
 * the binder's error view is showing and a reload listener is set. Every other click does nothing.
 */
package unnamed;

import android.view.View;

import com.renrelix.android.fw2.utils.GlobalLoadingHelper.GlobalLoadingBinder;

public class GlobalLoadingReloadClickListener implements View.OnClickListener {

    final GlobalLoadingBinder binder;

    public GlobalLoadingReloadClickListener(GlobalLoadingBinder binder) {
        this.binder = binder;
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        if ("GlobalView".equals(tag) && binder.getGlobalErrorView().isShown() && GlobalLoadingBinder.getGlobalReloadListener(binder) != null) {
            GlobalLoadingBinder.getGlobalReloadListener(binder).onGlobalReload();
        }
    }
}
