/*
 * Moves the friend list to the first entry for the letter touched on the side index bar. It does
 * nothing when the adapter reports no section for that letter.
 */
package unnamed;

import com.fafu.sortlistview.SideBar;
import com.bradavia.android.fragment.MyFriendsFragment;

public class ContactLetterListener implements SideBar.OnTouchingLetterChangedListener
{
	final MyFriendsFragment fragment;
	
	public ContactLetterListener(MyFriendsFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void onTouchingLetterChanged(String s)
    {
        // Only the first character of the touched label is used; -1 from getPositionForSection
        // means no section, and then the selection is left unchanged.
        if (MyFriendsFragment.getFriendAdapter(fragment).getPositionForSection(s.charAt(0)) != -1)
            MyFriendsFragment.getListView(fragment).setSelection(MyFriendsFragment.getFriendAdapter(fragment).getPositionForSection(s.charAt(0)));
    }
}
