/*
 * Handles the back and submit icons of the reply form in ForumDebateComment2Fragment. Back passes
 * to the host activity's back handling. Submit reads the fragment's content input and shows a
 * toast when the text is empty or longer than 100 characters; otherwise it logs an analytics event
 * through ProjectHelper and calls triggerSubmitReply.
 */
package unnamed;

import android.view.View;

import com.bradavia.android.R;
import com.bradavia.android.fragment.ForumDebateComment2Fragment;
import com.bradavia.android.helper.ProjectHelper;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.ToastHelper;

public class ForumDebateComment2ClickListener implements View.OnClickListener {
    final ForumDebateComment2Fragment fragment;

    public ForumDebateComment2ClickListener(ForumDebateComment2Fragment fragment)
    {  this.fragment = fragment;}

    public void onClick(View view)
    {
        switch (view.getId()) {
            default:
                break;
            case R.id.page_fragment_forum_debate_icon_1:
                fragment.getActivity().onBackPressed();
                break;
            case R.id.page_fragment_forum_debate_icon_2:
                // Applied before validation, so it also runs when a toast is shown and nothing is
                // submitted.
                ProjectHelper.disableViewDoubleClick(view);
                // Both checks read the input text afresh; length() counts UTF-16 units, so 100
                // characters pass and 101 show the limit toast.
                if (Helper.isEmpty(ForumDebateComment2Fragment.getContentInput(fragment).getText().toString()))
                    ToastHelper.showToast(R.string.hint_edit_comment_content);
                else if (ForumDebateComment2Fragment.getContentInput(fragment).getText().toString().length() > 100)
                    ToastHelper.showToast(R.string.hint_comment_count_limit);
                else {
                    ProjectHelper.sendUMengEvent(fragment.getActivity(), "001", "PK台-回复");
                    ForumDebateComment2Fragment.triggerSubmitReply(fragment);
                }
        }
    }
}
