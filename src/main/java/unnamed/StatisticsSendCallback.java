package unnamed;

import com.android.volley.VolleyError;
import com.renrelix.android.fw2.helper.ResponseListener;
import com.renrelix.android.fw2.utils.Helper;

import java.util.List;

import master.com.tmiao.android.gamemaster.entity.db.StatisticsInfoDbEntity;
import master.com.tmiao.android.gamemaster.helper.DbHelper;

/**
 * Result of a statistics upload: once the server has the events, the stored rows are removed so
 * they are not sent again; after a failure they stay for the next upload.
 */
public class StatisticsSendCallback implements ResponseListener {

    @Override
    public boolean onResponseSuccess(int gact, String response, Object... params) {
        List<StatisticsInfoDbEntity> sent = DbHelper.getDb().findAll(StatisticsInfoDbEntity.class);
        if (Helper.isNotNull(sent)) {
            for (StatisticsInfoDbEntity entity : sent) {
                DbHelper.getDb().delete(entity);
            }
        }
        return true;
    }

    @Override
    public boolean onResponseError(int gact, String errorMessage, VolleyError error, Object... params) {
        return false;
    }
}
