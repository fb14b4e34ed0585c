/*
 * Item click handler for the FuliPagerFragment list. It skips header rows, turns the list position
 * into an index in the refresh adapter's item list, and opens the activity detail screen for that
 * ActivityWeekRespEntity.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.bradavia.android.entity.response.ActivityWeekRespEntity;
import com.bradavia.android.fragment.FuliPagerFragment;
import com.bradavia.android.fragment.activity.ActivityDetailFragment;
import com.bradavia.android.helper.ProjectHelper;

public class FuliPagerItemClickListener implements AdapterView.OnItemClickListener {

	final FuliPagerFragment fragment;

	public FuliPagerItemClickListener(FuliPagerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		int first = FuliPagerFragment.getListView(fragment).getRefreshableView().getHeaderViewsCount();
		// Positions below the header count belong to header views, not to adapter items, so
		// nothing happens for them.
		if (position < first) {
			return;
		}
		// Subtracting the header count turns the list position into an item index; e.g. with two
		// headers, position 5 selects item 3.
		ActivityWeekRespEntity item = (ActivityWeekRespEntity) FuliPagerFragment.getListView(fragment).getRefreshAdapter().getItemList()
				.get(position- FuliPagerFragment.getListView(fragment).getRefreshableView().getHeaderViewsCount());
		ProjectHelper.sendUMengEvent(fragment.getActivity(), "001", "活动详情");
		Bundle args = new Bundle();
		args.putString("KEY_ACTIVITY_ID", item.getActionId());
		ProjectHelper.switchToDetailActivity(fragment.getActivity(), ActivityDetailFragment.class.getName(), args);

	}
}
