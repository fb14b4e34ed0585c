/*
 * Applies the push switch: each change sends an analytics event, saves the new checked state under
 * KEY_PUSH_IS_ENABLE, then enables or disables the fragment's push agent to match.
 */
package unnamed;

import android.widget.CompoundButton;

import com.bradavia.android.fragment.UserSettingFragment;
import com.bradavia.android.helper.ProjectHelper;
import com.renrelix.android.fw2.utils.PreferencesHelper;

/**
 * 
 * push开关监听器
 *         
 */
public class PushSwitchListener implements CompoundButton.OnCheckedChangeListener {

	final UserSettingFragment	fragment;

	public PushSwitchListener(UserSettingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// 友盟
		ProjectHelper.sendUMengEvent(this.fragment.getActivity(), "001", "推送设置");

		PreferencesHelper.getInstance().putBoolean("KEY_PUSH_IS_ENABLE", isChecked);
		// The branch reads the value back from preferences right after writing it, so it follows
		// the stored setting.
		if (PreferencesHelper.getInstance().getBoolean("KEY_PUSH_IS_ENABLE")) {
			UserSettingFragment.getPushAgent(this.fragment).enable();
		}
		else {
			UserSettingFragment.getPushAgent(this.fragment).disable();
		}
	}

}
