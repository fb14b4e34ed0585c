/*
 * Click handler that opens an app by its package name, using the context that
 * RankListAdapter.getContext returns for the adapter given at construction; each click makes one
 * launch call.
 */
package unnamed;

import android.view.View;

import com.bradavia.android.adapter.RankListAdapter;
import com.bradavia.android.helper.ProjectHelper;

public class AppLaunchOnClickListener implements View.OnClickListener {

    final RankListAdapter adapter;

    /**
     * Set once in the constructor; a different package needs a new listener instance.
     */
    final String packageName;

    public AppLaunchOnClickListener(RankListAdapter a, String name) {
        adapter = a;
        packageName = name;
    }

    /*
     * (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        ProjectHelper.launchApp(RankListAdapter.getContext(adapter), packageName);
    }
}
