/*
 * Sends a debate vote from one of three buttons in ForumDebateFragment. Each button id maps to a
 * value for requestDebateType: approval 1, pass-by 0, opposition 2. Every branch checks born()
 * first. When it is true, the branch logs the same analytics event and sends the vote; when it is
 * false, the branch opens the login fragment and sends nothing.
 */
package unnamed;

import android.view.View;

import com.bradavia.android.R;
import com.bradavia.android.data.CurrentUser;
import com.bradavia.android.fragment.ForumDebateFragment;
import com.bradavia.android.fragment.UserToLoginFragment;
import com.bradavia.android.helper.ProjectHelper;

public class ForumDebateVoteClickListener implements View.OnClickListener {
    final ForumDebateFragment fragment;

    public ForumDebateVoteClickListener(
            ForumDebateFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        // There is no default branch, so clicks from any other view are ignored.
        switch (view.getId()) {
        case R.id.ll_forum_debate_approval:
            if (CurrentUser.getInstance().born()) {
                ProjectHelper.sendUMengEvent(this.fragment.getActivity(),
                        "001", "PK台-投票");
                // Approval sends 1; the three values must stay distinct, since the fragment
                // receives only the number.
                ForumDebateFragment.requestDebateType(
                        this.fragment, 1);
            } else {
                ProjectHelper.switchToDetailActivity(
                        this.fragment.getActivity(),
                        UserToLoginFragment.class.getName(), null);
            }
            break;
        case R.id.ll_forum_debate_passby:
            if (CurrentUser.getInstance().born()) {
                ProjectHelper.sendUMengEvent(this.fragment.getActivity(),
                        "001", "PK台-投票");
                // Pass-by sends 0.
                ForumDebateFragment.requestDebateType(
                        this.fragment, 0);
            } else {
                ProjectHelper.switchToDetailActivity(
                        this.fragment.getActivity(),
                        UserToLoginFragment.class.getName(), null);
            }
            break;
        case R.id.ll_forum_debate_opposition:
            if (CurrentUser.getInstance().born()) {
                ProjectHelper.sendUMengEvent(this.fragment.getActivity(),
                        "001", "PK台-投票");
                // Opposition sends 2.
                ForumDebateFragment.requestDebateType(
                        this.fragment, 2);
            } else {
                ProjectHelper.switchToDetailActivity(
                        this.fragment.getActivity(),
                        UserToLoginFragment.class.getName(), null);
            }
            break;
        }
    }
}
