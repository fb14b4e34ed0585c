package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.bradavia.android.fragment.UserToRegisterFragment;

/**
 * 
 * 输入框完成
 *         
 */
public class RegisterEditorActionListener implements TextView.OnEditorActionListener {

	final UserToRegisterFragment	fragment;

	public RegisterEditorActionListener(UserToRegisterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Identifier of the action. This will be either the identifier you
		// supplied,
		// or {@link EditorInfo#IME_NULL} if being called due to the enter key being pressed.
		switch (actionId) {
			// Only Done submits the registration. The Enter key arrives as IME_NULL and is
			// ignored.
			case EditorInfo.IME_ACTION_DONE:
				UserToRegisterFragment.accessSubmitRegister(this.fragment);
				break;
			default:
				break;
		}
		// Returning false leaves the event unconsumed, so the default editor handling still runs.
		return false;
	}

}
