/*
 * Starts the password change when the submit button of the change-password screen is clicked; any
 * other view id does nothing. The same trigger is also called by the editor action listener for
 * the keyboard's done key.
 */
package unnamed;

import android.view.View;

import com.bradavia.android.R;
import com.bradavia.android.fragment.ChangePasswordFragment;

public class ChangePasswordClickListener implements View.OnClickListener {
    final ChangePasswordFragment fragment;

    public ChangePasswordClickListener(ChangePasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //提交按钮
            case R.id.page_password_change_button_submit:
                ChangePasswordFragment.triggerChangePassword(this.fragment);
                break;
        }
    }
}
