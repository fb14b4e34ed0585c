/*
 * Robolectric check that tapping the third bottom tab of HomeActivity moves the pager to that tab,
 * selects its icon, deselects the first icon and copies the tab's label into the title view.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.bradavia.android.R;
import com.bradavia.android.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HomeTabClickListenerTest {

    @Test
    public void tabItemShowsItsPageAndTitle() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        home.findViewById(R.id.LilBottomNavigationlayout_item3).performClick();

        ViewPager pager = (ViewPager) home.findViewById(R.id.atyHomeContainerContent_viewPager);
        // Pager pages count from 0, so the third tab maps to page 2.
        assertEquals(2, pager.getCurrentItem());
        assertTrue(home.findViewById(R.id.lilBottomNavigation_item_icon3).isSelected());
        assertFalse(home.findViewById(R.id.lilBottomNavigation_item_icon1).isSelected());
        TextView label = (TextView) home.findViewById(R.id.lilBottomNavigation_item_label3);
        // The title must match the label's current text, not a fixed string, so the test holds
        // whatever the label reads.
        assertEquals(label.getText().toString(), HomeActivity.getTitleView(home).getText().toString());
    }
}
