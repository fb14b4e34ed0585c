/*
 * Robolectric tests of the splash screen's advert. Each advert answer is fed to the splash's
 * success callback, then the advert image is tapped, and the intent that the tap starts shows
 * whether the link opens inside the app or outside it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.bradavia.android.R;
import com.bradavia.android.activity.LoadingActivity;
import com.bradavia.android.fragment.WebNavigationFragment;
import com.renrelix.android.fw2.utils.PreferencesHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashAdClickListenerTest {

    /** The splash after the first run, with the advert answer of the given type. */
    private LoadingActivity splashWithAdvert(int adType) {
        // With the first-launch flag false, the splash is built as it is after the first run.
        PreferencesHelper.getInstance().putBoolean("KEY_LAUNCHER_FIRST", false);
        LoadingActivity splash = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        // Hands the advert answer straight to the response callback instead of the network.
        // ResultCode "0" makes it a success, and adType is the only field that changes between the
        // two cases.
        splash.onResponseSuccess(0, "{\"ResultCode\":\"0\",\"Data\":{\"pictureUrl\":\"http://card.example/ad.png\","
                + "\"link\":\"http://card.example/ad\",\"adType\":" + adType + ",\"adName\":\"New season\"}}");
        // Drops activities started during setup so that the next started activity is the one from
        // the advert tap.
        shadowOf(splash).clearNextStartedActivities();
        splash.findViewById(R.id.actLoading_img_adImg).performClick();
        return splash;
    }

    @Test
    public void advertOpensItsLinkInTheAppOrOutside() {
        // Type 5 opens the link inside the app: the intent names WebNavigationFragment and carries
        // the URL in its argument bundle.
        Intent inApp = shadowOf(splashWithAdvert(5)).getNextStartedActivity();
        assertEquals(WebNavigationFragment.class.getName(), inApp.getStringExtra("KEY_FRAGMENT_NAME"));
        assertEquals("http://card.example/ad",
                inApp.getBundleExtra("KEY_FRAGMENT_ARGUMENTS").getString("KEY_WEB_DETAIL_URL"));

        // Type 4 opens the link outside the app as an ACTION_VIEW intent whose data is the link.
        Intent outside = shadowOf(splashWithAdvert(4)).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals("http://card.example/ad", outside.getDataString());
    }
}
