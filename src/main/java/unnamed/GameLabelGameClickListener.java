/*
 * Click handler for one game label entry. On click it opens the game home for the entry's product
 * id through ProjectHelper, using the Context taken from the adapter.
 */
package unnamed;

import android.view.View;

import com.bradavia.android.adapter.GameLabelAdapter;
import com.bradavia.android.entity.response.GameLabelEntity;
import com.bradavia.android.helper.ProjectHelper;

public class GameLabelGameClickListener implements android.view.View.OnClickListener{
	final GameLabelAdapter adapter;
	final GameLabelEntity entity;

	public GameLabelGameClickListener(final GameLabelAdapter adapter, final GameLabelEntity entity) {
		this.adapter = adapter; this.entity = entity;
	}
	@Override
	public void onClick(final View v) {
		ProjectHelper.switchToGameHome(GameLabelAdapter.getContext(adapter), entity.getProductId());
	}
}
