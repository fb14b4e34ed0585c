/*
 * Handles the sliding forum menu. One item pins the current plate to the home screen as a
 * shortcut. Two items open the notification screen with notify type 2 or 1, each after a
 * fast-click check and a born() check. The fragment supplies the plate name and id and the
 * new-message dot, and any other view id is ignored.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.bradavia.android.R;
import com.bradavia.android.data.CurrentUser;
import com.bradavia.android.fragment.ForumNotificationragment;
import com.bradavia.android.fragment.SlidingForumFragment;
import com.bradavia.android.fragment.UserToLoginFragment;
import com.bradavia.android.helper.ProjectHelper;
import com.renrelix.android.fw2.utils.AppHelper;
import com.renrelix.android.fw2.utils.PreferencesHelper;

public class SlidingForumMenuClickListener implements View.OnClickListener
{
    // ==========================================================================
    // Fields
    // ==========================================================================
    final SlidingForumFragment fragment;
    
    // ==========================================================================
    // Constructors
    // ==========================================================================
    
    public SlidingForumMenuClickListener(SlidingForumFragment fragment)
    {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.set_home_menu:
                // The icon path is the base cache path with the stored KEY_FORUM_ICON value
                // appended. If that key was never stored, the text "null" is appended instead.
                String url =
                        PreferencesHelper.getInstance().getString(
                                "KEY_FORUM_ICON", "null");
                // The shortcut uses the fragment's plate name and id as they are at click time.
                ProjectHelper.creatShorctut(fragment.getActivity(),
                        SlidingForumFragment.getPlateName(fragment),
                        AppHelper.getBaseCachePath() + url,
                        SlidingForumFragment.getPlateId(fragment));
                break;
            
            case R.id.forum_menu_holder:
                // When isFastClick() returns true the click does nothing.
                if (!ProjectHelper.isFastClick())
                {
                    // When born() returns false, the login screen opens instead of the
                    // notifications.
                    if (!CurrentUser.getInstance().born())
                    {
                        ProjectHelper.switchToDetailActivity(
                                fragment.getActivity(),
                                UserToLoginFragment.class.getName(), null);
                    }
                    else
                    {
                        Bundle bundle = new Bundle();
                        // Notify type 2 here and type 1 in the messages case below.
                        bundle.putInt("KEY_NOTIFY_TYPE", 2);
                        ProjectHelper.switchToDetailActivity(
                                fragment.getActivity(),
                                ForumNotificationragment.class.getName(),
                                bundle);
                    }
                }
                break;
            
            case R.id.forum_calander_menu:
                if (!ProjectHelper.isFastClick())
                {
                    if (!CurrentUser.getInstance().born())
                    {
                        ProjectHelper.switchToDetailActivity(
                                fragment.getActivity(),
                                UserToLoginFragment.class.getName(), null);
                    }
                    else
                    {
                        Bundle bundle = new Bundle();
                        bundle.putInt("KEY_NOTIFY_TYPE", 1);
                        ProjectHelper.switchToDetailActivity(
                                fragment.getActivity(),
                                ForumNotificationragment.class.getName(),
                                bundle);
                        // The new-message dot is hidden only on the messages path, after the
                        // screen was opened for a signed-in user. A tap without login leaves it
                        // visible.
                        SlidingForumFragment.getNewMsgDot(fragment)
                                .setVisibility(View.GONE);
                    }
                }
                break;
            
        }
    }
    
}
