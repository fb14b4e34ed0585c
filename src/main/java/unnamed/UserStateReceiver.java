package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bradavia.android.data.CurrentUser;
import com.bradavia.android.fragment.ForumPostListFragment;

public class UserStateReceiver extends BroadcastReceiver {
  final ForumPostListFragment fragment;

  public UserStateReceiver(ForumPostListFragment forumPostListFragment) {
    this.fragment = forumPostListFragment;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    // Reloads page 1 with 10001, as pull-down refresh does, on every broadcast. The collection
    // status is requested only when CurrentUser.born() is true.
    ForumPostListFragment.setPageNum(fragment, 1);
    ForumPostListFragment.callLoadPosts(fragment, 10001);
    if (CurrentUser.getInstance().born()) {
      ForumPostListFragment.callRequestCollectionStatus(fragment);
    }
  }
}
