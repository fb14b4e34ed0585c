package master.com.tmiao.android.gamemaster.entity.resp;

/**
 * A strategy tag of a game (strategy/tags). Type TYPE_GIRL_PLAYER marks the girl players' tag,
 * whose strategies open in their own page.
 */
public class GameStrategyTagRespEntity {

	public static final int TYPE_GIRL_PLAYER = 1;

	private int tagId;
	private String tagName;
	private int type;

	public int getTagId() {
		return tagId;
	}

	public String getTagName() {
		return tagName;
	}

	public int getType() {
		return type;
	}
}
