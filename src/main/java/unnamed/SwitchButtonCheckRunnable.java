/*
 * Applies the checked value fixed at construction to the given SwitchButton each time it runs.
 */
package unnamed;

import com.bradavia.android.widget.SwitchButton;

public class SwitchButtonCheckRunnable implements Runnable {
	final SwitchButton button;
	final boolean checked;
	
	public SwitchButtonCheckRunnable(SwitchButton button, boolean checked){
		this.button = button;
		this.checked = checked;
	}
	
	@Override
	public void run() {
		this.button.setChecked(checked);
	} 
}
