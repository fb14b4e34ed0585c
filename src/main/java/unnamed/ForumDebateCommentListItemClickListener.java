/*
 * Starts the reply form when a list item is clicked, with the same Intent the list's button
 * listener builds. DetailFragmentActivity receives ForumDebateComment2Fragment's class name and a
 * Bundle of debate id, post id and debate type read from the list fragment. The clicked view is
 * not consulted, so every item opens the same post. When born() is false, the login fragment opens
 * instead.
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

public class ForumDebateCommentListItemClickListener implements View.OnClickListener {
    final ForumDebateCommentListFragment fragment;

    public ForumDebateCommentListItemClickListener(ForumDebateCommentListFragment fragment)
    {
        this.fragment = fragment;
    }

    public void onClick(View view)
    {
        if (CurrentUser.getInstance().born())
        {
            Intent intent = new Intent(fragment.getActivity(), DetailFragmentActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("KEY_DEBATE_ID", ForumDebateCommentListFragment.getDebateId(fragment));
            bundle.putString("KEY_POST_ID", ForumDebateCommentListFragment.getPostId(fragment));
            bundle.putInt("KEY_DEBATE_TYPE", ForumDebateCommentListFragment.getDebateType(fragment));
            intent.putExtra("KEY_FRAGMENT_ARGUMENTS", bundle);
            intent.putExtra("KEY_FRAGMENT_NAME", ForumDebateComment2Fragment.class.getName());
            // Request code 1 routes the result back to this fragment's onActivityResult.
            fragment.startActivityForResult(intent, 1);
            // Called right after the start so the animations apply to that transition; a null
            // activity fails the instanceof test and skips it.
            if ((fragment.getActivity() instanceof Activity))
                fragment.getActivity().overridePendingTransition(R.anim.comment_open_enter, R.anim.comment_open_exit);
        }
        else{
            ProjectHelper.switchToDetailActivity(fragment.getActivity(), UserToLoginFragment.class.getName(), null);
        }
    }
}
