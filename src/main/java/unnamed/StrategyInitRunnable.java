package unnamed;

import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.PreferencesHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import master.com.tmiao.android.gamemaster.helper.StrategyHelper;

/**
 * Loads the read, praised and stepped-on strategy ids that StrategyHelper.cacheStrategysIds saved
 * (comma-joined) into its in-memory lists, which StrategyHelper.addStrategyId then extends.
 */
public class StrategyInitRunnable implements Runnable {

    @Override
    public void run() {
        StrategyHelper.sReadListStrategyId = loadIds(StrategyHelper.sReadXml);
        StrategyHelper.sPraiseListStrategyId = loadIds(StrategyHelper.sPraisexml);
        StrategyHelper.sStepListStrategyId = loadIds(StrategyHelper.sStepxml);
    }

    /**
     * "12,7" gives ["12", "7"]; nothing stored gives an empty list.
     */
    private static List<String> loadIds(String key) {
        String ids = PreferencesHelper.getInstance().getString(key);
        List<String> list = new ArrayList<String>();
        if (Helper.isNotEmpty(ids)) {
            list.addAll(Arrays.asList(ids.split(",")));
        }
        return list;
    }
}
