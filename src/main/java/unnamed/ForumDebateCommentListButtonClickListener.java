/*
 * Opens the reply form for a debate comment list. When CurrentUser.getInstance().born() is true,
 * it builds an Intent for DetailFragmentActivity. The Intent carries the fragment class name under
 * KEY_FRAGMENT_NAME and a Bundle of debate id, post id and debate type under
 * KEY_FRAGMENT_ARGUMENTS, and the fragment starts it for a result. Otherwise it opens
 * UserToLoginFragment through ProjectHelper.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bradavia.android.R;
import com.bradavia.android.activity.DetailFragmentActivity;
import com.bradavia.android.data.CurrentUser;
import com.bradavia.android.fragment.ForumDebateComment2Fragment;
import com.bradavia.android.fragment.ForumDebateCommentListFragment;
import com.bradavia.android.fragment.UserToLoginFragment;
import com.bradavia.android.helper.ProjectHelper;

public class ForumDebateCommentListButtonClickListener implements View.OnClickListener {
    final ForumDebateCommentListFragment fragment;

    public ForumDebateCommentListButtonClickListener(
            ForumDebateCommentListFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (CurrentUser.getInstance().born()) {
            Intent intent = new Intent(this.fragment.getActivity(),
                    DetailFragmentActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("KEY_DEBATE_ID",
                    ForumDebateCommentListFragment.getDebateId(fragment));
            bundle.putString("KEY_POST_ID",
                    ForumDebateCommentListFragment.getPostId(fragment));
            bundle.putInt("KEY_DEBATE_TYPE",
                    ForumDebateCommentListFragment.getDebateType(fragment));
            intent.putExtra("KEY_FRAGMENT_ARGUMENTS", bundle);
            intent.putExtra("KEY_FRAGMENT_NAME",
                    ForumDebateComment2Fragment.class.getName());
            // Started from the fragment rather than its activity, so the result for request code 1
            // comes back to the fragment's onActivityResult.
            this.fragment.startActivityForResult(intent, 1);
            // instanceof is false for null, so the transition is skipped when the fragment has no
            // activity; it must follow the start call to apply to that launch.
            if ((this.fragment.getActivity() instanceof Activity))
                this.fragment.getActivity().overridePendingTransition(
                        R.anim.comment_open_enter,
                        R.anim.comment_open_exit);
        }
        else{
            ProjectHelper.switchToDetailActivity(fragment.getActivity(), UserToLoginFragment.class.getName(), null);
        }
    }
}
