/*
 * Runnable that sets the stored view back to enabled when it runs.
 */
package unnamed;

import android.view.View;

public final class EnableViewRunnable implements Runnable {
	final View view;

	public EnableViewRunnable(View view) {
		this.view = view;
	}

	@Override
	public void run() {
		this.view.setEnabled(true);
	}
}
