package unnamed;

import com.bradavia.android.fragment.HomePagerFragment;

/**
 * Posted task that ends the loading state.
 */
public class HomePagerHideLoadingTask implements Runnable {
    final HomePagerFragment fragment;

    public HomePagerHideLoadingTask(HomePagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Hides the loading indicator before the showcase is shown.
        this.fragment.hideGlobalLoading();
        HomePagerFragment.callShowShowcase(this.fragment);
    }
}
