/*
 * Pull-to-refresh for the tool grid. Pulling down requests the list again for the fragment's
 * current level with code 10001. Pulling up advances the page number and requests with code 10002.
 */
package unnamed;

import android.widget.GridView;

import com.bradavia.android.fragment.ToolListFragment;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class ToolListRefreshListener implements
        PullToRefreshBase.OnRefreshListener2<GridView>
{
    // ==========================================================================
    // Fields
    // ==========================================================================
    
    final ToolListFragment fragment;
    
    // ==========================================================================
    // Constructors
    // ==========================================================================
    
    public ToolListRefreshListener(ToolListFragment fragment)
    {
        this.fragment = fragment;
    }
    
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<GridView> pullGrid)
    {
        // The page number is not reset on a pull-down; the request goes out with whatever page the
        // fragment holds.
        ToolListFragment.requestListFor(fragment,
                ToolListFragment.getLevel(fragment), 10001);
    }
    
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<GridView> pullGrid)
    {
        // The page is advanced first, then the list is requested.
        ToolListFragment.nextPageNum(fragment);
        ToolListFragment.requestListFor(fragment,
                ToolListFragment.getLevel(fragment), 10002);
    }
    
}
