/*
 * Click listener that routes a click on its view to the host activity's back handling, so the
 * select-friends screen closes just as the Back key would close it.
 */
package unnamed;

import android.view.View;

import com.bradavia.android.fragment.ForumSelectFriendsFragment;

public class ForumSelectFriendsBackListener implements View.OnClickListener{

	final  ForumSelectFriendsFragment fragment;
	
	public ForumSelectFriendsBackListener(ForumSelectFriendsFragment fragment) {
		this.fragment=fragment;
	}
	
	@Override
	public void onClick(View v) {
		fragment.getActivity().onBackPressed();
	}
	
}
