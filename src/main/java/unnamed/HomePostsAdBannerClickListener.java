/*
 * On click, opens the adapter's recommendation entity only when its link is both non-null and
 * non-empty. Before that, it sets the source to the home maybe-like ad slot. Otherwise the click
 * does nothing. The entity is fetched from the adapter again on each use, so every call sees what
 * the adapter holds at click time.
 */
package unnamed;

import android.view.View;

import com.bradavia.android.adapter.HomePostsAdapter;
import com.bradavia.android.constants.SmpConstants;
import com.bradavia.android.helper.ProjectHelper;
import com.bradavia.android.helper.SpmAgentHelper;
import com.renrelix.android.fw2.utils.Helper;

public class HomePostsAdBannerClickListener implements android.view.View.OnClickListener
{
    final HomePostsAdapter adapter;
    
    public HomePostsAdBannerClickListener(final HomePostsAdapter _adapter)
    {
        this.adapter = _adapter;
    }

    @Override
    public void onClick(View arg0)
    {
        // 跳转
        if(Helper.isNotNull(HomePostsAdapter.getRecommendEntity(adapter).getRecommendLink()))
        {
            if(Helper.isNotEmpty(HomePostsAdapter.getRecommendEntity(adapter).getRecommendLink()))
            {
                // 可能喜欢的帖子广告位置
                SpmAgentHelper.setSource(SmpConstants.LANMU.SMP_HOME, SmpConstants.PINDAO.SMP_HOME_MAYBE_LIKE_AD);
                
                // 跳转
                ProjectHelper.swichRecommend(HomePostsAdapter.getContext(adapter), HomePostsAdapter.getRecommendEntity(adapter));
            }
        }
    }

}
