/*
 * Handles a tap on the sign-in button. It first sends an analytics event and then asks the
 * fragment to send its sign-in request.
 */
package unnamed;

import android.view.View;

import com.bradavia.android.fragment.ForumPostListFragment;
import com.bradavia.android.helper.ProjectHelper;

public class SignInClickListener implements View.OnClickListener {
  final ForumPostListFragment fragment;

  public SignInClickListener(ForumPostListFragment forumPostListFragment) {
    this.fragment = forumPostListFragment;
  }

  @Override
  public void onClick(View view) {
    ProjectHelper.sendUMengEvent(fragment.getActivity(), "001",
                                 "论坛-板块签到");
    ForumPostListFragment.callRequestSignInAction(fragment);
  }
}
