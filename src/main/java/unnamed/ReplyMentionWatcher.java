package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.bradavia.android.fragment.ForumPostDetailFragment;
import com.renrelix.android.fw2.utils.Helper;

public class ReplyMentionWatcher implements TextWatcher {

    final ForumPostDetailFragment fragment;

    public ReplyMentionWatcher(ForumPostDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // a deletion at the start of an @mention removes the whole mention
        if(before>0 && Helper.isNotEmpty(ForumPostDetailFragment.getAtPositions(fragment))){
            if(ForumPostDetailFragment.getAtPositions(fragment).contains(start)){
                int index = ForumPostDetailFragment.getAtPositions(fragment).indexOf(start);
                // Removes every occurrence of "@" plus the user name without its last character.
                // An empty user name would make substring throw.
                String replyContent = ForumPostDetailFragment.getReplyEdit(fragment).getText().toString()
                        .replace("@"+
                                ForumPostDetailFragment.getAtUsers(fragment).get(index).getUserName().substring(0,
                                        ForumPostDetailFragment.getAtUsers(fragment).get(index).getUserName().length() - 1), "");
                ForumPostDetailFragment.getReplyEdit(fragment).setText(replyContent);
                // Setting the text resets the cursor, so it is moved back to the end.
                ForumPostDetailFragment.getReplyEdit(fragment).setSelection(replyContent.length());
                // All three lists drop the same index, so their entries stay aligned.
                ForumPostDetailFragment.getAtUsers(fragment).remove(index);
                ForumPostDetailFragment.getAtUserIds(fragment).remove(index);
                ForumPostDetailFragment.getAtPositions(fragment).remove(index);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
