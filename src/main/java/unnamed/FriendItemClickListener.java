/*
 * Opens the profile screen for a tapped friend, passing a from-friends flag and that friend's user
 * id in the bundle.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.bradavia.android.entity.response.UserEntity;
import com.bradavia.android.fragment.MyFriendsFragment;
import com.bradavia.android.fragment.UserInfoFragment;
import com.bradavia.android.helper.ProjectHelper;

public class FriendItemClickListener implements AdapterView.OnItemClickListener
{
	final MyFriendsFragment fragment;
	
	public FriendItemClickListener(MyFriendsFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
    public void onItemClick(AdapterView<?> adapterview, View view, int position, long id)
    {
        // Header rows are subtracted so the index matches the adapter, e.g. with 1 header, tapped
        // position 2 becomes item 1.
        position = position - MyFriendsFragment.getListView(fragment).getHeaderViewsCount();
        Bundle bundle = new Bundle();
        bundle.putBoolean("KEY_IS_FROM_MYFRIEND", true);
        bundle.putString("KEY_COMMENT_USER_BBSID", ((UserEntity)MyFriendsFragment.getFriendAdapter(fragment).getItem(position)).getUserId());
        ProjectHelper.switchToDetailActivity(fragment.getActivity(), UserInfoFragment.class.getName(), bundle);
    }
}
