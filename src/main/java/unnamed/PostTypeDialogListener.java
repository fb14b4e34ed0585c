/*
 * Handles a choice in the post-type dialog that PostingClickListener builds. It shows the chosen
 * type's name in the type text and stores its type id. It reaches the fragment through that
 * listener.
 */
package unnamed;

import android.content.DialogInterface;

import com.bradavia.android.fragment.ForumPostingFragment;

class PostTypeDialogListener implements DialogInterface.OnClickListener {
  final PostingClickListener listener;

  PostTypeDialogListener(PostingClickListener postingClickListener) {
    this.listener = postingClickListener;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // 点击位置的index 取得点击项的内容
    if (which < ForumPostingFragment.getPostTypes(listener.fragment).size()) {
      ForumPostingFragment.getTypeText(listener.fragment).setText(
          ForumPostingFragment.getPostTypes(listener.fragment).get(which).getName());
      ForumPostingFragment.setTypeId(listener.fragment,
          ForumPostingFragment.getPostTypes(listener.fragment).get(which)
                                      .getTypeId());
    }
    // The dialog is dismissed in every case, including an out-of-range choice.
    ForumPostingFragment.getDialog(listener.fragment).dismiss();
  }
}
