/*
 * Opens a guide detail for a tapped article in the jinghua list. It maps the adapter position past
 * the header views to an item of the list's refresh adapter, then sets the tracking source.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.bradavia.android.constants.SmpConstants;
import com.bradavia.android.entity.response.ArticlListEntity;
import com.bradavia.android.fragment.JingHuaPagerFragment;
import com.bradavia.android.helper.ProjectHelper;
import com.bradavia.android.helper.SpmAgentHelper;

/**
 * <p>
 * Description:精华文章列表点击事件<br>
 * </p>
 */
public class JingHuaArticleClickListener implements AdapterView.OnItemClickListener {
	/** 精华文章列表所在的fragment */
	final JingHuaPagerFragment fragment;

	public JingHuaArticleClickListener(JingHuaPagerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		int headerCount = JingHuaPagerFragment.getListView(fragment)
				.getRefreshableView().getHeaderViewsCount();
		// Taps on header views return early. With one header, position 1 reads adapter item 0.
		if (position < headerCount) {
			return;
		}
		ArticlListEntity entity = (ArticlListEntity) JingHuaPagerFragment
				.getListView(fragment).getRefreshAdapter()
				.getItem(position - headerCount);
		ProjectHelper.switchToGonglueDetail(fragment.getActivity(),
				entity.getId());
		// The source is set only after the switch call has returned.
		SpmAgentHelper.setSource(SmpConstants.LANMU.SMP_JINGHUA,
				SmpConstants.PINDAO.SMP_JINGHUA_LIST);
	}
}
