/*
 * Routes clicks on the subscription index screen by view id: back closes the fragment, one search
 * button opens the search-by-type screen, and the other logs an analytics event and opens the
 * subscription search screen.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.bradavia.android.R;
import com.bradavia.android.fragment.GameSubscribleIndexFragment;
import com.bradavia.android.fragment.GameSubscribleSearchFragment;
import com.bradavia.android.fragment.SearchByTypeFragment;
import com.bradavia.android.helper.ProjectHelper;

public class GameSubscribleIndexClickListener implements View.OnClickListener {
    final GameSubscribleIndexFragment fragment;

    public GameSubscribleIndexClickListener(GameSubscribleIndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Clicks from views with any other id do nothing.
        switch (v.getId()) {
            case R.id.title_bar_back_btn:
                GameSubscribleIndexFragment.pressBack(this.fragment);
                break;
            case R.id.btn_search:
                Bundle extras = new Bundle();
                // Uses the same search type value as the search button in GameLabelTitleBarClickListener.
                extras.putInt("KEY_SEARCH_TYPE", 3);
                ProjectHelper.switchToDetailActivity(this.fragment.getActivity(), SearchByTypeFragment.class.getName(), extras);
                break;
            case R.id.sublistindex_btn_search:
                // The event is sent before switching screens, so it is logged even when the new
                // screen is opened.
                ProjectHelper.sendUMengEvent(this.fragment.getActivity(), "001", "游戏订阅搜索");
                // The view's own context starts the screen here, and no extras are passed, so the
                // search screen starts with no KEY_SEARCH_TYPE.
                ProjectHelper.switchToDetailActivity(v.getContext(), GameSubscribleSearchFragment.class.getName(), null);
                break;
        }
    }
}
