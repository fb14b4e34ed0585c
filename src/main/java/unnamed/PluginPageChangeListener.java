/*
 * Reacts to scrolling in the plugin window's pager. When a page other than the first settles, it
 * notifies that page, and each scroll callback also schedules a window resize.
 */
package unnamed;

import android.os.Handler;

import android.support.v4.view.ViewPager.SimpleOnPageChangeListener;
import master.com.tmiao.android.gamemaster.ui.view.base.BasePageItemView;
import master.com.tmiao.android.gamemaster.ui.window.PluginsWindow;

public class PluginPageChangeListener extends
		SimpleOnPageChangeListener {

	final PluginsWindow window;

	public PluginPageChangeListener(PluginsWindow pluginsWindow) {
		this.window=pluginsWindow;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		super.onPageScrolled(position, positionOffset,
				positionOffsetPixels);
		// Offset 0 means the page is fully in place, and the view there must be a
		// BasePageItemView. Example: settling on page 2 calls onScrollFinish on page 2, while
		// settling on page 0 calls nothing.
		if (positionOffset == 0 && position != 0) {
		    ((BasePageItemView)this.window.getPositionView(position)).onScrollFinish();
		}
		// The new Handler is bound to the calling thread's looper, and each callback posts its own
		// resize to run 250 ms later.
		new Handler().postDelayed(new DelayedResizeTask(this), 250); 
	}
	
}
