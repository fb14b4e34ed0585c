/*
 * Appends a subscribed game received by broadcast to the user-only subscription list, redraws it,
 * and replaces the empty view with the list.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bradavia.android.entity.response.GameSubscribeEntity;
import com.bradavia.android.fragment.GameSubscribleOnlyMineFragment;

public class GameSubscribleOnlyMineReceiver extends BroadcastReceiver {
    final GameSubscribleOnlyMineFragment fragment;

    public GameSubscribleOnlyMineReceiver(GameSubscribleOnlyMineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The broadcast must carry the entity under KEY_GAMESUB_ENTITY, the same key the other
        // subscription receivers read.
        GameSubscribeEntity entity = intent.getExtras().getParcelable("KEY_GAMESUB_ENTITY");
        GameSubscribleOnlyMineFragment.getSubscribeAdapter(this.fragment).getItemList().add(entity);
        GameSubscribleOnlyMineFragment.getSubscribeAdapter(this.fragment).notifyDataSetChanged();
        // The add just made leaves at least one item, so the list always becomes visible here. The
        // remove listener reverses this when the count drops to zero.
        if (GameSubscribleOnlyMineFragment.getSubscribeAdapter(this.fragment).getItemList().size() != 0) {
            GameSubscribleOnlyMineFragment.getEmptyView(this.fragment).setVisibility(View.GONE);
            GameSubscribleOnlyMineFragment.getListView(this.fragment).setVisibility(View.VISIBLE);
        }
    }
}
