package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.bradavia.android.fragment.UserToRegisterFragment;

/**
 * @description: <用户注册界面 - 触摸事件监听>
 */
public class UserToRegisterTouchListener implements View.OnTouchListener {
    final UserToRegisterFragment fragment;

    public UserToRegisterTouchListener(UserToRegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Reload the captcha only on the first touch-down of a gesture.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // 刷新验证码
            UserToRegisterFragment.accessLoadCaptcha(fragment);
        }
        // Returning false leaves the event unconsumed, so the touched view still handles it
        // normally.
        return false;
    }
}
