package master.com.tmiao.android.gamemaster.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import master.com.tmiao.android.gamemaster.ui.window.LaunchWindow;

import wei.mark.standout.StandOutWindow;

/**
 * Opened from the floating windows' notification: shows the launcher (window 1000) again and
 * closes.
 */
public class LaunchActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StandOutWindow.show(this, LaunchWindow.class, 1000);
		finish();
	}
}
