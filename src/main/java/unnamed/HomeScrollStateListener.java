/*
 * Hides the home banner's close image as soon as a horizontal list reports any scroll-state
 * change. The new state itself is not inspected, and nothing here shows the image again.
 */
package unnamed;

import android.view.View;

import com.bradavia.android.fragment.HomePagerFragment;
import com.bradavia.android.widget.HorizontalListView.OnScrollStateChangedListener;
import com.bradavia.android.widget.HorizontalListView.OnScrollStateChangedListener.ScrollState;

/**
 * <p>
 * Description:首页横向列表滚动状态变化时隐藏广告<br>
 * </p>
 */
public class HomeScrollStateListener implements
		OnScrollStateChangedListener {

	/** 滚动状态监听所属的fragment */
	final HomePagerFragment fragment;

	/**
	 * <p>
	 * Description:构造函数<br>
	 * </p>
	 * 
	 * @param fragment
	 */
	public HomeScrollStateListener(HomePagerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onScrollStateChanged(ScrollState scrollState) {
		HomePagerFragment.getBannerCloseImage(fragment).setVisibility(View.GONE);
	}
}
