/*
 * Click handler for one slot of the activity header wheel: when the slot's recommend entry is
 * non-null, it first records a tracking source and then opens that entry using the adapter's
 * context.
 */
package unnamed;

import android.view.View;

import com.bradavia.android.adapter.ActivityHeadWheelAdapter;
import com.bradavia.android.constants.SmpConstants;
import com.bradavia.android.entity.response.RecommendEntity;
import com.bradavia.android.helper.ProjectHelper;
import com.bradavia.android.helper.SpmAgentHelper;
import com.renrelix.android.fw2.utils.Helper;

/**
 * 
 * 活动滚动
 * 
 * 
 */
public class ActivityWheelClickListener implements View.OnClickListener {
	final ActivityHeadWheelAdapter	adapter;
	final RecommendEntity			entity;
	final int						position;

	public ActivityWheelClickListener(ActivityHeadWheelAdapter adapter, RecommendEntity entity, int position) {
		this.adapter = adapter;
		this.entity = entity;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (Helper.isNotNull(entity)) {
			// The channel id is the wheel's base channel constant, parsed as an integer, plus this
			// slot's position, so a base of B at position 2 gives B+2. A non-numeric constant
			// makes parseInt throw.
			SpmAgentHelper.setSource(SmpConstants.LANMU.SMP_ACTIITY,
					String.valueOf(Integer.parseInt(SmpConstants.PINDAO.SMP_ACTIVITY_WHEEL) + position));
			ProjectHelper.swichRecommend(ActivityHeadWheelAdapter.getContext(adapter), entity);
		}
	}

}
