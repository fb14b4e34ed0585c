/*
 * Handles a tap on a game label's subscribe button. For a user whose CurrentUser born() is true,
 * it sends a subscribe GET through the adapter with subscribe=1. It then updates the row at once:
 * the subscribe button is hidden, the subscribed one is shown, and the count goes up by one.
 * Anyone else is sent to the login screen instead.
 */
package unnamed;

import android.view.View;

import com.bradavia.android.adapter.GameLabelAdapter;
import com.bradavia.android.data.CurrentUser;
import com.bradavia.android.entity.response.GameLabelEntity;
import com.bradavia.android.fragment.UserToLoginFragment;
import com.bradavia.android.helper.ProjectHelper;

import java.util.HashMap;

public class GameLabelSubscribeClickListener implements android.view.View.OnClickListener
{
	final GameLabelAdapter adapter;
	final GameLabelEntity entity;
	final GameLabelItemViewHolder holder;

	public GameLabelSubscribeClickListener(final GameLabelAdapter adapter,
			final GameLabelEntity row,
			final GameLabelItemViewHolder holder) {
		this.adapter = adapter;
		this.entity = row;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		if (CurrentUser.getInstance().born()) {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("a", "Subscribe");
			params.put("m", "subscribe");
			params.put("productsId", entity.getProductId());
			params.put("subscribe", String.valueOf(1));
			adapter.get("http://api.example/index.php?isdrivers=1", params);

			holder.subscribeButton.setVisibility(View.GONE);
			holder.subscribedButton.setVisibility(View.VISIBLE);
			// Shows the entity's count plus one without changing the entity, so "12" displays as
			// 13. A count that is not a number makes Integer.valueOf throw NumberFormatException.
			holder.subscriptionNumView.setText(""
					+ (Integer.valueOf(entity.getSubscriptionNum()) + 1));
		} else {
			ProjectHelper.switchToDetailActivity(
					GameLabelAdapter.getContext(adapter),
					UserToLoginFragment.class.getName(), null);
		}
	}

}
