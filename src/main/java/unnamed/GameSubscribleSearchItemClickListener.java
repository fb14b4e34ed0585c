/*
 * Opens the game home page for a tapped search result in the subscription search screen.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.bradavia.android.entity.response.GameSubscribeEntity;
import com.bradavia.android.fragment.GameSubscribleSearchFragment;
import com.bradavia.android.helper.ProjectHelper;

public class GameSubscribleSearchItemClickListener implements AdapterView.OnItemClickListener {
    final GameSubscribleSearchFragment fragment;

    public GameSubscribleSearchItemClickListener(GameSubscribleSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list position runs one ahead of the item index, so position 1 is result 0 and
        // position 2 is result 1.
        GameSubscribeEntity entity = GameSubscribleSearchFragment.getAdapter(this.fragment).getItemList().get(position - 1);
        ProjectHelper.switchToGameHome(this.fragment.getActivity(), entity.getProductsId());
    }
}
