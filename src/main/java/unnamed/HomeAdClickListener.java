/*
 * Routes clicks on the home page's five recommend slots and its banner. Each slot records a
 * tracking source and then opens the matching entry of the fragment's special list. The banner
 * opens a subscription index when CurrentUser.born() is true and a login screen otherwise. The
 * listener holds only the fragment and reads the list at click time, so it sees whatever the
 * fragment holds then.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.bradavia.android.R;
import com.bradavia.android.constants.SmpConstants;
import com.bradavia.android.data.CurrentUser;
import com.bradavia.android.entity.response.RecommendEntity;
import com.bradavia.android.fragment.GameSubscribleIndexFragment;
import com.bradavia.android.fragment.HomePagerFragment;
import com.bradavia.android.fragment.UserToLoginFragment;
import com.bradavia.android.helper.ProjectHelper;
import com.bradavia.android.helper.SpmAgentHelper;

/**
 * <p>
 * Description:首页广告点击事件<br>
 * </p>
 */
public class HomeAdClickListener implements View.OnClickListener {

	/** 首页广告所属的fragment */
	final HomePagerFragment fragment;

	public HomeAdClickListener(HomePagerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// The view id picks both the tracking channel and the list index: recommend1 maps to index
		// 0 and SMP_HOME_AD1, up to recommend5 at index 4. The special list must therefore hold at
		// least as many entries as the slot tapped, for example five for recommend5.
		switch (v.getId()) {
		case R.id.recommend1:
			// The source is set before callOpenRecommend, so it is already in place while the
			// recommend is being opened.
			SpmAgentHelper.setSource(SmpConstants.LANMU.SMP_HOME, SmpConstants.PINDAO.SMP_HOME_AD1);
			HomePagerFragment.callOpenRecommend(fragment, (RecommendEntity) HomePagerFragment.getSpecialList(fragment).get(0));
			break;
		case R.id.recommend2:
			SpmAgentHelper.setSource(SmpConstants.LANMU.SMP_HOME, SmpConstants.PINDAO.SMP_HOME_AD2);
			HomePagerFragment.callOpenRecommend(fragment, (RecommendEntity) HomePagerFragment.getSpecialList(fragment).get(1));
			break;
		case R.id.recommend3:
			SpmAgentHelper.setSource(SmpConstants.LANMU.SMP_HOME, SmpConstants.PINDAO.SMP_HOME_AD3);
			HomePagerFragment.callOpenRecommend(fragment, (RecommendEntity) HomePagerFragment.getSpecialList(fragment).get(2));
			break;
		case R.id.recommend4:
			SpmAgentHelper.setSource(SmpConstants.LANMU.SMP_HOME, SmpConstants.PINDAO.SMP_HOME_AD4);
			HomePagerFragment.callOpenRecommend(fragment, (RecommendEntity) HomePagerFragment.getSpecialList(fragment).get(3));
			break;
		case R.id.recommend5:
			SpmAgentHelper.setSource(SmpConstants.LANMU.SMP_HOME, SmpConstants.PINDAO.SMP_HOME_AD5);
			HomePagerFragment.callOpenRecommend(fragment, (RecommendEntity) HomePagerFragment.getSpecialList(fragment).get(4));
			break;
		case R.id.recommend_banner:
			if (CurrentUser.getInstance().born()) {
				Bundle bundle = new Bundle();
				// The subscription index receives type 0 under KEY_TYPE. The login branch passes
				// no bundle at all.
				bundle.putInt("KEY_TYPE", 0);
				ProjectHelper.switchToDetailActivity(
						fragment.getActivity(),
						GameSubscribleIndexFragment.class
								.getName(), bundle);
			} else {
				ProjectHelper.switchToDetailActivity(fragment.getActivity(),
						UserToLoginFragment.class.getName(), null);
			}
			break;
		default:
			break;
		}
	}
}
