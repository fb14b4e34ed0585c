/*
 * Item click handler for the recommended games list: the clicked position indexes getOtherGames
 * directly, with no header offset, and the game's product id is converted to a string to open that
 * game's home screen.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.bradavia.android.entity.response.gamehome.RecommendGamesEntity;
import com.bradavia.android.fragment.GameHomeFragment;
import com.bradavia.android.helper.ProjectHelper;

public class GameHomeItemClickListener implements AdapterView.OnItemClickListener{

	final  GameHomeFragment fragment;
	public GameHomeItemClickListener(GameHomeFragment fragment) {
		this.fragment=fragment;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		RecommendGamesEntity game = (RecommendGamesEntity) GameHomeFragment.getOtherGames(fragment).get(position);
		ProjectHelper.switchToGameHome(fragment.getActivity(),String.valueOf(game.getProductId()));
	}
	
}
