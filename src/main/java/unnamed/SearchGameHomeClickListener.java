/*
 * Click handler that opens the game home screen for the product of a game search row. It uses the
 * context that SearchGameSearchListAdapter.getContext returns.
 */
package unnamed;

import android.view.View;

import com.bradavia.android.adapter.SearchGameSearchListAdapter;
import com.bradavia.android.entity.response.GameSubscribeEntity;
import com.bradavia.android.helper.ProjectHelper;

public class SearchGameHomeClickListener implements View.OnClickListener {

    /**
     * Bound to the row; its products id is read on each click.
     */
    final GameSubscribeEntity entity;

    final SearchGameSearchListAdapter adapter;

    public SearchGameHomeClickListener(SearchGameSearchListAdapter a, GameSubscribeEntity e) {
        adapter = a;
        entity = e;
    }

    /*
     * (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        // getProductsId is called at click time, so the id current then is the one passed to the
        // home screen.
        ProjectHelper.switchToGameHome(SearchGameSearchListAdapter.getContext(adapter),
                                       entity.getProductsId());
    }

}
