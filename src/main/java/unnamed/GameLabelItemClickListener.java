/*
 * Does the same as GameLabelClickListener: a click opens the game home screen for the bound
 * entity's product id.
 */
package unnamed;

import android.view.View;

import com.bradavia.android.adapter.GameLabelAdapter;
import com.bradavia.android.entity.response.GameLabelEntity;
import com.bradavia.android.helper.ProjectHelper;

public class GameLabelItemClickListener implements View.OnClickListener {

	final GameLabelAdapter adapter;
	final GameLabelEntity entity;

	public GameLabelItemClickListener(GameLabelAdapter adapter, GameLabelEntity entity) {
		super();
		this.adapter = adapter;
		this.entity = entity;
	}

	@Override
	public void onClick(View v) {
		// The entity is fixed at bind time, so each row's listener opens its own product.
		ProjectHelper.switchToGameHome(GameLabelAdapter.getContext(adapter), entity.getProductId());
	}
}
