/*
 * Handles two buttons on the forum post list. Refresh starts the list's refresh. Post opens the
 * posting screen for the current plate when CurrentUser.born() is true, and the login screen
 * otherwise.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.bradavia.android.R;
import com.bradavia.android.data.CurrentUser;
import com.bradavia.android.fragment.ForumPostListFragment;
import com.bradavia.android.fragment.ForumPostingFragment;
import com.bradavia.android.fragment.UserToLoginFragment;
import com.bradavia.android.helper.ProjectHelper;

public class ForumListClickListener implements View.OnClickListener {
  final ForumPostListFragment fragment;

  public ForumListClickListener(ForumPostListFragment forumPostListFragment) {
    this.fragment = forumPostListFragment;
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.text_btn_refresh:
        // Tapping the refresh button starts the list's refresh, the same as pulling down.
        ForumPostListFragment.getPostListView(fragment).setRefreshing();
        break;
      case R.id.forumlist_tipmessage_btnpost:
        if (CurrentUser.getInstance().born()) {
          Bundle bundle = new Bundle();
          // The plate id goes under KEY_FORUM_PLATE_ID in the bundle handed to the detail
          // activity, so the posting screen is opened for this plate.
          bundle.putString("KEY_FORUM_PLATE_ID", ForumPostListFragment.getPlateId(fragment));
          ProjectHelper.switchToDetailActivity(fragment.getActivity(), ForumPostingFragment.class
              .getName(), bundle);

          // The analytics event is sent only on the posting path, after the switch has been
          // requested.
          ProjectHelper.sendUMengEvent(fragment.getActivity(), "001",
                                       "论坛新大陆发帖");
        } else {
          // Without a born user, the login screen opens with a null bundle and no event is sent.
          ProjectHelper.switchToDetailActivity(fragment.getActivity(), UserToLoginFragment.class
              .getName(), null);
        }
        break;
    }
  }
}
