/*
 * Timer task behind the banner's automatic scrolling: each run hands a FuliPagerScrollRunnable to
 * the UI thread, because the timer thread must not touch the ViewPager itself.
 */
package unnamed;

import android.app.Activity;

import com.bradavia.android.fragment.FuliPagerFragment;
import com.renrelix.android.fw2.utils.Helper;

import java.util.TimerTask;

public class FuliPagerAutoScrollTask extends TimerTask {

	final FuliPagerFragment fragment;
	final int pageCount;
	
	
	public FuliPagerAutoScrollTask(final FuliPagerFragment fragment,int pageCount) {
		this.fragment=fragment;
		this.pageCount=pageCount;
	}

	@Override
	public void run() {
		final Activity activity = fragment.getActivity();
		// getActivity() returns null once the fragment is detached, and in that case this tick is
		// skipped.
		if(!Helper.isNull(activity)){
			activity.runOnUiThread(new FuliPagerScrollRunnable(this));
		}
	}
}
