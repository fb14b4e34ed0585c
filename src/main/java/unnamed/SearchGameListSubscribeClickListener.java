/*
 * Subscribe button handler for the search game list. When CurrentUser's born() is true, it sends a
 * subscribe request, marks the entity as subscribed, and updates the row in place: it swaps the
 * buttons and shows the count plus one. Otherwise it opens the login screen and sends nothing.
 */
package unnamed;

import android.view.View;

import com.bradavia.android.adapter.SearchGameListAdapter;
import com.bradavia.android.data.CurrentUser;
import com.bradavia.android.entity.response.GameSubscribeEntity;
import com.bradavia.android.fragment.UserToLoginFragment;
import com.bradavia.android.helper.ProjectHelper;

import java.util.HashMap;

public class SearchGameListSubscribeClickListener implements View.OnClickListener {

    final GameSubscribeEntity entity;

    final SearchGameListAdapter adapter;

    /**
     * The row's views as they were when the listener was created; they are changed directly,
     * without a list refresh.
     */
    final SubscribeGameViewHolder holder;

    public SearchGameListSubscribeClickListener(SearchGameListAdapter a,
            GameSubscribeEntity e, SubscribeGameViewHolder data) {
        adapter = a;
        entity = e;
        holder = data;
    }

    /*
     * (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        // Once born() returns true, everything below happens right after sending, without waiting
        // for the server reply.
        if (CurrentUser.getInstance().born()) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("a", "Subscribe");
            params.put("m", "subscribe");
            params.put("productsId", entity.getProductsId());
            // Both the product id and the forum id go into the request.
            params.put("forumId", entity.getForumId());
            params.put("subscribe", "1");
            adapter.get("http://api.host.example/index.php?isdrivers=1", params);

            // Marks the entity locally, so later reads of this entity report it as subscribed.
            entity.setIsSubscription(1);
            // subscribeButton is shown and unsubscribeButton hidden; the row keeps this state
            // until something rebinds it.
            holder.subscribeButton.setVisibility(View.VISIBLE);
            holder.unsubscribeButton.setVisibility(View.GONE);
            // The shown count is the stored count plus one, and the stored value does not change:
            // 41 is shown as 42, and a second click again shows 42.
            holder.countText.setText(
                    ProjectHelper.textStylesBlue(SearchGameListAdapter.getContext(adapter),
                            "订阅数："
                                    +
                                    (entity.getSubscribeCount() + 1),
                            4));
        } else {
            // Opens the login screen through a detail activity with no extras.
            ProjectHelper.switchToDetailActivity(SearchGameListAdapter.getContext(adapter),
                    UserToLoginFragment.class.getName(), null);
        }
    }
}
