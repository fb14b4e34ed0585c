/*
 * Opens the comment form for the debate shown in ForumDebateFragment. When born() is true,
 * DetailFragmentActivity starts with ForumDebateCommentFragment's class name and a Bundle holding
 * only the debate id; the reply listeners also pass post id and type. Otherwise the login fragment
 * opens.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bradavia.android.R;
import com.bradavia.android.activity.DetailFragmentActivity;
import com.bradavia.android.data.CurrentUser;
import com.bradavia.android.fragment.ForumDebateCommentFragment;
import com.bradavia.android.fragment.ForumDebateFragment;
import com.bradavia.android.fragment.UserToLoginFragment;
import com.bradavia.android.helper.ProjectHelper;

public class ForumDebateOpenCommentClickListener implements View.OnClickListener {
    final ForumDebateFragment fragment;

    public ForumDebateOpenCommentClickListener(
            ForumDebateFragment fragment) {

        this.fragment = fragment;
    }

    public void onClick(View view) {
        if (CurrentUser.getInstance().born()) {
            Intent intent = new Intent(fragment.getActivity(),
                    DetailFragmentActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("KEY_DEBATE_ID",
                    ForumDebateFragment.getDebateId(this.fragment));
            intent.putExtra("KEY_FRAGMENT_ARGUMENTS", bundle);
            intent.putExtra("KEY_FRAGMENT_NAME",
                    ForumDebateCommentFragment.class.getName());
            // Started from the fragment with request code 1, so the fragment's onActivityResult
            // receives the outcome.
            this.fragment.startActivityForResult(intent, 1);
            // Must come right after the start call; skipped when getActivity() is null, since
            // instanceof then fails.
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
