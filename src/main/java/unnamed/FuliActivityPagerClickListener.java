/*
 * Click handler for the header of FuliActivityPagerFragment, chosen by view id. The back area
 * forwards to the activity's back handling. The action text opens the notification screen when
 * CurrentUser.born() is true and the login screen when it is false.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.bradavia.android.R;
import com.bradavia.android.data.CurrentUser;
import com.bradavia.android.fragment.ForumNotificationragment;
import com.bradavia.android.fragment.FuliActivityPagerFragment;
import com.bradavia.android.fragment.UserToLoginFragment;
import com.bradavia.android.helper.ProjectHelper;

public class FuliActivityPagerClickListener implements View.OnClickListener{

	final  FuliActivityPagerFragment fragment;
	public FuliActivityPagerClickListener(FuliActivityPagerFragment fragment) {
		this.fragment=fragment;
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
			case R.id.hd_layout_action:
				fragment.getActivity().onBackPressed();
				break;
				
			case R.id.hd_tv_action:
				if (CurrentUser.getInstance().born()) {
					ProjectHelper.sendUMengEvent(fragment.getActivity(), "001", "通知");
					Bundle args = new Bundle();
					// Notify type 1 is passed to the notification fragment under KEY_NOTIFY_TYPE,
					// and the new-message badge is hidden right after the screen is opened.
					args.putInt("KEY_NOTIFY_TYPE", 1);
					ProjectHelper.switchToDetailActivity(fragment.getActivity(), ForumNotificationragment.class.getName(), args);
					FuliActivityPagerFragment.getNewMsgBadge(fragment).setVisibility(View.GONE);
				} else {
					// When born() is false the login fragment opens with no arguments, and the
					// badge keeps its current visibility.
					ProjectHelper.switchToDetailActivity(fragment.getActivity(), UserToLoginFragment.class.getName(), null);
				}
				break;
		}
	}
	
}
