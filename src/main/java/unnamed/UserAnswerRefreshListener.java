/*
 * Pull-to-refresh for the user's answers. A footer pull advances the page number and reloads. A
 * full refresh goes back to page 1, hides the empty layout and reloads.
 */
package unnamed;

import android.view.View;

import com.bradavia.android.fragment.UserAnswerFragment;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class UserAnswerRefreshListener implements
        PullToRefreshListView.OnRefreshListener
{
    // ==========================================================================
    // Fields
    // ==========================================================================
    
    final UserAnswerFragment fragment;
    
    // ==========================================================================
    // Constructors
    // ==========================================================================
    
    public UserAnswerRefreshListener(UserAnswerFragment fragment)
    {
        this.fragment = fragment;
    }
    
    @Override
    public void onRefreshFooter()
    {
        // Each footer pull advances the page once and then reloads.
        UserAnswerFragment.nextPageNum(fragment);
        UserAnswerFragment.reloadAnswers(fragment);
    }
    
    @Override
    public void onRefresh()
    {
        UserAnswerFragment.setPageNum(fragment, 1);
        // The empty layout is hidden before reloading, so an earlier empty result is not left on
        // screen during the refresh.
        UserAnswerFragment.getEmptyLayout(fragment).setVisibility(View.GONE);
        UserAnswerFragment.reloadAnswers(fragment);
    }
    
}
