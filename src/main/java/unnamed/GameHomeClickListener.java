/*
 * Click handler for a search game list row that opens the game home screen for the row's product.
 * It uses the context of the SearchGameListAdapter passed in.
 */
package unnamed;

import android.view.View;

import com.bradavia.android.adapter.SearchGameListAdapter;
import com.bradavia.android.entity.response.GameSubscribeEntity;
import com.bradavia.android.helper.ProjectHelper;

public class GameHomeClickListener implements View.OnClickListener {

    /**
     * The same entity reference the adapter bound to the row.
     */
    final GameSubscribeEntity entity;

    final SearchGameListAdapter adapter;

    public GameHomeClickListener(SearchGameListAdapter a, GameSubscribeEntity e) {
        adapter = a;
        entity = e;
    }

    /*
     * (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        // The products id is read at click time, so changes made to the entity between binding and
        // the click are picked up.
        ProjectHelper.switchToGameHome(SearchGameListAdapter.getContext(adapter),
                                       entity.getProductsId());
    }

}
