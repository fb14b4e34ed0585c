/*
 * Opens the game home page for a tapped recommended game, taking the entity from the fragment's
 * recommend list at the clicked position.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.bradavia.android.entity.response.gamehome.RecommendGamesEntity;
import com.bradavia.android.fragment.GameHomeFragment;
import com.bradavia.android.helper.ProjectHelper;

public class GameHomeRecommendGameClickListener implements AdapterView.OnItemClickListener {
    final GameHomeFragment fragment;

    public GameHomeRecommendGameClickListener(GameHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The position indexes the recommend list directly, with no offset, and the numeric
        // product id is turned into a String for switchToGameHome.
        RecommendGamesEntity gameEntity = ((RecommendGamesEntity) GameHomeFragment.getRecommendGames(this.fragment).get(position));
        ProjectHelper.switchToGameHome(this.fragment.getActivity(), String.valueOf(gameEntity.getProductId()));
    }
}
