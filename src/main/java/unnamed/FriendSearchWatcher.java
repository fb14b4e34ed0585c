/*
 * Filters the friend list live: each text change passes the whole current text to the fragment's
 * filter, and the other two callbacks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.bradavia.android.fragment.MyFriendsFragment;

public class FriendSearchWatcher implements TextWatcher
{
	final MyFriendsFragment fragment;
	
	public FriendSearchWatcher(MyFriendsFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void afterTextChanged(Editable s)
	{
		
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
		
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
		MyFriendsFragment.filterFriends(fragment, s.toString());
	}

}
