/*
 * Click handler for a rank list entry. When CurrentUser's born() is true, it posts a subscribe
 * request for the product through the adapter. It then opens the entry's download URL if the
 * Helper checks pass, or shows a toast otherwise.
 */
package unnamed;

import android.view.View;

import com.bradavia.android.adapter.RankListAdapter;
import com.bradavia.android.data.CurrentUser;
import com.bradavia.android.entity.response.RankListDetailEntity;
import com.bradavia.android.helper.ProjectHelper;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.ToastHelper;

import java.util.HashMap;

public class RankSubscribeClickListener implements View.OnClickListener {

    final RankListAdapter adapter;

    /**
     * Its product id and download URL are both read at click time.
     */
    final RankListDetailEntity entity;

    public RankSubscribeClickListener(RankListAdapter a, RankListDetailEntity e) {
        adapter = a;
        entity = e;
    }

    /*
     * (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        // The subscribe request depends on born(); the URL step below runs in either case.
        if (CurrentUser.getInstance().born()) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("a", "Subscribe");
            params.put("m", "subscribe");
            // The product id is sent as returned, with no local check.
            params.put("productsId", entity.getProductId());
            params.put("subscribe", "1");
            adapter.get("http://api.host.example/index.php?isdrivers=1", params);
        }

        // Both checks must pass before the URL is opened; otherwise the toast appears, so the user
        // always gets feedback.
        if (Helper.isNotNull(entity.getDownUrl()) && Helper.isNotEmpty(entity.getDownUrl())) {
            ProjectHelper.openUrlWithIntent(RankListAdapter.getContext(adapter),
                    entity.getDownUrl());
        } else {
            ToastHelper.showToast("暂无下载地址");
        }
    }
}
