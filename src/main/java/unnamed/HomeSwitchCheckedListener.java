/*
 * Persists the home switch. The checked state is written to preferences under KEY_HOME_IS. When
 * the switch is on, the fragment's current plate name and id are saved next to it; when off, both
 * are blanked. The fragment's switch label is updated to match.
 */
package unnamed;

import android.widget.CompoundButton;

import com.bradavia.android.fragment.SlidingForumFragment;
import com.renrelix.android.fw2.utils.PreferencesHelper;

public class HomeSwitchCheckedListener implements
        CompoundButton.OnCheckedChangeListener
{
    // ==========================================================================
    // Fields
    // ==========================================================================
    final SlidingForumFragment fragment;
    
    public HomeSwitchCheckedListener(SlidingForumFragment fragment)
    {
        this.fragment = fragment;
    }
    
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        PreferencesHelper.getInstance().putBoolean("KEY_HOME_IS",
                isChecked);
        
        // The branch reads back the value just written, with a default of false, so it follows
        // isChecked. The write must stay before this read.
        if (PreferencesHelper.getInstance().getBoolean("KEY_HOME_IS",
                false))
        {
            SlidingForumFragment.getSwitchLabel(fragment).setText("开");
            PreferencesHelper.getInstance().putString(
                    "KEY_HOME_IS_NAME",
                    SlidingForumFragment.getPlateName(fragment));
            PreferencesHelper.getInstance().putString(
                    "KEY_HOME_IS_ID",
                    SlidingForumFragment.getPlateId(fragment));
        }
        else
        {
            SlidingForumFragment.getSwitchLabel(fragment).setText("关");
            // Switching off keeps both keys but sets them to empty strings instead of removing
            // them.
            PreferencesHelper.getInstance().putString(
                    "KEY_HOME_IS_NAME", "");
            PreferencesHelper.getInstance().putString(
                    "KEY_HOME_IS_ID", "");
        }
    }
}
