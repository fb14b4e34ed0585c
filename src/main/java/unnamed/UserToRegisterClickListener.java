package unnamed;

import android.view.View;

import com.bradavia.android.R;
import com.bradavia.android.fragment.UserToRegisterFragment;

/**
 * @description: <用户注册界面 - 事件监听>
 */
public class UserToRegisterClickListener implements View.OnClickListener {
    final UserToRegisterFragment fragment;

    public UserToRegisterClickListener(UserToRegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Only the submit view is handled; clicks from any other view id fall through and do
        // nothing.
        switch (v.getId()) {
            case R.id.layout_submit:
                // 提交注册
                UserToRegisterFragment.accessSubmitRegister(fragment);
                break;
        }
    }
}
