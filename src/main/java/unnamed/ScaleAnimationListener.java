package unnamed;

import android.view.View;
import android.view.animation.Animation;

/**
 * Ends the praise "pop": the enlarged view goes back to its own size.
 */
public class ScaleAnimationListener implements Animation.AnimationListener {

    final View view;

    public ScaleAnimationListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.clearAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
