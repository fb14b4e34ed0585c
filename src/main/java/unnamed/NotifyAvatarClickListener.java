/*
 * When a notification's avatar is clicked, opens the user info screen. The user id is read from
 * the held entity's user, put in a bundle, and UserInfoFragment is hosted in a detail activity
 * using the adapter's context.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.bradavia.android.adapter.NotifyListAdapter;
import com.bradavia.android.entity.response.MesssageEntity;
import com.bradavia.android.fragment.UserInfoFragment;
import com.bradavia.android.helper.ProjectHelper;

/**
 * Description : 点击头像，跳转到用户信息
 * 
 */
public class NotifyAvatarClickListener implements View.OnClickListener {
	final NotifyListAdapter adapter;//适配器
	final MesssageEntity entity;//实体
	
	/**
	 * 构造函数
	 */
	public NotifyAvatarClickListener(NotifyListAdapter adapter, MesssageEntity entity) {
		super();
		this.adapter = adapter;
		this.entity = entity;
	}
	
	@Override
	public void onClick(View v) {
		Bundle mBundle = new Bundle();
		// The id is read at click time, not when the listener is built. It uses the key the other
		// user-info listeners use.
		mBundle.putString("KEY_COMMENT_USER_BBSID", entity.getUser().getUserId());
		ProjectHelper.switchToDetailActivity(NotifyListAdapter.contextOf(adapter), UserInfoFragment.class.getName(), mBundle);
	}
}
