/*
 * Runnable whose run calls ProjectApplication.addAlias, so the call can be started on a separate
 * thread or handler.
 */
package unnamed;

import com.bradavia.android.app.ProjectApplication;
import com.bradavia.android.fragment.UserToLoginFragment;

public class AddAliasTask implements Runnable {

	final UserToLoginFragment	fragment;

	public AddAliasTask(UserToLoginFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		ProjectApplication.addAlias();
	}

}
