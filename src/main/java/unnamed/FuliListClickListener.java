/*
 * Opens the activity detail screen for a list entry, using the entity's action id and the
 * SMP_ACTIITY column.
 */
package unnamed;

import android.view.View;

import com.bradavia.android.adapter.FuliListAdapter;
import com.bradavia.android.constants.SmpConstants;
import com.bradavia.android.entity.response.ActivityWeekRespEntity;
import com.bradavia.android.helper.ProjectHelper;

public class FuliListClickListener implements View.OnClickListener {

	final FuliListAdapter adapter;
	final ActivityWeekRespEntity entity;

	public FuliListClickListener(FuliListAdapter adapter, ActivityWeekRespEntity entity) {
		super();
		this.adapter = adapter;
		this.entity = entity;
	}

	@Override
	public void onClick(View v) {
		// The action id is read from the entity captured at bind time, so the click targets that
		// entry even if the list changes later.
		ProjectHelper.switchToActivityDetail(FuliListAdapter.getContext(adapter), entity.getActionId(), SmpConstants.LANMU.SMP_ACTIITY);

	}

}
