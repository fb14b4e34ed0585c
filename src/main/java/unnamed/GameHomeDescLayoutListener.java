/*
 * One-shot layout listener that, once the description text is laid out, shows the expand control
 * only when the text needs more than 3 lines, the same line count the click handler uses for its
 * collapsed state.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import com.bradavia.android.fragment.GameHomeFragment;

public class GameHomeDescLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final GameHomeFragment fragment;

	public GameHomeDescLayoutListener(GameHomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onGlobalLayout() {
		// The listener removes itself first, so later layouts, such as the expansion to 10 lines,
		// do not change the control's visibility again.
		GameHomeFragment.getDigestView(fragment).getViewTreeObserver().removeGlobalOnLayoutListener(this);
		int count = GameHomeFragment.getDigestView(fragment).getLineCount();
		if (count > 3) {
			GameHomeFragment.getDigestMoreView(fragment).setVisibility(View.VISIBLE);
		} else {
			GameHomeFragment.getDigestMoreView(fragment).setVisibility(View.GONE);
		}

	}

}
