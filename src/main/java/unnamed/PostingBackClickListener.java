/*
 * Makes a tap act like the back key by forwarding it to the host activity's onBackPressed.
 */
package unnamed;

import android.view.View;

import com.bradavia.android.fragment.ForumPostingFragment;

public class PostingBackClickListener implements View.OnClickListener {
  final ForumPostingFragment fragment;

  public PostingBackClickListener(ForumPostingFragment forumPostingFragment) {
    this.fragment = forumPostingFragment;
  }

  @Override
  public void onClick(View v) {
    fragment.getActivity().onBackPressed();
  }
}
