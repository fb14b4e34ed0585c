/*
 * Performs a click on the given SwitchButton when run, so the click goes through the view's normal
 * performClick path, including its click listener.
 */
package unnamed;

import com.bradavia.android.widget.SwitchButton;

public final class SwitchButtonClickRunnable implements Runnable {
	final SwitchButton button;	
	
	private SwitchButtonClickRunnable(SwitchButton button){
		this.button = button;
	}
	
	public SwitchButtonClickRunnable(SwitchButton button, SwitchButtonCheckRunnable checkRunnable){
		this(button);
	}
	
	@Override
	public void run() {
		this.button.performClick();
	}
}
