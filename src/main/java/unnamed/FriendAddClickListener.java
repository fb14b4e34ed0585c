/*
 * Sends a friend request for userId through the adapter when a user is logged in. It shows a
 * loading indicator and records an analytics event. When born() is false it opens the login
 * fragment instead.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.bradavia.android.adapter.FriendAdapter;
import com.bradavia.android.data.CurrentUser;
import com.bradavia.android.fragment.UserToLoginFragment;
import com.bradavia.android.helper.OperateHelper;
import com.bradavia.android.helper.ProjectHelper;

public class FriendAddClickListener implements View.OnClickListener {

	final FriendAdapter adapter;
	final String userId;

	public FriendAddClickListener(FriendAdapter adapter, String userId) {
		super();
		this.adapter = adapter;
		this.userId = userId;
	}

	@Override
	public void onClick(View v) {
		// When CurrentUser reports born() true the request path runs, and otherwise only the login
		// screen opens.
		if (CurrentUser.getInstance().born()) {
			// The progress display needs an Activity, so the adapter's context must be one for
			// this cast to succeed.
			OperateHelper.showLoadingProgress((Activity) FriendAdapter.getContext(adapter));

			// The adapter performs the request itself. This listener only passes the target id.
			FriendAdapter.requestFriend(adapter, userId);

			ProjectHelper.sendUMengEvent(FriendAdapter.getContext(adapter), "001", "添加好友");
		} else {
			ProjectHelper.switchToDetailActivity(FriendAdapter.getContext(adapter), UserToLoginFragment.class.getName(), null);
		}

	}
}
