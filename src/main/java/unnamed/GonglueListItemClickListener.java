/*
 * Opens the detail screen for the tapped article by its id and then sets the SPM source to the
 * article list.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.bradavia.android.constants.SmpConstants;
import com.bradavia.android.entity.response.ArticlListEntity;
import com.bradavia.android.fragment.gonglue.GonglueListFragment;
import com.bradavia.android.helper.ProjectHelper;
import com.bradavia.android.helper.SpmAgentHelper;

public class GonglueListItemClickListener implements OnItemClickListener {
	final GonglueListFragment fragment;

	public GonglueListItemClickListener(GonglueListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 点击位置包含列表头部视图，需减去头部数量
		int headerViewsCount = GonglueListFragment.getListView(this.fragment).getRefreshableView().getHeaderViewsCount();
		// Header rows have no matching article, so taps on them are ignored.
		if (position < headerViewsCount) {
			return;
		}
		// Example: with 1 header view, position 3 maps to index 2 of the article list.
		ArticlListEntity entity = (ArticlListEntity) GonglueListFragment.getArticleList(this.fragment).get(position - headerViewsCount);
		ProjectHelper.switchToGonglueDetail(this.fragment.getActivity(), entity.getId());
		SpmAgentHelper.setSource(SmpConstants.LANMU.SMP_ARTICLE_LIST);
	}
}
