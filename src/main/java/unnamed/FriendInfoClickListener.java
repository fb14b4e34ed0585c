/*
 * Opens UserInfoFragment for a friend row. The stored userId goes into a Bundle that is passed to
 * the detail activity.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.bradavia.android.adapter.FriendAdapter;
import com.bradavia.android.fragment.UserInfoFragment;
import com.bradavia.android.helper.ProjectHelper;

public class FriendInfoClickListener implements View.OnClickListener {

	final FriendAdapter adapter;
	final String userId;

	public FriendInfoClickListener(FriendAdapter adapter, String userId) {
		super();
		this.adapter = adapter;
		this.userId = userId;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		// The same key is used by ForumPostsUserClickListener, so both paths open the user screen
		// the same way.
		bundle.putString("KEY_COMMENT_USER_BBSID", userId);
		ProjectHelper.switchToDetailActivity(FriendAdapter.getContext(adapter),
				UserInfoFragment.class.getName(), bundle);
	}

}
