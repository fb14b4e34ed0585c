/*
 * Page-change listener for a BounceBackViewPager. It forwards each event to the pager's own scroll
 * listener when one is set. It also records the scroll position, the offset and the last position
 * on the pager, so the overscroll drawing follows the current page.
 */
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
	
	public BounceBackPageListener(BounceBackViewPager pager, BounceBackAccessTag tag){
		this(pager);		
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// The outside listener is called before the pager's state is updated.
		if(BounceBackViewPager.getScrollListener(pager) != null){
			BounceBackViewPager.getScrollListener(pager).onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
		
		BounceBackViewPager.setScrollPosition(pager, position);
		BounceBackViewPager.setScrollPositionOffset(pager, positionOffset);
		// The same position is stored as both scroll position and last position. The visible
		// children around it are then invalidated.
		BounceBackViewPager.setLastPosition(pager, position);				
		BounceBackViewPager.invalidateVisibleChildren(pager, position);
	}

	@Override
	public void onPageSelected(int position) {
		if(BounceBackViewPager.getScrollListener(pager) != null){
			BounceBackViewPager.getScrollListener(pager).onPageSelected(position);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if(BounceBackViewPager.getScrollListener(pager) != null){
			BounceBackViewPager.getScrollListener(pager).onPageScrollStateChanged(state);
		}
		// Once scrolling stops, the stored offset is reset to 0 so no partial page offset remains.
		if (state == ViewPager.SCROLL_STATE_IDLE) {
			BounceBackViewPager.setScrollPositionOffset(pager, 0.0f);
		}
	}
	
}
