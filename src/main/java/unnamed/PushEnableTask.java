package unnamed;

import com.bradavia.android.activity.HomeActivity;
import com.bradavia.android.app.ProjectApplication;
import com.bradavia.android.data.CurrentUser;

/**
 * Runs once push is enabled on the home screen: a signed-in user's aliases are registered, so
 * pushes addressed to the user reach this device.
 */
public class PushEnableTask implements Runnable {

    final HomeActivity activity;

    public PushEnableTask(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (CurrentUser.getInstance().born()) {
            ProjectApplication.addAlias();
        }
    }
}
