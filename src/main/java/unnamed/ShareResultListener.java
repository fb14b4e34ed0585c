/*
 * Handles the three outcomes of a share action for the share activity. Each outcome posts a
 * notification and shows a toast with the same string. Error and cancel then always close the
 * activity, while success may complete task "17" instead.
 */
package unnamed;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.bradavia.android.R;
import com.bradavia.android.activity.ShareActivity;
import com.bradavia.android.data.CurrentUser;
import com.bradavia.android.helper.ProjectHelper;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.ToastHelper;

import java.util.HashMap;

public class ShareResultListener implements PlatformActionListener {

	final ShareActivity activity;

	public ShareResultListener(ShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(Platform platform, int actionId, Throwable throwable) {
		// Error uses the general share-result string, not the success or cancel text.
		ProjectHelper.showNotification(activity, activity.getString(R.string.x_notify_share_result));
		ToastHelper.showToast(R.string.x_notify_share_result);
		activity.finish();
	}

	@Override
	public void onComplete(Platform platform, int actionId, HashMap<String, Object> result) {
		// The notification and toast come before the branch, so they appear whether the activity
		// closes or the task path runs.
		ProjectHelper.showNotification(activity, activity.getString(R.string.x_notify_share_result_success));
		ToastHelper.showToast(R.string.x_notify_share_result_success);
		// On success the activity closes only when task "17" is not pending; otherwise
		// finishTask is called and this listener does not call finish().
		if (CurrentUser.getInstance().born() && Helper.isNotEmpty(ShareActivity.getUnfinishIds(activity))
				&& ShareActivity.getUnfinishIds(activity).contains("17")) {
			ShareActivity.finishTask(activity, "17");
		} else {
			activity.finish();
		}
	}

	@Override
	public void onCancel(Platform platform, int actionId) {
		ProjectHelper.showNotification(activity, activity.getString(R.string.x_notify_share_result_cancel));
		ToastHelper.showToast(R.string.x_notify_share_result_cancel);
		activity.finish();
	}
}
