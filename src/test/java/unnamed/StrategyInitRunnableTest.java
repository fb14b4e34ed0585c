/*
 * Robolectric check that strategy ids cached under sReadXml are loaded back by
 * StrategyHelper.init, and that the praise list comes back empty but usable.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;

import master.com.tmiao.android.gamemaster.helper.StrategyHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class StrategyInitRunnableTest {

    @Test
    public void savedStrategyIdsComeBackAfterInit() throws InterruptedException {
        // Writes the ids "12" and "7" as the saved read list that init will load.
        StrategyHelper.cacheStrategysIds(new ArrayList<String>(Arrays.asList("12", "7")), StrategyHelper.sReadXml);
        // Reset to null so the loop below can tell when init has filled it in.
        StrategyHelper.sReadListStrategyId = null;

        StrategyHelper.init();
        // Polls every 20 ms up to 100 times, about 2 s in all, because init fills the list on
        // another thread.
        for (int i = 0; i < 100 && StrategyHelper.sReadListStrategyId == null; i++) {
            Thread.sleep(20);
        }

        // The id is given as the number 7 while the list was cached as the string "7". Both checks
        // expect isHasStrategyId to match the two forms.
        assertTrue(StrategyHelper.isHasStrategyId(7, StrategyHelper.sReadListStrategyId));
        assertFalse(StrategyHelper.isHasStrategyId(8, StrategyHelper.sReadListStrategyId));
        // Nothing was saved for praises: an empty list that takes new ids.
        StrategyHelper.addStrategyId(3, StrategyHelper.sPraiseListStrategyId);
        assertTrue(StrategyHelper.isHasStrategyId(3, StrategyHelper.sPraiseListStrategyId));
    }
}
