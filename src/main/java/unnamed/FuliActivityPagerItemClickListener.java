/*
 * Item click handler for the paged activity list. It maps the clicked row to an
 * ActivityWeekRespEntity in the refresh adapter's item list, logs an analytics event and opens the
 * activity detail screen with that entry's id.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.bradavia.android.entity.response.ActivityWeekRespEntity;
import com.bradavia.android.fragment.FuliActivityPagerFragment;
import com.bradavia.android.fragment.activity.ActivityDetailFragment;
import com.bradavia.android.helper.ProjectHelper;

public class FuliActivityPagerItemClickListener implements AdapterView.OnItemClickListener{

	final  FuliActivityPagerFragment fragment;
	public FuliActivityPagerItemClickListener(FuliActivityPagerFragment fragment) {
		this.fragment=fragment;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position also counts the list's header views, so they are subtracted to get an index
		// into the adapter's item list; e.g. with one header, position 3 maps to item 2.
		int index = position- FuliActivityPagerFragment.getListView(fragment).getRefreshableView().getHeaderViewsCount();
		// A negative index means a header row was tapped, and a header row has no entity behind
		// it.
		if (index < 0) {
			return;
		}
		ActivityWeekRespEntity item = (ActivityWeekRespEntity) FuliActivityPagerFragment.getListView(fragment).getRefreshAdapter().getItemList()
				.get(index);
		ProjectHelper.sendUMengEvent(fragment.getActivity(), "001", "活动详情");
		Bundle args = new Bundle();
		// KEY_ACTIVITY_ID carries the entry's getActionId() to ActivityDetailFragment.
		args.putString("KEY_ACTIVITY_ID", item.getActionId());
		ProjectHelper.switchToDetailActivity(fragment.getActivity(), ActivityDetailFragment.class.getName(), args);
	}

}
