/*
 * Robolectric check of StatisticsSendCallback: an error answer keeps the stored usage events, and
 * a success answer removes them from the database.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import master.com.tmiao.android.gamemaster.entity.db.StatisticsInfoDbEntity;
import master.com.tmiao.android.gamemaster.helper.DbHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class StatisticsSendCallbackTest {

    @Test
    public void sentEventsAreDroppedAndFailedOnesKept() {
        DbHelper.init(RuntimeEnvironment.getApplication());
        // Saves two events, with qt 1 and 2 and pid 7, so the counts below can tell "kept" from
        // "dropped".
        for (int qt = 1; qt <= 2; qt++) {
            DbHelper.getDb().save(new StatisticsInfoDbEntity.Builder().setQt(qt).setTime(qt).setPid(7)
                    .getStatisticsInfoDbEntity());
        }
        StatisticsSendCallback callback = new StatisticsSendCallback();

        // An error answer must leave both rows in place.
        callback.onResponseError(0, "", null);
        assertEquals(2, DbHelper.getDb().findAll(StatisticsInfoDbEntity.class).size());

        // Any success answer, even an empty object, removes every stored event.
        callback.onResponseSuccess(0, "{}");
        assertEquals(0, DbHelper.getDb().findAll(StatisticsInfoDbEntity.class).size());
    }
}
