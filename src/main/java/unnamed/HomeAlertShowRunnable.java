/*
 * Shows the home page's pop-up dialog when run, fetching the dialog from the fragment at run time
 * rather than at construction.
 */
package unnamed;

import com.bradavia.android.fragment.HomePagerFragment;

/**
 * <p>
 * Description:首页弹框对话框show任务<br>
 * </p>
 */
public class HomeAlertShowRunnable implements Runnable {

	/** 首页弹框alertshow的所属HomePagerFragment */
	final HomePagerFragment fragment;

	public HomeAlertShowRunnable(HomePagerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		HomePagerFragment.getAlertDialog(fragment).show();
	}

}
