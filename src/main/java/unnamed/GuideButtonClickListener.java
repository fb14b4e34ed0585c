package unnamed;

import android.content.Intent;
import android.view.View;

import com.bradavia.android.R;
import com.bradavia.android.activity.GuideActivity;
import com.bradavia.android.activity.HomeActivity;
import com.renrelix.android.fw2.utils.PreferencesHelper;

/**
 * Start button on the last guide page: marks the first launch as done, so the splash no longer
 * shows the guide, then opens Home as the splash does after its delay.
 */
public class GuideButtonClickListener implements View.OnClickListener {

    final GuideActivity activity;

    public GuideButtonClickListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PreferencesHelper.getInstance().putBoolean("KEY_LAUNCHER_FIRST", false);
        activity.startActivity(new Intent(activity, HomeActivity.class));
        activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_out_left);
        activity.finish();
    }
}
