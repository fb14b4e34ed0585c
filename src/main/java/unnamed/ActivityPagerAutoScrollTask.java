/*
 * A timer task that forwards each tick to the UI thread as a new ActivityPagerAutoScrollRunnable,
 * which moves the top banner pager forward one page.
 */
package unnamed;

import android.app.Activity;

import com.bradavia.android.fragment.activity.ActivityPagerFragment;
import com.renrelix.android.fw2.utils.Helper;

import java.util.TimerTask;

/**
 * @description: <顶部图片自动移动>
 */
public class ActivityPagerAutoScrollTask extends TimerTask {
	
	final ActivityPagerFragment fragment;
	
	public ActivityPagerAutoScrollTask(ActivityPagerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		final Activity activity = fragment.getActivity();
		// A detached fragment has a null activity, so that tick is skipped.
		if(!Helper.isNull(activity)) {
			activity.runOnUiThread(new ActivityPagerAutoScrollRunnable(this));
		}
		
	}

}
