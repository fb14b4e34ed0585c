/*
 * Switches the tool guide list to a tapped type tab. It colors the previous tab black and the
 * tapped one red, then clears the guide list. The new level comes from the type list entry indexed
 * by the tab's view id. The page number is reset to 0 and the list is requested with code 10001.
 * The selected tab is kept in the fragment's selectedTypeView field.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.bradavia.android.entity.response.ToolListDataRespEntity;
import com.bradavia.android.fragment.ToolListFragment;
import com.bradavia.android.helper.ProjectHelper;

/** 动态获取图鉴类型监听 */
public class ToolTabClickListener implements android.view.View.OnClickListener
{
    // ==========================================================================
    // Fields
    // ==========================================================================
    
    final ToolListFragment fragment;
    
    // ==========================================================================
    // Constructors
    // ==========================================================================
    
    public ToolTabClickListener(ToolListFragment fragment)
    {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View v)
    {
        // 友盟统计
        ProjectHelper.sendUMengEvent(fragment.getActivity(),
                "001", "图鉴列表-标签切换");
        ToolListFragment.getHintLayout(fragment).setVisibility(View.VISIBLE);
        ToolListFragment.getContentLayout(fragment).setVisibility(View.GONE);
        // On the first tap no tab has been selected yet, so there is nothing to recolor.
        if (fragment.selectedTypeView != null)
        {
            fragment.selectedTypeView.setTextColor(Color.BLACK);
        }
        // The cast means every view wired to this listener must be a TextView.
        fragment.selectedTypeView = (TextView) v;
        fragment.selectedTypeView.setTextColor(Color.RED);
        // After clearing, the view id is used as the index into getTypeList, so each tab's id must
        // equal its position there. For example, a tab with id 2 takes the value of the third
        // entry.
        ToolListFragment.getGuideList(fragment).clear();
        // 正常加载数据
        ToolListFragment.setLevel(fragment, ((ToolListDataRespEntity) ToolListFragment.getTypeList(
                fragment).get(v.getId())).getValue());
        
        // Paging restarts at 0 here, while ToolListRefreshListener's pull-down keeps the current
        // page.
        ToolListFragment.setPageNum(fragment, 0);
        ToolListFragment.requestListFor(fragment,
                ToolListFragment.getLevel(fragment), 10001);
    }
    
}
