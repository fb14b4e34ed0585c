/*
 * Opens the game home page for a tapped row of the user-only subscription list, using the
 * fragment's subscribe adapter.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.bradavia.android.entity.response.GameSubscribeEntity;
import com.bradavia.android.fragment.GameSubscribleOnlyMineFragment;
import com.bradavia.android.helper.ProjectHelper;

public class GameSubscribleOnlyMineItemClickListener implements AdapterView.OnItemClickListener {
    final GameSubscribleOnlyMineFragment fragment;

    public GameSubscribleOnlyMineItemClickListener(GameSubscribleOnlyMineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list position runs one ahead of the item index, so position 1 maps to item 0 and
        // position 4 to item 3.
        GameSubscribeEntity mEntity = GameSubscribleOnlyMineFragment.getSubscribeAdapter(this.fragment).getItemList().get(position - 1);
        ProjectHelper.switchToGameHome(this.fragment.getActivity(), mEntity.getProductsId());
    }
}
