package unnamed;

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
		// The TimerTask runs on the timer thread, so paging is posted to the UI thread. The step
		// is skipped once detached.
		if(!Helper.isNull(fragment.getActivity())) {
			fragment.getActivity().runOnUiThread(new ActivityPagerAutoScrollRunnable(this));
		}
		
	}

}
