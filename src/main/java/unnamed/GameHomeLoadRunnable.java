/*
 * Wraps the fragment's callShowShowcase in a Runnable so that the call can be scheduled rather
 * than made directly.
 */
package unnamed;

import com.bradavia.android.fragment.GameHomeFragment;

public class GameHomeLoadRunnable implements Runnable {

	final  GameHomeFragment fragment;
	
	public GameHomeLoadRunnable(final GameHomeFragment fragment) {
		this.fragment=fragment;
	}
	
	@Override
	public void run() {
		GameHomeFragment.callShowShowcase(fragment);
	}

}
