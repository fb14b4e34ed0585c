/*
 * Runnable wrapper that calls ProjectApplication.removeAllAlias, so the call can be started on a
 * separate thread.
 */
package unnamed;

import com.bradavia.android.app.ProjectApplication;
import com.bradavia.android.fragment.UserSettingFragment;

public class RemoveAliasTask implements Runnable {

	final UserSettingFragment	fragment;

	public RemoveAliasTask(UserSettingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		ProjectApplication.removeAllAlias();
	}

}
