/*
 * Dispatches clicks from the comment screen's bottom panel by view id: two buttons toggle the
 * reply panel and the image grid, one sends the reply, and one opens the friend picker. Each
 * toggle reads a boolean held by the fragment, flips the view's visibility and writes the opposite
 * value back, so the flag and the visibility must start in agreement.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.bradavia.android.R;
import com.bradavia.android.activity.DetailFragmentActivity;
import com.bradavia.android.fragment.ForumPostCommentFragment;
import com.bradavia.android.fragment.ForumSelectFriendsFragment;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.ToastHelper;

public class CommentPanelClickListener implements View.OnClickListener {

    final ForumPostCommentFragment fragment;

    public CommentPanelClickListener(ForumPostCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.shrink_img:
                // Here the uploading flag stands for whether the reply panel is open, and the
                // panel's visibility and the flag are always flipped together.
                if (ForumPostCommentFragment.isUploading(fragment)) {
                    ForumPostCommentFragment.getReplyPanel(fragment).setVisibility(View.GONE);
                    ForumPostCommentFragment.setUploading(fragment, false);
                } else {
                    ForumPostCommentFragment.getReplyPanel(fragment).setVisibility(View.VISIBLE);
                    ForumPostCommentFragment.setUploading(fragment, true);
                }
                break;
            case R.id.emotion_btn://发送
                // Input is trimmed first, so whitespace-only text counts as empty and gives the
                // prompt toast instead of a send.
                if (Helper.isEmpty(ForumPostCommentFragment.getCommentInput(fragment).getText().toString().trim())) {
                    ToastHelper.showToast("请输入回复内容！");
                } else {
                    ForumPostCommentFragment.performSendReply(fragment);
                }
                break;
            case R.id.camera_btn:
                // Here the loadingTasks flag is used as the shown state of the gallery grid.
                if (ForumPostCommentFragment.isLoadingTasks(fragment)) {
                    ForumPostCommentFragment.getGalleryGrid(fragment).setVisibility(View.GONE);
                    ForumPostCommentFragment.setLoadingTasks(fragment, false);
                } else {
                    ForumPostCommentFragment.getGalleryGrid(fragment).setVisibility(View.VISIBLE);
                    ForumPostCommentFragment.setLoadingTasks(fragment, true);
                }
                break;
            case R.id.at_friend:
                Intent intent = new Intent(fragment.getActivity(), DetailFragmentActivity.class);
                intent.putExtra("KEY_FRAGMENT_NAME", ForumSelectFriendsFragment.class.getName());
                // The picked friends come back to the fragment's onActivityResult under request
                // code 2.
                fragment.startActivityForResult(intent, 2);
                // Slides the picker up while the current screen stays still. The instanceof check
                // is false when getActivity() returns null, so the transition is skipped then.
                if (fragment.getActivity() instanceof Activity) {
                    fragment.getActivity().overridePendingTransition(R.anim.slide_up_in, R.anim.none);
                }
                break;
            default:
                break;
        }
    }
}
