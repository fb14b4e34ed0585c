package unnamed;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

/**
 * Settles a cancelled bounce-back animation: the pull animates back to 0 from where it stopped.
 * 
 */
public class BounceBackSettleListener extends AnimatorListenerAdapter {
	final BounceBackController controller;

	public BounceBackSettleListener(BounceBackController controller) {
		this.controller = controller;
	}

	@Override
	public void onAnimationCancel(Animator animation) {
		// The cancelled animation stops where it is; a new one runs from there back to 0.
		BounceBackController.animatePullTo(controller, 0f);
	}
}
