/*
 * Adds a newly subscribed game, received by broadcast, to the user's subscription list and brings
 * the list back into view.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bradavia.android.entity.response.GameSubscribeEntity;
import com.bradavia.android.fragment.GameSubscribleMineFragment;

public class GameSubscribleMineReceiver extends BroadcastReceiver {
    final GameSubscribleMineFragment fragment;

    public GameSubscribleMineReceiver(GameSubscribleMineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The entity is appended to the end of the list, so the new subscription appears last
        // until the list is reloaded.
        GameSubscribeEntity entity = intent.getExtras().getParcelable("KEY_GAMESUB_ENTITY");
        GameSubscribleMineFragment.getAdapter(this.fragment).getItemList().add(entity);
        GameSubscribleMineFragment.getAdapter(this.fragment).notifyDataSetChanged();
        // After the add the list holds at least one item, so the empty view is hidden and the list
        // shown. This undoes the swap the remove listener makes when the last item goes.
        if (GameSubscribleMineFragment.getAdapter(this.fragment).getItemList().size() != 0) {
            GameSubscribleMineFragment.getEmptyView(this.fragment).setVisibility(View.GONE);
            GameSubscribleMineFragment.getListView(this.fragment).setVisibility(View.VISIBLE);
        }
    }
}
