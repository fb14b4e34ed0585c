package unnamed;

import master.com.tmiao.android.gamemaster.helper.MasterPopHelper;

/**
 * Ends the white flash of a screen capture; the flash is the popup MasterPopHelper tracks.
 */
public class ScreenWhiteDismissRunnable implements Runnable {

    @Override
    public void run() {
        MasterPopHelper.destroyPopWindow();
    }
}
