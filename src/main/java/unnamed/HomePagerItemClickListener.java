package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.bradavia.android.data.CurrentUser;
import com.bradavia.android.entity.response.GameSubscribeEntity;
import com.bradavia.android.fragment.GameSubscribleIndexFragment;
import com.bradavia.android.fragment.HomePagerFragment;
import com.bradavia.android.fragment.UserToLoginFragment;
import com.bradavia.android.helper.ProjectHelper;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.ToastHelper;

/**
 * Item clicks on the home pager list.
 */
public class HomePagerItemClickListener implements AdapterView.OnItemClickListener {
    final HomePagerFragment fragment;

    public HomePagerItemClickListener(HomePagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
        // Indexes below the subscription count open a subscribed game. With 3 subscriptions,
        // indexes 0–2 open games and index 3 or more falls through.
        if (index < HomePagerFragment.getSubscribeList(this.fragment).size()) {
            // Until postsLoaded is set, a toast is shown instead of opening the game.
            if (this.fragment.postsLoaded) {
                GameSubscribeEntity gameEntity = (GameSubscribeEntity) HomePagerFragment.getSubscribeList(this.fragment).get(index);
                // Null subscription entries are skipped without feedback.
                if (Helper.isNotNull(gameEntity)) {
                    ProjectHelper.switchToGameHome(this.fragment.getActivity(), gameEntity.getProductsId());
                }
            } else {
                ToastHelper.showToast("数据加载中...请稍后");
            }
        } else if (CurrentUser.getInstance().born()) {
            ProjectHelper.switchToDetailActivity(view.getContext(), GameSubscribleIndexFragment.class.getName(), null);
        } else {
            ProjectHelper.switchToDetailActivity(this.fragment.getActivity(), UserToLoginFragment.class.getName(), null);
        }
    }
}
