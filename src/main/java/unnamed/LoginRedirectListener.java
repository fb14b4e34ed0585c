/*
 * Dialog button handler on the settings screen: it opens UserToLoginFragment, by class name and
 * with no arguments, in a detail activity, then dismisses the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.bradavia.android.fragment.UserSettingFragment;
import com.bradavia.android.fragment.UserToLoginFragment;
import com.bradavia.android.helper.ProjectHelper;

public class LoginRedirectListener implements DialogInterface.OnClickListener {

	final UserSettingFragment	fragment;

	public LoginRedirectListener(UserSettingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		ProjectHelper.switchToDetailActivity(this.fragment.getActivity(), UserToLoginFragment.class.getName(), null);
		dialog.dismiss();
	}

}
