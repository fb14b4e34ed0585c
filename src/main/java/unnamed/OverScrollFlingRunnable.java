/*
 * Drives a fling of an OverScrollView frame by frame. Each run advances the view's scroller,
 * scrolls vertically to its current y, and posts itself again until the scroller finishes.
 */
package unnamed;

import com.bradavia.android.widget.OverScrollView;

/**
 * 过度滚动
 * 
 */
public class OverScrollFlingRunnable implements Runnable {
	final OverScrollView scrollView;
	
	public OverScrollFlingRunnable(OverScrollView scrollView){
		this.scrollView = scrollView;
	}
	
	@Override
	public void run() {
		// computeScrollOffset must run first so that getCurrY holds this frame's position.
		OverScrollView.getScroller(scrollView).computeScrollOffset();
		scrollView.scrollTo(0, OverScrollView.getScroller(scrollView).getCurrY());
		if (!OverScrollView.getScroller(scrollView).isFinished()) {
			scrollView.post(this);
		}
	}	

}
