/*
 * Hides the home banner layout with GONE, so it stops taking space, when the close view is
 * clicked. Nothing here shows it again.
 */
package unnamed;

import android.view.View;

import com.bradavia.android.fragment.HomePagerFragment;

/**
 * <p>
 * Description:首页广告的x点击回调方法<br>
 * </p>
 */
public class HomeHeaderHideListener implements View.OnClickListener {

	/** 首页x所属的fragment */
	final HomePagerFragment fragment;

	public HomeHeaderHideListener(HomePagerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		HomePagerFragment.getBannerLayout(fragment).setVisibility(View.GONE);
	}
}
