/*
 * Routes taps on the post detail menu, its complaint dialog and its share and copy buttons by view
 * id. Most cases work through static accessors on SlidingForumFragment, which holds the favorite
 * state, the icons, the dialogs and the post title and URL. The only-poster and reverse-order
 * items toggle through static calls on ForumPostDetailFragment and then repaint their icons. Items
 * that need a signed-in user check CurrentUser.born() and open UserToLoginFragment when it is
 * false. The complaint item opens a menu dialog whose three reason rows submit a labelled
 * complaint and close that dialog.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.bradavia.android.R;
import com.bradavia.android.activity.ShareActivity;
import com.bradavia.android.data.CurrentUser;
import com.bradavia.android.fragment.ForumNotificationragment;
import com.bradavia.android.fragment.ForumPostDetailFragment;
import com.bradavia.android.fragment.SlidingForumFragment;
import com.bradavia.android.fragment.UserToLoginFragment;
import com.bradavia.android.helper.ForumSlidingHelper;
import com.bradavia.android.helper.ProjectHelper;
import com.renrelix.android.fw2.utils.AppHelper;
import com.renrelix.android.fw2.utils.ResourceHelper;
import com.renrelix.android.fw2.utils.ToastHelper;

public class ForumDetailMenuClickListener implements View.OnClickListener
{
    // ==========================================================================
    // Fields
    // ==========================================================================
    final SlidingForumFragment fragment;
    
    // ==========================================================================
    // Constructors
    // ==========================================================================
    
    public ForumDetailMenuClickListener(SlidingForumFragment fragment)
    {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View v)
    {
        // Only the share case assigns this.
        Intent shareIntent = null;
        // Ids with no case fall out of the switch and nothing happens.
        switch (v.getId())
        {
        
            case R.id.forum_menu_holder:
                // When isFastClick() returns true the tap is dropped. Otherwise the born() check
                // chooses between the login screen and the notification screen.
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
                        // Notify type 2 is used here and type 1 for the messages row. The notification
                        // screen reads it from KEY_NOTIFY_TYPE.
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
                        // The new-message dot is hidden only on this path, after the messages
                        // screen was opened for a signed-in user. A tap without login leaves it
                        // visible.
                        SlidingForumFragment.getNewMsgDot(fragment)
                                .setVisibility(View.GONE);
                    }
                }
                break;
            
            case R.id.Favorite:
                Log.e("collect",
                        ForumSlidingHelper.getInstance().getCollect() + "");
                // Favorites need a signed-in user. Without one, the login screen opens and neither
                // the icon nor the favorite state is touched.
                if (CurrentUser.getInstance().born())
                {
                    // Favorite state 1 means the post is currently favorited, so the tap removes
                    // it; any other value adds it. The icon is switched before the remove or add
                    // call, so it shows the new state without waiting for a result.
                    if (SlidingForumFragment.getFavoriteState(fragment) == 1)
                    {
                        SlidingForumFragment.getFavoriteIcon(fragment)
                                .setBackgroundResource(
                                        R.drawable.ic_menu_favorite_off);
                        SlidingForumFragment.callRemoveFavorite(fragment);
                        
                    }
                    else
                    {
                        SlidingForumFragment.getFavoriteIcon(fragment)
                                .setBackgroundResource(
                                        R.drawable.ic_menu_favorite_on);
                        SlidingForumFragment.callAddFavorite(fragment);
                        
                    }
                }
                else
                {
                    ProjectHelper.switchToDetailActivity(
                            fragment.getActivity(),
                            UserToLoginFragment.class.getName(), null);
                }
                break;
            
            case R.id.home:
                // Each analytics event here is sent before its action, with event id "001" and a
                // label for the item.
                ProjectHelper.sendUMengEvent(fragment.getActivity(),
                        "001",
                        "帖子详情-只看楼主");
                // The toggle runs first and the icon is then picked from
                // isBrowseLandlord(fragment), so the icon follows the flag as it reads after the
                // toggle.
                ForumPostDetailFragment.post_detail_host();
                if (SlidingForumFragment.isBrowseLandlord(fragment))
                {
                    SlidingForumFragment.getLandlordIcon(fragment)
                            .setBackgroundResource(R.drawable.ic_menu_landlord_on);
                }
                else
                {
                    SlidingForumFragment.getLandlordIcon(fragment)
                            .setBackgroundResource(R.drawable.ic_menu_landlord_off);
                }
                
                break;
            
            case R.id.setting:
                ProjectHelper.sendUMengEvent(fragment.getActivity(),
                        "001",
                        "帖子详情-倒叙浏览");
                ForumPostDetailFragment.post_detail_reverse();
                // Same order as the only-poster item: toggle through ForumPostDetailFragment, then
                // repaint from isReverseBrowse(fragment).
                if (SlidingForumFragment.isReverseBrowse(fragment))
                {
                    SlidingForumFragment.getReverseBrowseIcon(fragment)
                            .setBackgroundResource(R.drawable.ic_menu_reverse_on);
                }
                else
                {
                    SlidingForumFragment.getReverseBrowseIcon(fragment)
                            .setBackgroundResource(R.drawable.ic_menu_reverse_off);
                }
                
                break;
            
            case R.id.newscomment:
                ProjectHelper.sendUMengEvent(fragment.getActivity(),
                        "001",
                        "帖子详情-调整字体");
                // This only opens the font-size dialog; no size is applied here.
                SlidingForumFragment.callShowFontSizeDialog(fragment);
                break;
            
            case R.id.complaints:
                // The complaint menu needs login, and its analytics event is sent only when the
                // menu actually opens.
                if (CurrentUser.getInstance().born())
                {
                    ProjectHelper.sendUMengEvent(fragment.getActivity(),
                            "001",
                            "帖子详情-投诉");
                    SlidingForumFragment.callShowMenuDialog(fragment);
                }
                else
                {
                    ProjectHelper.switchToDetailActivity(
                            fragment.getActivity(),
                            UserToLoginFragment.class.getName(), null);
                }
                break;
            
            case R.id.view_post_position_1:
                // The three reason rows differ only in the label string resource. Each submits
                // that text through submitComplaint and then closes the menu dialog.
                SlidingForumFragment.submitComplaint(fragment, ResourceHelper
                                .getString(R.string.label_compliant_1));
                SlidingForumFragment.getMenuDialog(fragment).dismiss();
                break;
            
            case R.id.view_post_position_2:
                SlidingForumFragment.submitComplaint(fragment, ResourceHelper
                                .getString(R.string.label_compliant_2));
                SlidingForumFragment.getMenuDialog(fragment).dismiss();
                break;
            
            case R.id.view_post_position_3:
                SlidingForumFragment.submitComplaint(fragment, ResourceHelper
                                .getString(R.string.label_compliant_3));
                SlidingForumFragment.getMenuDialog(fragment).dismiss();
                break;
            
            // The dialog title closes the menu dialog without submitting anything.
            case R.id.title:
                SlidingForumFragment.getMenuDialog(fragment).dismiss();
                break;
            
            case R.id.share:
                // The share screen gets the post title, the post URL and KEY_SHARE_IS_TASK set to
                // true as extras, and is started from the fragment.
                shareIntent =
                        new Intent(fragment.getActivity(),
                                ShareActivity.class);
                shareIntent.putExtra("KEY_SHARE_TITLE",
                        SlidingForumFragment.getPostTitle(fragment));
                shareIntent.putExtra("KEY_SHARE_URL",
                        SlidingForumFragment.getPostUrl(fragment));
                shareIntent.putExtra("KEY_SHARE_IS_TASK", true);
                fragment.startActivity(shareIntent);
                break;
            
            case R.id.reloadview:
                ProjectHelper.sendUMengEvent(fragment.getActivity(),
                        "001",
                        "帖子详情-复制");
                // Copies the post URL, not the title, to the clipboard, then shows a confirmation
                // toast.
                AppHelper.copyToClipboard(SlidingForumFragment.getPostUrl(fragment));
                ToastHelper.showToast("复制成功");
                break;
        }
    }
}
