package master.com.tmiao.android.gamemaster.entity.db;

/**
 * An item the user collected: its type (5: strategy), its id and the item itself as JSON.
 */
public class CollectInfoDbEntity {

	private int type;
	private String itemId;
	private String content;
	private long time;

	public CollectInfoDbEntity() {
	}

	public CollectInfoDbEntity(int type, String itemId, String content, long time) {
		this.type = type;
		this.itemId = itemId;
		this.content = content;
		this.time = time;
	}

	public String getItemId() {
		return itemId;
	}
}
