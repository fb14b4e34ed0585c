/*
 * Opens the game home screen for the product id of the label entity bound to this row, using the
 * adapter's context.
 */
package unnamed;

import android.view.View;

import com.bradavia.android.adapter.GameLabelAdapter;
import com.bradavia.android.entity.response.GameLabelEntity;
import com.bradavia.android.helper.ProjectHelper;

public class GameLabelClickListener implements View.OnClickListener {

	final GameLabelAdapter adapter;
	final GameLabelEntity entity;

	public GameLabelClickListener(GameLabelAdapter adapter, GameLabelEntity entity) {
		super();
		this.adapter = adapter;
		this.entity = entity;
	}

	@Override
	public void onClick(View v) {
		
		// The product id comes from the entity captured when the listener was built.
		ProjectHelper.switchToGameHome(GameLabelAdapter.getContext(adapter), entity.getProductId());
	}

}
