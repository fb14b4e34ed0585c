/*
 * Robolectric check that a tap on the start button on the guide's last page sets the first-launch
 * flag to false, starts HomeActivity and finishes the guide.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.bradavia.android.R;
import com.bradavia.android.activity.GuideActivity;
import com.bradavia.android.activity.HomeActivity;
import com.renrelix.android.fw2.utils.PreferencesHelper;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GuideButtonClickListenerTest {

    @Test
    public void startButtonEndsGuideAndOpensHome() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        // The static accessor returns the guide's pages as a raw list; the start button is looked
        // up on the last one.
        List pages = GuideActivity.getPageViews(guide);
        View lastPage = (View) pages.get(pages.size() - 1);

        lastPage.findViewById(R.id.guide_start_button).performClick();

        // The default true means a missing key would fail the check, so only a stored false
        // passes.
        assertFalse(PreferencesHelper.getInstance().getBoolean("KEY_LAUNCHER_FIRST", true));
        // Robolectric records the activity that the guide asked for instead of launching it.
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }
}
