/*
 * Calls the static ProjectApplication.addAlias each time it runs, so that call can be passed
 * wherever a Runnable is expected.
 */
package unnamed;

import com.bradavia.android.app.ProjectApplication;
import com.bradavia.android.receiver.Gao7LoginReceiver;

public class LoginAliasRunnable implements Runnable {
	final Gao7LoginReceiver loginReceiver;
	
	public LoginAliasRunnable(Gao7LoginReceiver loginReceiver) {
		super();
		this.loginReceiver = loginReceiver;
	}

	@Override
	public void run() {
		ProjectApplication.addAlias();	
	}
}
