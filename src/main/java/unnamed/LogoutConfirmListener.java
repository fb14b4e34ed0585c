/*
 * Confirm handler for logging out. It calls sendBroadcastGameMasterLogout, clears the current user
 * and sends three local broadcasts by action name. Then it finishes the hosting activity, hides
 * the fragment's born button and stores empty strings under two preference keys.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.bradavia.android.data.CurrentUser;
import com.bradavia.android.fragment.UserSettingFragment;
import com.bradavia.android.helper.ProjectHelper;
import com.renrelix.android.fw2.utils.PreferencesHelper;

public class LogoutConfirmListener implements DialogInterface.OnClickListener {

	final UserSettingFragment	fragment;

	public LogoutConfirmListener(UserSettingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Called before loginOut, so it runs while CurrentUser has not yet been cleared.
		ProjectHelper.sendBroadcastGameMasterLogout(this.fragment.getActivity());
		CurrentUser.getInstance().loginOut();
		// Each of these broadcasts reaches only receivers registered with LocalBroadcastManager in
		// this process.
		LocalBroadcastManager.getInstance(this.fragment.getActivity()).sendBroadcast(
				new Intent("CHANGE_USER_BLOCK"));
		LocalBroadcastManager.getInstance(this.fragment.getActivity()).sendBroadcast(
				new Intent("UPDATE_FORUM_USER_INFO"));
		LocalBroadcastManager.getInstance(this.fragment.getActivity()).sendBroadcast(
				new Intent("UPDATE_SIGN_INFO"));
		this.fragment.getActivity().finish();
		UserSettingFragment.getBornButton(this.fragment).setVisibility(View.GONE);
		PreferencesHelper.getInstance().putString("KEY_LAST_IN_TIME", "");
        PreferencesHelper.getInstance().putString("KEY_SIGN_DATE", "");
	}

}
