/*
 * Handles a remove reported by the subscribe adapter on the user-only subscription screen: it logs
 * an analytics event, removes the entry by one of two routes, and shows the empty view when the
 * list runs out.
 */
package unnamed;

import android.view.View;

import com.bradavia.android.adapter.GameSubscribleMineAdapter;
import com.bradavia.android.entity.response.GameSubscribeEntity;
import com.bradavia.android.fragment.GameSubscribleOnlyMineFragment;
import com.bradavia.android.helper.ProjectHelper;
import com.renrelix.android.fw2.utils.Helper;

public class GameSubscribleOnlyMineRemoveListener implements GameSubscribleMineAdapter.OnRemoveListener {
    final GameSubscribleOnlyMineFragment fragment;

    public GameSubscribleOnlyMineRemoveListener(GameSubscribleOnlyMineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void removeListener(int position) {
        ProjectHelper.sendUMengEvent(this.fragment.getActivity(), "001", "游戏订阅取消");
        // The position is used as a direct index into the item list, with no offset.
        GameSubscribeEntity entity = GameSubscribleOnlyMineFragment.getSubscribeAdapter(this.fragment).getItemList().get(position);
        // An entry with a bitmap is removed locally and from the adapter at once. Otherwise
        // requestCancelSubscribe receives both the position and the entity.
        if (Helper.isNotNull(entity.getBitmap())) {
            GameSubscribleOnlyMineFragment.removeFromLocalSubscribes(this.fragment, entity);
            GameSubscribleOnlyMineFragment.getSubscribeAdapter(this.fragment).remove(position);
        } else {
            GameSubscribleOnlyMineFragment.requestCancelSubscribe(this.fragment, position, entity);
        }
        // The size is read right after the chosen branch. Only the bitmap branch has already
        // removed the row, so after that branch a list that had one item now has zero and the
        // empty view is shown at once.
        if (GameSubscribleOnlyMineFragment.getSubscribeAdapter(this.fragment).getItemList().size() == 0) {
            GameSubscribleOnlyMineFragment.getEmptyView(this.fragment).setVisibility(View.VISIBLE);
            GameSubscribleOnlyMineFragment.getListView(this.fragment).setVisibility(View.GONE);
        }
    }
}
