/*
 * Starts a login from the keyboard: the Done action calls UserToLoginFragment.accessDoLogin, and
 * any other action is ignored.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.bradavia.android.fragment.UserToLoginFragment;

/**
 * 
 * 输入框完成
 *         
 */
public class LoginEditorActionListener implements TextView.OnEditorActionListener {

	final UserToLoginFragment	fragment;

	public LoginEditorActionListener(UserToLoginFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		switch (actionId) {
			case EditorInfo.IME_ACTION_DONE:
				UserToLoginFragment.accessDoLogin(this.fragment);
				break;
			default:
				break;
		}
		// Returning false marks the action as not consumed, so the framework's default handling
		// also runs.
		return false;
	}

}
