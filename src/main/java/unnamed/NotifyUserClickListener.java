/*
 * Opens the user info screen when the user in a notification-list row is clicked. The user id is
 * read from the held entity's user, and UserInfoFragment is hosted in a detail activity using the
 * adapter's context.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.bradavia.android.adapter.NotifyListAdapter;
import com.bradavia.android.entity.response.MesssageEntity;
import com.bradavia.android.fragment.UserInfoFragment;
import com.bradavia.android.helper.ProjectHelper;
import com.renrelix.android.fw2.utils.Helper;

/**
 * 通知列表 -用户信息 - 监听
 * 
 */
public class NotifyUserClickListener implements View.OnClickListener {

    final NotifyListAdapter adapter;// 适配器
    final MesssageEntity entity;// 实体

    public NotifyUserClickListener(NotifyListAdapter adapter, MesssageEntity entity) {
        super();
        this.adapter = adapter;
        this.entity = entity;

    }

    @Override
    public void onClick(View v) {
        // The user id is checked with Helper.isNotNull first; when it fails, the click does
        // nothing.
        if (Helper.isNotNull(entity.getUser().getUserId())) {
            Bundle mBundle = new Bundle();
            // Uses the same bundle key as the other user-info listeners, so UserInfoFragment reads
            // it the same way.
            mBundle.putString("KEY_COMMENT_USER_BBSID", entity.getUser().getUserId());
            ProjectHelper.switchToDetailActivity(NotifyListAdapter.contextOf(adapter), UserInfoFragment.class.getName(), mBundle);
        }
    }

}
