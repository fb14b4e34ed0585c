/*
 * Keeps ForumPostCommentFragment's mention bookkeeping in step with its comment input. Only
 * onTextChanged acts. getAtPositions, getFriendList and getFriendIds are parallel lists. The index
 * found for a start position selects the friend whose mention text is stripped from the input, and
 * that entry is removed from all three lists.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.bradavia.android.fragment.ForumPostCommentFragment;
import com.renrelix.android.fw2.utils.Helper;

public class ForumPostCommentTextWatcher implements TextWatcher {
	final ForumPostCommentFragment fragment;

	public ForumPostCommentTextWatcher(
			ForumPostCommentFragment fragment) {

		this.fragment = fragment;
	}

	public void afterTextChanged(Editable editable) {

	}

	public void beforeTextChanged(CharSequence text,
			int start, int count, int after) {
		
	}

	// Deleting a character at a mention's position removes the whole mention
	public void onTextChanged(CharSequence text, int start,
			int before, int count) {
		// before counts the old characters replaced, so this runs only for deletions or
		// replacements, not for pure inserts.
		if (before > 0)
			if (Helper.isNotEmpty(ForumPostCommentFragment.getAtPositions(this.fragment)))
				if (ForumPostCommentFragment.getAtPositions(this.fragment).contains(start)) {
					int i = ForumPostCommentFragment.getAtPositions(this.fragment).indexOf(start);
					// For user name "alice", this removes every "@alic" in the text, since replace
					// is not limited to the first match.
					String str = ForumPostCommentFragment.getCommentInput(this.fragment)
							.getText()
							.toString()
							.replace(
									"@"
											+ ForumPostCommentFragment.getFriendList(this.fragment).get(i)
													.getUserName()
													.substring(
															0,
															ForumPostCommentFragment.getFriendList(this.fragment)
																	.get(i)
																	.getUserName()
																	.length() - 1),
									"");
					// setText fires this watcher again before the three lists are trimmed below.
					ForumPostCommentFragment.getCommentInput(this.fragment).setText(str);
					ForumPostCommentFragment.getCommentInput(this.fragment).setSelection(str.length());
					ForumPostCommentFragment.getFriendList(this.fragment).remove(i);
					ForumPostCommentFragment.getFriendIds(this.fragment).remove(i);
					// All three removals use the same i, so the lists stay aligned.
					ForumPostCommentFragment.getAtPositions(this.fragment).remove(i);
				}
	}
}
