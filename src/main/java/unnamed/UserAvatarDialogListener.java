/*
 * Handles a choice in the avatar dialog. Every click first records a tracking entry under this
 * listener's class name, with source values read from preferences. Then choice 0 opens the gallery
 * with code 4, and choice 1 opens the camera with code 5. Choice 2 resets the background to the
 * default image and stores KEY_IS_DEFAULT as true.
 */
package unnamed;

import android.content.DialogInterface;

import com.bradavia.android.R;
import com.bradavia.android.constants.SmpConstants;
import com.bradavia.android.fragment.UserBlockLoginedFragment;
import com.bradavia.android.helper.SpmAgentHelper;
import com.bradavia.android.helper.SpmHelper;
import com.renrelix.android.fw2.utils.PreferencesHelper;

public class UserAvatarDialogListener implements DialogInterface.OnClickListener
{
    // ==========================================================================
    // Fields
    // ==========================================================================
    
    final UserBlockLoginedFragment fragment;
    
    // ==========================================================================
    // Constructors
    // ==========================================================================
    
    public UserAvatarDialogListener(UserBlockLoginedFragment fragment)
    {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // Tracking runs before the switch, so it is recorded for every which value, including ones
        // the switch ignores.
        SpmAgentHelper.getEndDate(getClass().getSimpleName());
        // Both source preferences fall back to "0" when they are missing.
        SpmHelper.saveSpm(
                fragment.getActivity(),
                getClass().getSimpleName(),
                "0",
                "",
                "",
                SpmAgentHelper.getEventSource(
                        PreferencesHelper.getInstance().getString("KEY_SOURCE_LANMU", "0"),
                        PreferencesHelper.getInstance()
                                .getString("KEY_SOURCE_PINDAO", "0")),
                SpmAgentHelper.getTargetSource("0"),
                SpmAgentHelper.getEventArgument(
                        "0",
                        "0",
                        SmpConstants.ARGUMENT.SMP_UES_TOUXIANG,
                        "0"));
        
        // Values of which other than 0, 1 and 2 do nothing after the tracking entry.
        switch (which)
        {
            // Codes 4 and 5 differ from the 1 and 2 that UserBlockDialogListener passes to the
            // same gallery and camera accessors.
            case 0:
                // 系统图库
                UserBlockLoginedFragment.accessOpenGallery(fragment,
                        4);
                break;
            
            case 1:
                // 系统摄像头
                UserBlockLoginedFragment.accessOpenCamera(fragment,
                        5);
                break;
            
            case 2:
                // 默认头像背景
                UserBlockLoginedFragment.getBackgroundLayout(fragment)
                        .setBackgroundResource(R.drawable.bg_user_head_default);
                // Only choice 2 sets this flag; choices 0 and 1 leave it untouched.
                PreferencesHelper.getInstance().putBoolean(
                        "KEY_IS_DEFAULT", true);
                break;
        }
    }
    
}
