/*
 * Scrolls the OverScrollView to x 0 and to a y equal to its child's top padding, which puts the
 * top of the padded content at the view's edge.
 */
package unnamed;

import com.bradavia.android.widget.OverScrollView;

/**
 * 滚动至返回顶部
 * 
 */
public class OverScrollTopRunnable implements Runnable {
	final OverScrollView scrollView;
	
	public OverScrollTopRunnable(OverScrollView scrollView){
		this.scrollView = scrollView;
	}
	
	@Override
	public void run() {		
		scrollView.scrollTo(0, scrollView.child.getPaddingTop());		
	}
}
