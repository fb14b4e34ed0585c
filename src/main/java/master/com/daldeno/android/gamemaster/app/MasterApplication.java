package master.com.tmiao.android.gamemaster.app;

import android.app.Application;

/**
 * Application base of an app that carries the game master SDK. getInstance gives the running
 * application; an app with another base gets it set by GameMaster.init.
 */
public class MasterApplication extends Application {

	private static Application instance;

	public static Application getInstance() {
		return instance;
	}

	public static void setInstance(Application application) {
		instance = application;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}
}
