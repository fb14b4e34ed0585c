/*
 * Animation step for a SwitchButton. While the button reports that it is animating, each run
 * advances the animation one step and passes itself to FrameAnimationController for another frame.
 * The loop ends once animating turns false.
 */
package unnamed;

import com.bradavia.android.widget.FrameAnimationController;
import com.bradavia.android.widget.SwitchButton;

public final class SwitchButtonAnimationRunnable implements Runnable{
	final SwitchButton button;
	
	private SwitchButtonAnimationRunnable(SwitchButton button){
		this.button = button;
	}
	
	public SwitchButtonAnimationRunnable(SwitchButton button,
			SwitchButtonCheckRunnable checkRunnable) {
		this(button);
	}
	
	@Override
	public void run() {
		if (SwitchButton.isAnimating(button)) {
			SwitchButton.doAnimation(button);
			FrameAnimationController.requestAnimationFrame(this);
		}
	}
}
