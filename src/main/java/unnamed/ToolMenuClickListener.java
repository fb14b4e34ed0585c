/*
 * Click handler for a tool menu item. It opens one of three detail screens, chosen by the entity's
 * channel type: 2 opens the answer tool, 1 a web page, and 0 a tool list. Each bundle also carries
 * the adapter's category under "pk".
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.bradavia.android.adapter.ToolMenuAdapter;
import com.bradavia.android.entity.response.ToolMenuEntity;
import com.bradavia.android.fragment.ToolListFragment;
import com.bradavia.android.fragment.WebNavigationFragment;
import com.bradavia.android.fragment.tool.AnswerToolFragment;
import com.bradavia.android.helper.ProjectHelper;

public class ToolMenuClickListener implements View.OnClickListener {

    final ToolMenuAdapter adapter;

    /**
     * Its channel type, name and URL are read at click time.
     */
    final ToolMenuEntity entity;

    public ToolMenuClickListener(ToolMenuAdapter a, ToolMenuEntity e) {
        this.adapter = a;
        this.entity = e;
    }

    /*
     * (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        // Any channel type other than 0, 1 or 2 matches no branch, so the click does nothing.
        if (2 == entity.getChannelType()) {
            Bundle bundle = new Bundle();
            // The answer tool receives the item name as answer_title and no URL.
            bundle.putString("answer_title", entity.getName());
            bundle.putString("pk", ToolMenuAdapter.getCategory(adapter));
            ProjectHelper.switchToDetailActivity(ToolMenuAdapter.contextOf(adapter),
                    AnswerToolFragment.class.getName(), bundle);

        } else if (1 == entity.getChannelType()) {
            // Only the web branch sends a URL, taken from entity.getUrl() together with the name
            // as the page title.
            Bundle bundle = new Bundle();
            bundle.putString("KEY_WEB_TITLE", entity.getName());
            bundle.putString("pk", ToolMenuAdapter.getCategory(adapter));
            bundle.putString("KEY_WEB_DETAIL_URL", entity.getUrl());
            ProjectHelper.switchToDetailActivity(ToolMenuAdapter.contextOf(adapter),
                    WebNavigationFragment.class.getName(), bundle);
        }else if (0 == entity.getChannelType()) {
            // The tool list receives the item name under the "type" key, not as a title.
            Bundle bundle = new Bundle();
            bundle.putString("type", entity.getName());
            bundle.putString("pk", ToolMenuAdapter.getCategory(adapter));
            // Opens ToolListFragment through the same detail-activity helper that the other two
            // branches use.
            ProjectHelper.switchToDetailActivity(ToolMenuAdapter.contextOf(adapter),
                    ToolListFragment.class.getName(), bundle);
        }
    }
}
