package master.com.tmiao.android.gamemaster.service;

/**
 * Result of a screenshot (ScreenShotHelper.takeScreenShotWithRoot), heard on the main thread.
 */
public interface TakeScreenShotService$ResultListener {

	void resultSuccess(int destLevel);

	/** message: why, shown to the user. */
	void resultFail(String message);

	void resultOutPut(String data);
}
