/*
 * Routes taps on ForumPagerFragment's header by view id. The sign text starts a sign request
 * unless ProjectHelper.hasSign() already reports one. The message entry opens
 * ForumNotificationragment, and both search views open SearchIndexFragment. The first two actions
 * require born() and open the login fragment otherwise, while search needs no check. Each action
 * logs an analytics event, except the already-signed toast and the login redirects.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.bradavia.android.R;
import com.bradavia.android.data.CurrentUser;
import com.bradavia.android.fragment.ForumNotificationragment;
import com.bradavia.android.fragment.ForumPagerFragment;
import com.bradavia.android.fragment.SearchIndexFragment;
import com.bradavia.android.fragment.UserToLoginFragment;
import com.bradavia.android.helper.ProjectHelper;
import com.renrelix.android.fw2.utils.ToastHelper;

public class ForumPagerClickListener implements View.OnClickListener {
    final ForumPagerFragment fragment;

    public ForumPagerClickListener(ForumPagerFragment fragment)
    {
        this.fragment = fragment;
    }

    public void onClick(View view)
    {
        switch (view.getId()) {
        default:
            break;
        case R.id.txt_forum_pager_sign:
            // Braceless nesting: the first else pairs with hasSign() and the outer else with
            // born(); any braces added must keep that pairing.
            if (CurrentUser.getInstance().born())
                if (ProjectHelper.hasSign()) {
                    ToastHelper
                            .showToast("今日已签到");
                } else {
                    ForumPagerFragment.callRequestSign(this.fragment);
                    // The event is sent only for a new sign, after callRequestSign.
                    ProjectHelper.sendUMengEvent(this.fragment.getActivity(),
                            "001", "论坛-全局签到");
                }
            else
                ProjectHelper.switchToDetailActivity(this.fragment
                        .getActivity(), UserToLoginFragment.class.getName(),
                        null);
            break;
        case R.id.layout_message_entry:
            if (CurrentUser.getInstance().born()) {
                ProjectHelper.sendUMengEvent(this.fragment.getActivity(),
                        "001", "通知");
                Bundle bundle = new Bundle();
                // Notify type 1 is the value the notification tab listener uses for its left tab,
                // whose load is callLoadNews.
                bundle.putInt("KEY_NOTIFY_TYPE", 1);
                ProjectHelper.switchToDetailActivity(this.fragment
                        .getActivity(), ForumNotificationragment.class
                        .getName(), bundle);
            } else {
                ProjectHelper.switchToDetailActivity(this.fragment
                        .getActivity(), UserToLoginFragment.class.getName(),
                        null);
            }
            break;
        case R.id.edit_forum_pager_search:
        // Both search views share one branch; as the last case it needs no break.
        case R.id.edit_forum_search_box:
            ProjectHelper.sendUMengEvent(this.fragment.getActivity(), "001",
                    "综合搜索");
            ProjectHelper.switchToDetailActivity(this.fragment.getActivity(),
                    SearchIndexFragment.class.getName(), null);
        }
    }
}
