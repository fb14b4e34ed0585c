package master.com.tmiao.android.gamemaster.helper;

import java.util.List;

import master.com.tmiao.android.gamemaster.entity.db.CollectInfoDbEntity;

/**
 * The items the user collected, kept in the SDK's database by item id.
 */
public class CollectHelper {

	public static boolean isCollect(String itemId) {
		for (CollectInfoDbEntity collect : findAll()) {
			if (itemId.equals(collect.getItemId())) {
				return true;
			}
		}
		return false;
	}

	/** type tells what the item is (5: strategy); json is the item itself. */
	public static void saveCollect(int type, String itemId, String json) {
		if (!isCollect(itemId)) {
			DbHelper.getDb().save(new CollectInfoDbEntity(type, itemId, json, System.currentTimeMillis()));
		}
	}

	public static void cancelCollect(String itemId) {
		for (CollectInfoDbEntity collect : findAll()) {
			if (itemId.equals(collect.getItemId())) {
				DbHelper.getDb().delete(collect);
			}
		}
	}

	private static List<CollectInfoDbEntity> findAll() {
		return DbHelper.getDb().findAllByWhere(CollectInfoDbEntity.class, null);
	}
}
