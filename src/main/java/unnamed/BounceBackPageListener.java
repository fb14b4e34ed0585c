package unnamed;

import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;

import com.bradavia.android.widget.BounceBackViewPager;

/**
 * ViewPager 页卡选中事件（用于处理回弹）
 * 
 */
public class BounceBackPageListener implements OnPageChangeListener {
	final BounceBackViewPager pager;
	
	private BounceBackPageListener(BounceBackViewPager pager){
		this.pager = pager;		
	}
	
	/**
	 * The tag argument is not read; only the pager is kept.
	 */
	public BounceBackPageListener(BounceBackViewPager pager, BounceBackAccessTag tag){
		this(pager);		
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		if(BounceBackViewPager.getScrollListener(pager) != null){
			BounceBackViewPager.getScrollListener(pager).onPageScrolled(arg0, arg1, arg2);
		}
		
		// Position and offset are stored on every scroll. The last position is also the page that
		// BounceBackController.setPull redraws from.
		BounceBackViewPager.setScrollPosition(pager, arg0);
		BounceBackViewPager.setScrollPositionOffset(pager, arg1);
		BounceBackViewPager.setLastPosition(pager, arg0);				
		BounceBackViewPager.invalidateVisibleChildren(pager, arg0);
	}

	@Override
	public void onPageSelected(int arg0) {
		if(BounceBackViewPager.getScrollListener(pager) != null){
			BounceBackViewPager.getScrollListener(pager).onPageSelected(arg0);
		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
		if(BounceBackViewPager.getScrollListener(pager) != null){
			BounceBackViewPager.getScrollListener(pager).onPageScrollStateChanged(arg0);
		}
		// When scrolling stops, the offset is reset to 0 so no stale fraction remains. The
		// position is kept.
		if (arg0 == ViewPager.SCROLL_STATE_IDLE) {
			BounceBackViewPager.setScrollPositionOffset(pager, 0.0f);
		}
	}
	
}
