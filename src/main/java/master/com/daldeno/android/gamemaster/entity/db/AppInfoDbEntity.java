package master.com.tmiao.android.gamemaster.entity.db;

/**
 * What the backend knows of an installed game (app/info): its pid there and the counts of
 * gifts, notices and strategies added today. One row per package name.
 */
public class AppInfoDbEntity {

	private String pid;
	private String packageName;
	private String appName;
	private int giftDayCount;
	private int noticeDayCount;
	private int strategyDayCount;

	public String getPid() {
		return pid;
	}

	public String getPackageName() {
		return packageName;
	}

	public String getAppName() {
		return appName;
	}

	public int getGiftDayCount() {
		return giftDayCount;
	}

	public int getNoticeDayCount() {
		return noticeDayCount;
	}

	public int getStrategyDayCount() {
		return strategyDayCount;
	}
}
