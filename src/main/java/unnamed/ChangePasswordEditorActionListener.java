/*
 * Lets the keyboard's done action submit the password change, using the same trigger as the submit
 * button.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.bradavia.android.fragment.ChangePasswordFragment;

public class ChangePasswordEditorActionListener implements TextView.OnEditorActionListener {
    final ChangePasswordFragment fragment;

    public ChangePasswordEditorActionListener(ChangePasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (actionId) {
            case EditorInfo.IME_ACTION_DONE:
                ChangePasswordFragment.triggerChangePassword(this.fragment);
                break;
        }

        // Returning false leaves every action unconsumed, so the default handling of the done key
        // still runs after the trigger.
        return false;
    }
}
