/*
 * Handles a tap on a game subscribe row, reading the GameSubscribeEntity stored as the clicked
 * view's tag. A game whose subscription flag is 1 opens its game home. Otherwise the tap is handed
 * to the adapter's listener, together with the row position, if a listener is set.
 */
package unnamed;

import android.view.View;

import com.bradavia.android.adapter.GameSubscribleAdapter;
import com.bradavia.android.entity.response.GameSubscribeEntity;
import com.bradavia.android.helper.ProjectHelper;
import com.renrelix.android.fw2.utils.Helper;

public class GameSubscribeClickListener implements android.view.View.OnClickListener{
	final GameSubscribleAdapter adapter;
	final int position;
	public GameSubscribeClickListener(final GameSubscribleAdapter adapter, final int position){
		this.adapter = adapter;this.position = position;
	}

	@Override
	public void onClick(View v) {
		// The view's tag must hold a GameSubscribeEntity, or this cast fails.
		GameSubscribeEntity entity = (GameSubscribeEntity)v.getTag();
		if(entity.getIsSubscription() == 1)
		{
			ProjectHelper.switchToGameHome(GameSubscribleAdapter.getContext(adapter), entity.getProductsId());
		}
		else
		{ // 预约
			// With no listener registered, the tap does nothing.
			if(Helper.isNotNull(GameSubscribleAdapter.getListener(adapter)))
			{
				GameSubscribleAdapter.getListener(adapter).gamesubAddListener(position, entity);
			}
		}
	}
}
