/*
 * Opens the handbook detail screen for a tapped guide grid item. The entry at the tapped position
 * in the fragment's guide list supplies an id and a name, which travel in a Bundle to
 * ToolHandBookDetailFragment. An analytics event is sent before the lookup.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.bradavia.android.entity.response.ToolListGuideListRespEntity;
import com.bradavia.android.fragment.ToolHandBookDetailFragment;
import com.bradavia.android.fragment.ToolListFragment;
import com.bradavia.android.helper.ProjectHelper;

/** 进入图鉴详情 */
public class ToolGuideItemClickListener implements AdapterView.OnItemClickListener
{
    // ==========================================================================
    // Fields
    // ==========================================================================
    
    final ToolListFragment fragment;
    
    // ==========================================================================
    // Constructors
    // ==========================================================================
    
    public ToolGuideItemClickListener(ToolListFragment fragment)
    {
        this.fragment = fragment;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id)
    {
        // 友盟统计
        ProjectHelper.sendUMengEvent(fragment.getActivity(),
                "001",
                "图鉴详情");
        // The position indexes the guide list directly with no offset, so position 0 reads entry
        // 0. The list must be in the same order as the grid's items.
        ToolListGuideListRespEntity entity =
                (ToolListGuideListRespEntity) ToolListFragment.getGuideList(fragment).get(position);
        Bundle bundle = new Bundle();
        bundle.putString("id", entity.getId());
        bundle.putString("name", entity.getName());
        
        ProjectHelper.switchToDetailActivity(fragment.getActivity(),
                ToolHandBookDetailFragment.class.getName(), bundle);
    }
    
}
