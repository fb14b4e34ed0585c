/*
 * Closes the home page's pop-up dialog on click, fetching the dialog from the fragment at click
 * time so it acts on whichever dialog the fragment holds then.
 */
package unnamed;

import android.view.View;

import com.bradavia.android.fragment.HomePagerFragment;

/**
 * <p>
 * Description:首页弹框对话框dismiss<br>
 * </p>
 */
public class HomeAlertDismissListener implements View.OnClickListener {

	/** 首页弹框dismiss所属的HomePagerFragment */
	final HomePagerFragment fragment;

	public HomeAlertDismissListener(HomePagerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		HomePagerFragment.getAlertDialog(fragment).dismiss();
	}
}
