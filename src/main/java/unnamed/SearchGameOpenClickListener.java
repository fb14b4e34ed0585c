/*
 * Click handler that opens the game home screen for a game search result. It passes the row
 * entity's products id and the context of the search list adapter.
 */
package unnamed;

import android.view.View;

import com.bradavia.android.adapter.SearchGameSearchListAdapter;
import com.bradavia.android.entity.response.GameSubscribeEntity;
import com.bradavia.android.helper.ProjectHelper;

public class SearchGameOpenClickListener implements View.OnClickListener {

    final GameSubscribeEntity entity;

    /**
     * Provides the context used to start the game home screen.
     */
    final SearchGameSearchListAdapter adapter;

    public SearchGameOpenClickListener(SearchGameSearchListAdapter a, GameSubscribeEntity e) {
        adapter = a;
        entity = e;
    }

    /*
     * (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        // The id is read when the click happens, not when the listener is built.
        ProjectHelper.switchToGameHome(SearchGameSearchListAdapter.getContext(adapter),
                                       entity.getProductsId());
    }
}
