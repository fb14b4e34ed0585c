/*
 * Watches the reply text box and, when a deletion starts exactly at a recorded mention offset,
 * cuts the rest of that mention from the text and drops its records. The fragment keeps three
 * parallel lists: mentioned users, their ids and their start offsets. These must keep the same
 * length and order, because one shared index is removed from each. Only onTextChanged does any
 * work.
 */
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
            // Only an edit whose start equals a stored offset counts, so a deletion inside a
            // mention changes nothing here.
            if(ForumPostDetailFragment.getAtPositions(fragment).contains(start)){
                int index = ForumPostDetailFragment.getAtPositions(fragment).indexOf(start);
                // Removes the occurrence nearest the edit of "@" plus the user name without its last character.
                // An empty user name would make substring throw.
                String mention = "@"+
                                ForumPostDetailFragment.getAtUsers(fragment).get(index).getUserName().substring(0,
                                        ForumPostDetailFragment.getAtUsers(fragment).get(index).getUserName().length() - 1);
                String oldContent = ForumPostDetailFragment.getReplyEdit(fragment).getText().toString();
                // The search first looks backward from the edit start, then falls back to the
                // first occurrence anywhere. If the mention is still not found, the text is kept
                // as it is.
                int from = oldContent.lastIndexOf(mention, start);
                if(from < 0){
                    from = oldContent.indexOf(mention);
                }
                String replyContent = from < 0 ? oldContent
                        : oldContent.substring(0, from) + oldContent.substring(from + mention.length());
                // This is the total shift for later mentions: the characters the edit deleted,
                // less those it inserted, plus those cut here. For example, deleting 1 character
                // and then cutting a 4-character mention gives 1 - 0 + 4 = 5.
                int removedLength = before - count + oldContent.length() - replyContent.length();
                // Setting the text makes the box report a new change to its watchers, while the
                // three lists still hold this mention until the lines below.
                ForumPostDetailFragment.getReplyEdit(fragment).setText(replyContent);
                // Places the cursor at the end of the new text.
                ForumPostDetailFragment.getReplyEdit(fragment).setSelection(replyContent.length());
                // The same index is removed from all three lists so that they stay aligned.
                ForumPostDetailFragment.getAtUsers(fragment).remove(index);
                ForumPostDetailFragment.getAtUserIds(fragment).remove(index);
                ForumPostDetailFragment.getAtPositions(fragment).remove(index);
                // Mentions after the edit point move left by removedLength, and those before it
                // keep their offsets.
                for(int i = 0; i < ForumPostDetailFragment.getAtPositions(fragment).size(); i++){
                    if((Integer) ForumPostDetailFragment.getAtPositions(fragment).get(i) > start){
                        ForumPostDetailFragment.getAtPositions(fragment).set(i,
                                (Integer) ForumPostDetailFragment.getAtPositions(fragment).get(i) - removedLength);
                    }
                }
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
