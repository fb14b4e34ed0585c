/*
 * Click handler for FuliPagerFragment's section title. A tap on iehf_tv_title logs an analytics
 * event and opens FuliActivityPagerFragment with no arguments; clicks on any other view id are
 * ignored.
 */
package unnamed;

import android.view.View;

import com.bradavia.android.R;
import com.bradavia.android.fragment.FuliActivityPagerFragment;
import com.bradavia.android.fragment.FuliPagerFragment;
import com.bradavia.android.helper.ProjectHelper;

public class FuliPagerClickListener implements View.OnClickListener{

	final  FuliPagerFragment fragment;
	public FuliPagerClickListener(FuliPagerFragment fragment) {
		this.fragment=fragment;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iehf_tv_title:
				ProjectHelper.sendUMengEvent(fragment.getActivity(), "001", "活动-更多");
				ProjectHelper.switchToDetailActivity(fragment.getActivity(), FuliActivityPagerFragment.class.getName(), null);
				break;
		}
	}
	
}
