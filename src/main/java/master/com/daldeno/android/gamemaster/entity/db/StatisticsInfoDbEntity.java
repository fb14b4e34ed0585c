package master.com.tmiao.android.gamemaster.entity.db;

/**
 * One usage event (qt: its code, time in millis, pid: the game's pid), kept until it is uploaded.
 */
public class StatisticsInfoDbEntity {

	private int qt;
	private long time;
	private int pid;

	public static class Builder {
		private final StatisticsInfoDbEntity entity = new StatisticsInfoDbEntity();

		public Builder setQt(int qt) {
			entity.qt = qt;
			return this;
		}

		public Builder setTime(long time) {
			entity.time = time;
			return this;
		}

		public Builder setPid(int pid) {
			entity.pid = pid;
			return this;
		}

		public StatisticsInfoDbEntity getStatisticsInfoDbEntity() {
			return entity;
		}
	}
}
