/*
 * Handles title bar clicks on the game label screen: the back button closes the fragment, and the
 * share button opens the search-by-type screen.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.bradavia.android.R;
import com.bradavia.android.fragment.GameLabelFragment;
import com.bradavia.android.fragment.SearchByTypeFragment;
import com.bradavia.android.helper.ProjectHelper;

public class GameLabelTitleBarClickListener implements View.OnClickListener {
    final GameLabelFragment fragment;

    public GameLabelTitleBarClickListener(GameLabelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Views with any other id are ignored.
        switch (view.getId()) {
            case R.id.title_bar_back_btn:
                GameLabelFragment.pressBack(this.fragment);
                break;
            case R.id.title_bar_share_btn:
                Bundle extras = new Bundle();
                // The search screen reads its mode from KEY_SEARCH_TYPE, so this value picks which
                // search it runs.
                extras.putInt("KEY_SEARCH_TYPE", 3);
                ProjectHelper.switchToDetailActivity(this.fragment.getActivity(), SearchByTypeFragment.class.getName(), extras);
                break;
        }
    }
}
