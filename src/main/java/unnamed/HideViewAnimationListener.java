package unnamed;

import android.view.View;
import android.view.animation.Animation;

/**
 * Ends a fade-out: the faded view is hidden, so it no longer takes space or touches.
 */
public class HideViewAnimationListener implements Animation.AnimationListener {

    final View view;

    public HideViewAnimationListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
