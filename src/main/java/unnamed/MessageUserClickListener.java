/*
 * When a message's user is clicked, opens the user info screen. The stored user id is placed in a
 * bundle, and UserInfoFragment is hosted in a detail activity using the adapter's context.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.bradavia.android.adapter.MessageAdapter;
import com.bradavia.android.fragment.UserInfoFragment;
import com.bradavia.android.helper.ProjectHelper;

/**
 * 消息用户信息 - 监听
 * 
 */
public class MessageUserClickListener implements View.OnClickListener {

    final MessageAdapter adapter;// 适配器
    final String userBbsId;// 用户

    public MessageUserClickListener(MessageAdapter adapter, String userBbsId) {
        super();
        this.adapter = adapter;
        this.userBbsId = userBbsId;
    }

    @Override
    public void onClick(View v) {
        Bundle mBundle = new Bundle();
        // The user id goes under the same key that the other user-info listeners here use.
        mBundle.putString("KEY_COMMENT_USER_BBSID", userBbsId);
        ProjectHelper.switchToDetailActivity(MessageAdapter.getContext(adapter), UserInfoFragment.class.getName(), mBundle);
    }

}
