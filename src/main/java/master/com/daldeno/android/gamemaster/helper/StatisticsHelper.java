/*
 * Records usage events in the local database and sends them in batches. event stores one row with
 * the event code qt, the current time and pid as an int, then reads all rows back. At
 * MAX_STATISTICS_CACHE_COUNT rows or more, it turns the whole list into JSON and hands it to
 * RequestDataHelper with a StatisticsSendCallback. A separate in-memory SparseArray records which
 * pids have been seen.
 */
package master.com.tmiao.android.gamemaster.helper;

import android.content.Context;
import android.util.SparseArray;

import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.JsonHelper;

import java.util.List;

import master.com.tmiao.android.gamemaster.data.RequestDataHelper;
import master.com.tmiao.android.gamemaster.entity.db.StatisticsInfoDbEntity;

import unnamed.StatisticsSendCallback;

/**
 * 数据统计帮助类。
 */
public class StatisticsHelper {
	
	/**统计缓存数量*/
    public final static int MAX_STATISTICS_CACHE_COUNT = 5;

    /**缓存pid*/
    private static SparseArray<String> pidCache = new SparseArray<String>();

    /**记录统计情况*/
    public static void event(Context context, int qt, final String pid) {
        // An empty or non-numeric pid is stored as 0; for example "12a" fails parseInt and leaves
        // 0.
        int iPid = 0;
        if (Helper.isNotEmpty(pid)) {
            try {
                iPid = Integer.parseInt(pid);
            } catch (NumberFormatException e) {

            }
        }
        StatisticsInfoDbEntity infoDbEntity = new StatisticsInfoDbEntity.Builder().setQt(
				qt).setTime(System.currentTimeMillis()).setPid(iPid).getStatisticsInfoDbEntity();
		DbHelper.getDb().save(infoDbEntity);
		List<StatisticsInfoDbEntity> entities = DbHelper.getDb().findAll(StatisticsInfoDbEntity.class);
		if (Helper.isNotEmpty(entities)) {
			// The whole stored list is sent, not just the new row; with the limit of 5, the fifth
			// stored event triggers the first upload.
			if (entities.size() >= MAX_STATISTICS_CACHE_COUNT) {
				uploadStatistics(context, entities);
			}
		}
    }

    /**增加pid*/
    public static void addPidCache(int pid) {
        if (Helper.isNotNull(pidCache)) {
            // Only the keys matter, and the empty string is just a marker; adding the same pid
            // twice still leaves one entry.
            pidCache.put(pid, "");
        }
    }

    /**清空缓存的pid*/
    public static void clearPidCache() {
        if (Helper.isNotNull(pidCache)) {
            pidCache.clear();
        }
    }

    /**是否缓存过pid*/
    public static boolean isPidCached(int pid) {
        // SparseArray.get returns null for an absent key, and stored values are non-null markers,
        // so non-null means the pid is cached.
        return Helper.isNotNull(pidCache.get(pid));
    }

    private static void uploadStatistics(Context context, List<StatisticsInfoDbEntity> infoEntity){
    	String statisticsInfoJson = JsonHelper.toJson(infoEntity);
		RequestDataHelper.requestSendStatisticsEvent(context, statisticsInfoJson, new StatisticsSendCallback());
    }


}
