/*
 * Handles taps on the posting screen by view id. The top action button stores the trimmed title
 * and content, then either shows a toast about an empty field or submits the post. Taps on the
 * title or content input hide the type layout. The type arrow shows or hides the type layout and
 * the image grid together and keeps a flag in step. The type text opens a single-choice dialog,
 * and PostTypeDialogListener handles the choice.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.bradavia.android.R;
import com.bradavia.android.fragment.ForumPostingFragment;
import com.bradavia.android.helper.OperateHelper;
import com.bradavia.android.helper.ProjectHelper;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.ToastHelper;

public class PostingClickListener implements View.OnClickListener {
  final ForumPostingFragment fragment;

  public PostingClickListener(ForumPostingFragment forumPostingFragment) {
    this.fragment = forumPostingFragment;
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.forum_top_action_btn:
        ProjectHelper.disableViewDoubleClick(v);
        ForumPostingFragment.setPostTitle(fragment,
            ForumPostingFragment.getTitleEdit(fragment).getText().toString().trim());
        ForumPostingFragment.setPostContent(fragment,
            ForumPostingFragment.getContentEdit(fragment).getText().toString().trim());
        // Values are trimmed first, so a title of only spaces counts as empty. The title is
        // checked before the content, so at most one toast shows.
        if (ForumPostingFragment.getPostTitle(fragment).equals("")) {
          ToastHelper.showToast("请输入标题");
        } else if (ForumPostingFragment.getPostContent(fragment).equals("")) {
          ToastHelper.showToast("请输入内容");
        } else {
          // Only a post that passes both checks sends the analytics event, calls submitPost and
          // then shows the loading progress.
          ProjectHelper.sendUMengEvent(fragment.getActivity(), "001", "论坛发帖");
          ForumPostingFragment.submitPost(fragment);

          OperateHelper.showLoadingProgress(fragment.getActivity());
        }
        break;
      case R.id.forum_posting_title_input:
        // A tap on the title or the content input only hides the type layout, and only when it
        // is shown.
        if (Helper.isNotNull(ForumPostingFragment.getTypeLayout(fragment))
                && ForumPostingFragment.getTypeLayout(fragment).isShown()) {
          ForumPostingFragment.getTypeLayout(fragment).setVisibility(View.GONE);
        }
        break;
      case R.id.forum_posting_content_input:
        if (Helper.isNotNull(ForumPostingFragment.getTypeLayout(fragment))
                && ForumPostingFragment.getTypeLayout(fragment).isShown()) {
          ForumPostingFragment.getTypeLayout(fragment).setVisibility(View.GONE);
        }
        break;
      case R.id.forum_posting_btm_type_arrow:
        // The soft input is updated with false before the toggle. The shown flag then flips: if it
        // is true, both panels are hidden and it becomes false; otherwise both are shown and it
        // becomes true.
        ForumPostingFragment.updateSoftInput(fragment, false);
        if (ForumPostingFragment.isSoftInputShown(fragment)) {
          ForumPostingFragment.getTypeLayout(fragment).setVisibility(View.GONE);
          ForumPostingFragment.getImageGrid(fragment).setVisibility(View.GONE);
          ForumPostingFragment.setSoftInputShown(fragment, false);
        } else {
          ForumPostingFragment.getTypeLayout(fragment).setVisibility(View.VISIBLE);
          ForumPostingFragment.getImageGrid(fragment).setVisibility(View.VISIBLE);
          ForumPostingFragment.setSoftInputShown(fragment, true);
        }
        break;
      case R.id.forum_posting_type_text:
        ForumPostingFragment.updateSoftInput(fragment, false);
        // With no post types, no dialog opens and the type id is set to "0".
        if (Helper.isEmpty(ForumPostingFragment.getPostTypes(fragment))) {
          ForumPostingFragment.setTypeId(fragment, "0");
          return;
        }
        String[] items = new String[ForumPostingFragment.getPostTypes(fragment).size()];
        // index defaults to 0, so the first type is pre-checked when no selected id matches. With
        // types A (id 5) and B (id 7) and a selected id of 7, index becomes 1.
        int index = 0;
        for (int i = 0; i < ForumPostingFragment.getPostTypes(fragment).size(); i++) {
          items[i] = ForumPostingFragment.getPostTypes(fragment).get(i).getName();
          if (Helper.isNotEmpty(ForumPostingFragment.getSelectedTypeId(fragment))
              && ForumPostingFragment.getSelectedTypeId(fragment)
              .equals(ForumPostingFragment.getPostTypes(fragment).get(i).getTypeId())) {
            index = i;
          }
        }
        // The dialog is stored on the fragment so that PostTypeDialogListener can dismiss it.
        ForumPostingFragment.setDialog(fragment, new AlertDialog.Builder(fragment.getActivity())
                               .setSingleChoiceItems(items, index, new PostTypeDialogListener(this))
                               .create());
        ForumPostingFragment.getDialog(fragment).show();
        break;
    }
  }
}
