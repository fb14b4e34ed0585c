/*
 * Opens the detail screen for a weekly activity entry, using its action id and the "more" activity
 * column constant.
 */
package unnamed;

import android.view.View;

import com.bradavia.android.adapter.FuliActivityListAdapter;
import com.bradavia.android.constants.SmpConstants;
import com.bradavia.android.entity.response.ActivityWeekRespEntity;
import com.bradavia.android.helper.ProjectHelper;

public class FuliActivityDetailClickListener implements View.OnClickListener {

	final FuliActivityListAdapter adapter;
	final ActivityWeekRespEntity entity;

	public FuliActivityDetailClickListener(FuliActivityListAdapter adapter, ActivityWeekRespEntity entity) {
		super();
		this.adapter = adapter;
		this.entity = entity;
	}

	@Override
	public void onClick(View v) {
		// Passes SMP_ACTIITY_MORE, whereas FuliListClickListener passes SMP_ACTIITY for the same
		// kind of entity.
		ProjectHelper.switchToActivityDetail(FuliActivityListAdapter.getContext(adapter), entity.getActionId(), SmpConstants.LANMU.SMP_ACTIITY_MORE);
		
	}
}
