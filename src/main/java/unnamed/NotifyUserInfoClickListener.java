/*
 * When a notification's avatar is clicked, opens the user info screen. It puts the entity user's
 * id in a bundle and hosts UserInfoFragment in a detail activity with the adapter's context.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.bradavia.android.adapter.NotifyListAdapter;
import com.bradavia.android.entity.response.MesssageEntity;
import com.bradavia.android.fragment.UserInfoFragment;
import com.bradavia.android.helper.ProjectHelper;

/**
 * 点击头像，跳转到用户信息
 *
 */
public class NotifyUserInfoClickListener implements View.OnClickListener {
	final NotifyListAdapter adapter;//适配器
	final MesssageEntity entity;//实体
	
	/**
	 * 构造函数
	 */
	public NotifyUserInfoClickListener(NotifyListAdapter adapter, MesssageEntity entity) {
		super();
		this.adapter = adapter;
		this.entity = entity;
	}
	
	@Override
	public void onClick(View v) {
		Bundle mBundle = new Bundle();
       // There is no isNotNull check on the id here, unlike NotifyUserClickListener; the id is
       // passed as read.
       mBundle.putString("KEY_COMMENT_USER_BBSID", entity.getUser().getUserId());
       ProjectHelper.switchToDetailActivity(NotifyListAdapter.contextOf(adapter), UserInfoFragment.class.getName(), mBundle);


	}
	
}
