/*
 * Keeps the adapter's selected-friends collection in step with one check box: checking adds the
 * item at the stored position, and unchecking removes it if present.
 */
package unnamed;

import android.widget.CompoundButton;

import com.bradavia.android.adapter.ForumFriendsAdapter;

public class ForumFriendCheckListener implements CompoundButton.OnCheckedChangeListener {

	final ForumFriendsAdapter adapter;
	final int position;

	public ForumFriendCheckListener(ForumFriendsAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			// The item is looked up by position when the box changes, not when the listener is
			// built.
			ForumFriendsAdapter.selectedFriendsOf(adapter).add(adapter.getItem(position));
		} else {
			if (ForumFriendsAdapter.selectedFriendsOf(adapter).contains(adapter.getItem(position))) {
				ForumFriendsAdapter.selectedFriendsOf(adapter).remove(adapter.getItem(position));
			}
		}
	}

}
