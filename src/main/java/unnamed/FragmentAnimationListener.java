/*
 * Animation callback that reacts only when an animation ends. It clears the fragment's r field and
 * then calls the manager's a with the fragment, its s value, two zeros and false.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.view.animation.Animation;

class FragmentAnimationListener implements Animation.AnimationListener {
    final Fragment fragment;
    /**
     * Held so that onAnimationEnd can call back into it.
     */
    final al manager;

    FragmentAnimationListener(al manager, Fragment fragment) {
        this.manager = manager;
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The null check makes the handoff run at most once: r is cleared before the manager call,
        // so a repeated end callback finds it null and does nothing.
        if (this.fragment.r != null) {
            this.fragment.r = null;
            this.manager.a(this.fragment, this.fragment.s, 0, 0, false);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
