/*
 * Removes a subscription when the adapter reports a remove at a position: it logs an analytics
 * event, drops the entry either locally or through a cancel request, and shows the empty view once
 * nothing is left.
 */
package unnamed;

import android.view.View;

import com.bradavia.android.adapter.GameSubscribleMineAdapter;
import com.bradavia.android.entity.response.GameSubscribeEntity;
import com.bradavia.android.fragment.GameSubscribleMineFragment;
import com.bradavia.android.helper.ProjectHelper;
import com.renrelix.android.fw2.utils.Helper;

public class GameSubscribleMineRemoveListener implements GameSubscribleMineAdapter.OnRemoveListener {
    final GameSubscribleMineFragment fragment;

    public GameSubscribleMineRemoveListener(GameSubscribleMineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void removeListener(int position) {
        ProjectHelper.sendUMengEvent(this.fragment.getActivity(), "001", "游戏订阅取消");
        // The position indexes the item list directly, with no header offset, unlike the click
        // listener's position - 1.
        GameSubscribeEntity entity = GameSubscribleMineFragment.getAdapter(this.fragment).getItemList().get(position);
        // An entry with a bitmap is removed from local storage and from the adapter at once. Any
        // other entry goes to cancelSubscribe along with its position, and this method does not
        // remove it from the adapter.
        if (Helper.isNotNull(entity.getBitmap())) {
            GameSubscribleMineFragment.unsubscribeLocal(this.fragment, entity);
            GameSubscribleMineFragment.getAdapter(this.fragment).remove(position);
        } else {
            GameSubscribleMineFragment.cancelSubscribe(this.fragment, position, entity);
        }
        // This check runs right after either branch and reads the list size at that moment. At
        // zero it swaps the list for the empty view, the reverse of what the receiver does.
        if (GameSubscribleMineFragment.getAdapter(this.fragment).getItemList().size() == 0) {
            GameSubscribleMineFragment.getEmptyView(this.fragment).setVisibility(View.VISIBLE);
            GameSubscribleMineFragment.getListView(this.fragment).setVisibility(View.GONE);
        }
    }
}
