/*
 * Sizes the home banner once its width is known: on a global layout it unregisters itself and sets
 * the banner's height from its measured width.
 */
package unnamed;

import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.bradavia.android.fragment.HomePagerFragment;

/**
 * <p>
 * Description:首页banner在创建时的回调事件,主要用于调整banner的宽度以及高度<br>
 * </p>
 */
public class HomeBannerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	/** 首页banner所属的HomePagerFragment */
	final HomePagerFragment fragment;

	public HomeBannerLayoutListener(HomePagerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onGlobalLayout() {
		// Removing the listener first makes this run once, since setting new layout params
		// triggers another layout pass.
		HomePagerFragment.getBannerLayout(fragment).getViewTreeObserver()
				.removeGlobalOnLayoutListener(this);
		int bannerWidth = HomePagerFragment.getBannerLayout(fragment).getWidth();

		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) HomePagerFragment.getBannerLayout(
				fragment).getLayoutParams();
		// Height is 5/18 of the width, so a width of 720 px gives 720*5/18 = 200 px. The
		// multiplication comes first, so integer division truncates only once.
		layoutParams.height = bannerWidth * 5 / 18;
		layoutParams.width = bannerWidth;

		HomePagerFragment.getBannerLayout(fragment).setLayoutParams(layoutParams);

	}
}
