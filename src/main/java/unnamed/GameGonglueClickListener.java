/*
 * Opens the adapter's recommend entity from the article list. It sets the analytics source to the
 * article list advert slot first and does nothing when no entity is present.
 */
package unnamed;

import android.view.View;

import com.bradavia.android.adapter.GameGonglueListAdapter;
import com.bradavia.android.constants.SmpConstants;
import com.bradavia.android.helper.ProjectHelper;
import com.bradavia.android.helper.SpmAgentHelper;
import com.renrelix.android.fw2.utils.Helper;

//推荐点击
public class GameGonglueClickListener implements View.OnClickListener {

	final GameGonglueListAdapter adapter;

	public GameGonglueClickListener(GameGonglueListAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		// Without a recommend entity neither the source nor the navigation runs.
		if (Helper.isNotNull(GameGonglueListAdapter.getRecommendEntity(adapter))) {
			// The source is set before swichRecommend so the opened screen is attributed to the
			// article list advert.
			SpmAgentHelper.setSource(SmpConstants.LANMU.SMP_ARTICLE_LIST, SmpConstants.PINDAO.SMP_ARTICLE_LIST_AD);
			ProjectHelper.swichRecommend(GameGonglueListAdapter.getContext(adapter), GameGonglueListAdapter.getRecommendEntity(adapter));
		}
	}

}
