/*
 * Confirm-button handler for clearing the cache: it shows a progress dialog on the fragment's
 * activity, then starts a new thread running CacheCleanTask with this listener as owner, and that
 * task reaches the fragment through this listener's field.
 */
package unnamed;

import android.content.DialogInterface;

import com.bradavia.android.R;
import com.bradavia.android.fragment.UserSettingFragment;
import com.renrelix.android.fw2.utils.ProgressDialogHelper;

public class ClearCacheConfirmListener implements DialogInterface.OnClickListener {

	final UserSettingFragment	fragment;

	public ClearCacheConfirmListener(UserSettingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 显示对话框
		ProgressDialogHelper.showProgressDialog(this.fragment.getActivity(), R.string.progress_clear_cache);
		// 清理线程
		new Thread(new CacheCleanTask(this)).start();
	}

}
