/*
 * Opens the game home page for a tapped row of the user's own subscriptions.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.bradavia.android.entity.response.GameSubscribeEntity;
import com.bradavia.android.fragment.GameSubscribleMineFragment;
import com.bradavia.android.helper.ProjectHelper;

public class GameSubscribleMineItemClickListener implements AdapterView.OnItemClickListener {
    final GameSubscribleMineFragment fragment;

    public GameSubscribleMineItemClickListener(GameSubscribleMineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list position runs one ahead of the item index, so position 1 maps to item 0 and
        // position 3 to item 2.
        GameSubscribeEntity entity = GameSubscribleMineFragment.getAdapter(this.fragment).getItemList().get(position - 1);
        ProjectHelper.switchToGameHome(this.fragment.getActivity(), entity.getProductsId());
    }
}
