/*
 * On click, if the adapter holds a recommendation entity, it sets the source to the article
 * section's list channel. It then opens that entity through ProjectHelper.swichRecommend. With no
 * entity, the click does nothing.
 */
package unnamed;

import android.view.View;

import com.bradavia.android.adapter.JinghuaArticleListAdapter;
import com.bradavia.android.constants.SmpConstants;
import com.bradavia.android.helper.ProjectHelper;
import com.bradavia.android.helper.SpmAgentHelper;
import com.renrelix.android.fw2.utils.Helper;

public class JinghuaRefreshClickListener implements android.view.View.OnClickListener
{
	final JinghuaArticleListAdapter adapter;

	public JinghuaRefreshClickListener(final JinghuaArticleListAdapter _adapter)
	{
		adapter = _adapter;
	}

	@Override
	public void onClick(View view)
	{
		// The entity is read from the adapter on each click, not fixed at construction.
		if (Helper.isNotNull(JinghuaArticleListAdapter.getRecommendEntity(adapter)))
		{
			SpmAgentHelper.setSource(SmpConstants.LANMU.SMP_JINGHUA,
					SmpConstants.PINDAO.SMP_JINGHUA_LIST);
			ProjectHelper.swichRecommend(JinghuaArticleListAdapter
					.getAdapterContext(adapter), JinghuaArticleListAdapter
					.getRecommendEntity(adapter));
		}
	}

}
