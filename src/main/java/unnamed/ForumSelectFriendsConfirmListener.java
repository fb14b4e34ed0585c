/*
 * Confirm handler for the friend picker. It reads the selected friends from the fragment's
 * adapter. If none are selected it shows a reminder; otherwise it returns them to the caller as an
 * activity result.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.bradavia.android.R;
import com.bradavia.android.fragment.ForumSelectFriendsFragment;
import com.renrelix.android.fw2.utils.ToastHelper;

public class ForumSelectFriendsConfirmListener implements View.OnClickListener{

	final  ForumSelectFriendsFragment fragment;
	
	public ForumSelectFriendsConfirmListener(ForumSelectFriendsFragment fragment) {
		this.fragment=fragment;
	}
	
	@Override
	public void onClick(View v) {
		// An empty selection only shows the reminder toast, and the activity stays open so the
		// user can still pick someone.
		if(ForumSelectFriendsFragment.getFriendsAdapter(fragment).getSelectedFriends().size()==0) {
			ToastHelper.showToast(R.string.forum_select_friends_remind);
		}else {
			Intent intent = new Intent();
			intent.putParcelableArrayListExtra("KEY_LIST_FRIENDS", ForumSelectFriendsFragment.getFriendsAdapter(fragment).getSelectedFriends());
			// setResult has to run before finish so the caller receives RESULT_OK together with
			// the KEY_LIST_FRIENDS list.
			fragment.getActivity().setResult(Activity.RESULT_OK,intent);
			fragment.getActivity().finish();
		}
	}
	
}
