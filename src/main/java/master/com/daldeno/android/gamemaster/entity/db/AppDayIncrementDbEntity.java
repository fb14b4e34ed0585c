package master.com.tmiao.android.gamemaster.entity.db;

/**
 * When the launcher last showed a package's badge of today's new items (epoch millis as text).
 */
public class AppDayIncrementDbEntity {

	private String packageName;
	private String daycreamtClickTime;

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getDaycreamtClickTime() {
		return daycreamtClickTime;
	}

	public void setDaycreamtClickTime(String daycreamtClickTime) {
		this.daycreamtClickTime = daycreamtClickTime;
	}
}
