/*
 * Dispatches clicks on ForumDebateCommentFragment's comment form by view id. Two icons mirror the
 * reply form: back, and a submit that rejects empty text or text over 100 characters before it
 * logs an event and calls triggerSubmitReply. Three option icons choose a stance through
 * triggerSelectSupport (a), triggerSelectNeutral (b) and triggerSelectAgainst (c). Any other id
 * reaches the default and does nothing.
 */
package unnamed;

import android.view.View;

import com.bradavia.android.R;
import com.bradavia.android.fragment.ForumDebateCommentFragment;
import com.bradavia.android.helper.ProjectHelper;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.ToastHelper;

public class ForumDebateCommentClickListener implements View.OnClickListener {
    final ForumDebateCommentFragment fragment;

    public ForumDebateCommentClickListener(ForumDebateCommentFragment fragment)
    {
        this.fragment = fragment;
    }

    public void onClick(View view)
    {
        switch (view.getId()) {
            default:
                break;
            case R.id.page_fragment_forum_debate_icon_1:
                fragment.getActivity().onBackPressed();
                break;
            case R.id.page_fragment_forum_debate_icon_2:
                // Runs before the text checks, so a rejected tap goes through it too.
                ProjectHelper.disableViewDoubleClick(view);
                // Emptiness is checked first, then length: a 101-character comment gets the limit
                // toast, and exactly 100 is submitted.
                if (Helper.isEmpty(ForumDebateCommentFragment.getContentInput(fragment).getText().toString()))
                    ToastHelper.showToast(R.string.hint_edit_comment_content);
                else if (ForumDebateCommentFragment.getContentInput(fragment).getText().toString().length() > 100)
                    ToastHelper.showToast(R.string.hint_comment_count_limit);
                else {
                    ProjectHelper.sendUMengEvent(fragment.getActivity(), "001", "PK台-评论");
                    ForumDebateCommentFragment.triggerSubmitReply(fragment);
                }
                break;
            // Ids are matched by value, so the order of the cases does not matter; the mapping is
            // b neutral, a support, c against.
            case R.id.page_fragment_forum_debate_option_icon_b:
                ForumDebateCommentFragment.triggerSelectNeutral(fragment);
                break;
            case R.id.page_fragment_forum_debate_option_icon_a:
                ForumDebateCommentFragment.triggerSelectSupport(fragment);
                break;
            case R.id.page_fragment_forum_debate_option_icon_c:
                ForumDebateCommentFragment.triggerSelectAgainst(fragment);
                break;
        }
    }
}
