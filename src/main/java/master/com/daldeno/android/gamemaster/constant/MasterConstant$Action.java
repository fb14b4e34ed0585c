package master.com.tmiao.android.gamemaster.constant;

/**
 * Actions of the SDK's broadcasts.
 */
public final class MasterConstant$Action {

	/** Local broadcast: the app in front changed (extras CURRENT_PACKAGE_NAME, CURRENT_ACTIVITY_NAME). */
	public static final String CHANGED_CURRENT_APPLICATION = "master.com.tmiao.android.gamemaster.action.CHANGED_CURRENT_APPLICATION";

	/** A screenshot ended (extras TAKE_PHOTO_RESULT: 0 or an error code, TAKESCREEN_FILENAME, reason). */
	public static final String TAKE_PHOTO_RESULT = "master.com.tmiao.android.gamemaster.action.TAKE_PHOTO_RESULT";

	private MasterConstant$Action() {
	}
}
