package unnamed;

import com.bradavia.android.activity.HomeActivity;
import com.bradavia.android.helper.SpmAgentHelper;
import com.bradavia.android.helper.SpmHelper;

/**
 * Start-up work of the home screen, off the UI thread: resets the page source, makes a new visit
 * id and uploads the visit records saved so far.
 */
public class HomeInitThread extends Thread {

    final HomeActivity activity;

    public HomeInitThread(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SpmAgentHelper.initSource();
        SpmHelper.spmInit(activity, activity.getClass().getSimpleName());
    }
}
