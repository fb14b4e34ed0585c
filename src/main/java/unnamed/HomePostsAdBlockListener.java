/*
 * On click, logs a block-ad event, calls ProjectHelper.recordTime with 1, shows a toast, and then
 * starts a refresh of the adapter's list view.
 */
package unnamed;

import android.view.View;

import com.bradavia.android.adapter.HomePostsAdapter;
import com.bradavia.android.helper.ProjectHelper;
import com.renrelix.android.fw2.utils.ToastHelper;

public class HomePostsAdBlockListener implements android.view.View.OnClickListener
{
    final HomePostsAdapter adapter;

    public HomePostsAdBlockListener(final HomePostsAdapter _adapter)
    {
        this.adapter = _adapter;
    }

    @Override
    public void onClick(View arg0)
    {
        ProjectHelper.sendUMengEvent(HomePostsAdapter.getContext(adapter),
                                     "001",
                                     "首页屏蔽广告");

        // This value differs from the 3 passed by JinghuaAdBlockListener, so each list passes its
        // own value.
        ProjectHelper.recordTime(1);

        ToastHelper.showToast("已无视广告48小时");

        // 刷新加载
        adapter.listView.setRefreshing();
    }

}
