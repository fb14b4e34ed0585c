/*
 * One-shot layout listener that sizes the banner container once its width is known, fixing its
 * width-to-height ratio at 18:5.
 */
package unnamed;

import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.bradavia.android.fragment.FuliPagerFragment;

public class FuliPagerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final FuliPagerFragment fragment;

	public FuliPagerLayoutListener(FuliPagerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onGlobalLayout() {

		// The listener removes itself first so it runs only once; the setLayoutParams call below
		// triggers another layout pass, which would otherwise call it again.
		FuliPagerFragment.getBannerLayout(fragment).getViewTreeObserver().removeGlobalOnLayoutListener(this);

		int layoutWidth = FuliPagerFragment.getBannerLayout(fragment).getWidth();
		LinearLayout.LayoutParams layout = (LinearLayout.LayoutParams) FuliPagerFragment.getBannerLayout(fragment).getLayoutParams();
		// The height is width * 5 / 18 in integer math; e.g. a width of 720 px gives a height of
		// 200 px.
		layout.height = layoutWidth * 5 / 18;
		layout.width = layoutWidth;
		FuliPagerFragment.getBannerLayout(fragment).setLayoutParams(layout);
	}

}
