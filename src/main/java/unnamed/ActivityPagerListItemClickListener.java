/*
 * Opens the activity detail for a tapped row of the pull-to-refresh list, turning the adapter
 * position into an item index by subtracting the header count.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.bradavia.android.entity.response.ActivityWeekRespEntity;
import com.bradavia.android.fragment.activity.ActivityPagerFragment;

/**
 * @description: <列表监听>
 */
public class ActivityPagerListItemClickListener implements AdapterView.OnItemClickListener {
    final ActivityPagerFragment fragment;

    public ActivityPagerListItemClickListener(ActivityPagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
    	// Headers take the first positions, so taps on them are ignored.
    	if (position < ActivityPagerFragment.getListView(fragment).getRefreshableView().getHeaderViewsCount()) {
    		return;
    	}
    	// For example, with 1 header view, position 3 maps to item index 2 in the refresh
    	// adapter's item list.
    	ActivityWeekRespEntity entity = (ActivityWeekRespEntity) ActivityPagerFragment.getListView(fragment)
    			.getRefreshAdapter().getItemList()
    			.get(position - ActivityPagerFragment.getListView(fragment).getRefreshableView().getHeaderViewsCount());

        ActivityPagerFragment.openActivityDetailFor(fragment, entity.getActionId());
    }

}
