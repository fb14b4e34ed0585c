/*
 * Runs a name search over the tool guide list. A non-empty trimmed keyword resets the level and
 * clears the guide list. It then sends a request with level, type, page size 24 and the keyword
 * under code 10001. Finally the grid is refreshed and the hint layout is shown in place of the
 * content. A blank keyword only shows a hint toast.
 */
package unnamed;

import android.view.View;

import com.bradavia.android.R;
import com.bradavia.android.fragment.ToolListFragment;
import com.bradavia.android.helper.ProjectHelper;
import com.renrelix.android.fw2.utils.AppHelper;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.ToastHelper;

import java.util.HashMap;

public class ToolSearchClickListener implements View.OnClickListener
{
    // ==========================================================================
    // Fields
    // ==========================================================================
    
    final ToolListFragment fragment;
    
    // ==========================================================================
    // Constructors
    // ==========================================================================
    
    public ToolSearchClickListener(ToolListFragment fragment)
    {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View v)
    {
        String keyword =
                ToolListFragment.getSearchInput(fragment).getText().toString()
                        .trim();
        // Blank input stops here, before any analytics, keyboard or list change.
        if (Helper.isEmpty(keyword))
        {
            ToastHelper.showToast(R.string.hint_edit_search_condition);
            return;
        }
        ProjectHelper.sendUMengEvent(fragment.getActivity(),
                "001",
                "图鉴列表-搜索");
        AppHelper.hideSoftInputFromWindow(v);
        // The level is set to "" before the params are built, so the "lev" value read below comes
        // after that reset.
        ToolListFragment.setLevel(fragment, "");
        ToolListFragment.getGuideList(fragment).clear();
        // 正常加载数据
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("lev", ToolListFragment.getLevel(fragment));
        params.put("type", ToolListFragment.getType(fragment));
        params.put("pagesize",
                String.valueOf(24));
        params.put("pk", "bbsapp");
        params.put("name", keyword);
        fragment.get(
                "http://card.atlas.example/app/BbsAtlasList?isdrivers=1",
                params, 10001);
        // The grid is refreshed right after the list was cleared, so it shows the emptied list.
        ToolListFragment.getGridAdapter(fragment).notifyDataSetChanged();
        ToolListFragment.getContentLayout(fragment).setVisibility(View.GONE);
        ToolListFragment.getHintLayout(fragment).setVisibility(View.VISIBLE);
    }
    
}
