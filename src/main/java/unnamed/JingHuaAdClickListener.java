/*
 * Routes clicks on the four ad slots of the jinghua page. The clicked view's id selects a tracking
 * channel and an index into the fragment's ad list. The source is recorded, then the entry is
 * opened through the fragment. Ids other than the four are ignored.
 */
package unnamed;

import android.view.View;

import com.bradavia.android.R;
import com.bradavia.android.constants.SmpConstants;
import com.bradavia.android.entity.response.RecommendEntity;
import com.bradavia.android.fragment.JingHuaPagerFragment;
import com.bradavia.android.helper.SpmAgentHelper;

/**
 * <p>
 * Description:精华广告栏点击事件<br>
 * </p>
 */
public class JingHuaAdClickListener implements View.OnClickListener {

	/** 精华广告所在的fragment */
	final JingHuaPagerFragment fragment;

	public JingHuaAdClickListener(JingHuaPagerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// adiv1 maps to index 0 and SMP_JINGHUA_AD1, through adiv4 at index 3 and SMP_JINGHUA_AD4.
		// The ad list must therefore hold at least as many entries as the slot tapped, for example
		// four for adiv4.
		switch (v.getId()) {
		case R.id.adiv1:
			// The source is recorded before performOpenRecommend runs, the same order the home ad
			// slots use.
			SpmAgentHelper.setSource(SmpConstants.LANMU.SMP_JINGHUA,
					SmpConstants.PINDAO.SMP_JINGHUA_AD1);
			JingHuaPagerFragment.performOpenRecommend(fragment, 
					(RecommendEntity) JingHuaPagerFragment.getAdList(fragment).get(0));
			break;
		case R.id.adiv2:
			SpmAgentHelper.setSource(SmpConstants.LANMU.SMP_JINGHUA,
					SmpConstants.PINDAO.SMP_JINGHUA_AD2);
			JingHuaPagerFragment.performOpenRecommend(fragment, 
					(RecommendEntity) JingHuaPagerFragment.getAdList(fragment).get(1));
			break;
		case R.id.adiv3:
			SpmAgentHelper.setSource(SmpConstants.LANMU.SMP_JINGHUA,
					SmpConstants.PINDAO.SMP_JINGHUA_AD3);
			JingHuaPagerFragment.performOpenRecommend(fragment, 
					(RecommendEntity) JingHuaPagerFragment.getAdList(fragment).get(2));
			break;
		case R.id.adiv4:
			SpmAgentHelper.setSource(SmpConstants.LANMU.SMP_JINGHUA,
					SmpConstants.PINDAO.SMP_JINGHUA_AD4);
			JingHuaPagerFragment.performOpenRecommend(fragment, 
					(RecommendEntity) JingHuaPagerFragment.getAdList(fragment).get(3));
			break;

		default:
			break;
		}

	}
}
