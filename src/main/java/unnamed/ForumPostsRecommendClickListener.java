/*
 * Opens the adapter's recommend entity when it is clicked. It first sets the analytics source to
 * the forum detail list, and it does nothing when the adapter holds no entity.
 */
package unnamed;

import android.view.View;

import com.bradavia.android.adapter.ForumPostsAdapter;
import com.bradavia.android.constants.SmpConstants.LANMU;
import com.bradavia.android.constants.SmpConstants.PINDAO;
import com.bradavia.android.helper.ProjectHelper;
import com.bradavia.android.helper.SpmAgentHelper;
import com.renrelix.android.fw2.utils.Helper;

/**
 * 推荐点击
 * */
public class ForumPostsRecommendClickListener implements View.OnClickListener {

	final ForumPostsAdapter adapter;

	public ForumPostsRecommendClickListener(ForumPostsAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		// The null check covers both the source tag and the navigation, so an empty slot stays
		// inert.
		if (Helper.isNotNull(ForumPostsAdapter.accessRecommendEntity(adapter))) {
			// The source is set before the switch so it is in place when swichRecommend opens the
			// target.
			SpmAgentHelper.setSource(LANMU.SMP_FORUM_DETAIL, PINDAO.SMP_FORUM_DETAIL_LIST);
			ProjectHelper.swichRecommend(ForumPostsAdapter.accessContext(adapter), ForumPostsAdapter.accessRecommendEntity(adapter));
		}
	}

}
