/*
 * Opens the game home page for a tapped row of the subscription list, mapping the list position
 * onto the adapter's item list.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.bradavia.android.entity.response.GameSubscribeEntity;
import com.bradavia.android.fragment.GameSubscribleListFragment;
import com.bradavia.android.helper.ProjectHelper;

public class GameSubscribleListItemClickListener implements AdapterView.OnItemClickListener {
    final GameSubscribleListFragment fragment;

    public GameSubscribleListItemClickListener(GameSubscribleListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The list position runs one ahead of the item index, so position 1 maps to item 0 and
        // position 5 to item 4.
        GameSubscribeEntity gameSubscribeEntity = (GameSubscribeEntity) GameSubscribleListFragment.getAdapter(this.fragment).getItemList().get(position - 1);
        ProjectHelper.switchToGameHome(this.fragment.getActivity(), gameSubscribeEntity.getProductsId());
    }
}
