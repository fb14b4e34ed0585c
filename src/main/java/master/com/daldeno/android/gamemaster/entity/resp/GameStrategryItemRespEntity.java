package master.com.tmiao.android.gamemaster.entity.resp;

/**
 * One strategy of a game (strategy/list); time is epoch seconds as text, url the page that
 * holds the strategy.
 */
public class GameStrategryItemRespEntity {

	private int strategyId;
	private String title;
	private String pic;
	private String time;
	private String url;

	public int getStrategyId() {
		return strategyId;
	}

	public String getTitle() {
		return title;
	}

	public String getPic() {
		return pic;
	}

	public String getTime() {
		return time;
	}

	public String getUrl() {
		return url;
	}
}
