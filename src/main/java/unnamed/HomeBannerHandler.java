package unnamed;

import android.os.Handler;
import android.os.Message;

import com.bradavia.android.fragment.HomePagerFragment;

/**
 * <p>
 * Description:头条轮换事件<br>
 * </p>
 */
public class HomeBannerHandler extends Handler {

	/** 头条轮换所属的HomePagerFragment */
	final HomePagerFragment fragment;

	public HomeBannerHandler(HomePagerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Only what == 0 is handled; other messages are ignored.
		switch (msg.what) {
		case 0:

			// Queued ticks are cleared and the index advanced before it is wrapped and the next
			// headline shown.
			HomePagerFragment.getBannerHandler(fragment).removeMessages(0);
			HomePagerFragment.incrementHeadlineIndex(fragment);
			// Wraps the index into the list range. With 4 headlines, index 4 becomes 0.
			HomePagerFragment.setHeadlineIndex(fragment, HomePagerFragment.getHeadlineIndex(fragment)
					% HomePagerFragment.getHeadlines(fragment).size());
			HomePagerFragment.callShowNextHeadline(fragment);

			break;
		default:
			break;
		}
	}
}
