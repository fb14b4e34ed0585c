package unnamed;

import android.view.View;

import com.bradavia.android.activity.LoadingActivity;
import com.bradavia.android.helper.ProjectHelper;
import com.renrelix.android.fw2.utils.Helper;

/**
 * Opens the splash advert's link. The splash's loading thread waits while the link is in front and
 * goes on to Home once the splash is visible again.
 */
public class SplashAdClickListener implements View.OnClickListener {

    final LoadingActivity activity;

    public SplashAdClickListener(LoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String link = LoadingActivity.getAdLink(activity);
        // No link means no advert was shown, so the tap does nothing.
        if (Helper.isEmpty(link)) {
            return;
        }
        // Type 4 goes to an outside app, as for recommendations (ProjectHelper.swichRecommend);
        // any other type opens in the app's own browser with the advert name as title.
        if (LoadingActivity.getAdType(activity) == 4) {
            ProjectHelper.openUrlWithIntent(activity, link);
        } else {
            ProjectHelper.openUrlWithWebNavigation(activity, link, LoadingActivity.getAdName(activity));
        }
    }
}
