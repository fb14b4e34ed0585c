/*
 * Marks a game as no longer subscribed in the subscription list when a broadcast carrying its
 * entity arrives, then redraws the list.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.bradavia.android.entity.response.GameSubscribeEntity;
import com.bradavia.android.fragment.GameSubscribleListFragment;

import java.util.List;

public class GameSubscribleListReceiver extends BroadcastReceiver {
    final GameSubscribleListFragment fragment;

    public GameSubscribleListReceiver(GameSubscribleListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        // The broadcast must carry a GameSubscribeEntity under KEY_GAMESUB_ENTITY, and it is
        // matched to rows by forum id.
        GameSubscribeEntity gameEntity = extras.getParcelable("KEY_GAMESUB_ENTITY");
        List<GameSubscribeEntity> itemList = GameSubscribleListFragment.getAdapter(this.fragment).getItemList();
        int size = itemList.size();
        // Only the first row with an equal forum id is changed, and the method returns right after
        // the redraw. If no row matches, nothing changes.
        for (int i = 0; i < size; i++) {
            if ((itemList.get(i)).getForumId().equals(gameEntity.getForumId())) {
                GameSubscribleListFragment.getAdapter(this.fragment).getItemList().get(i).setIsSubscription(0);
                GameSubscribleListFragment.getAdapter(this.fragment).notifyDataSetChanged();
                return;
            }
        }
    }
}
