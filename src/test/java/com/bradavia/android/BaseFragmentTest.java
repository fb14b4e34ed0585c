/*
 * Drives one detail page through the loading and error overlay of its base fragment. The detail
 * activity is built with the about fragment's class name in its intent extra. The test then checks
 * three things: the overlay is gone after start-up, an error callback shows the error view with
 * the app's error string, and a click on the overlay brings loading back and hides the error.
 */
package com.bradavia.android;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.bradavia.android.activity.DetailFragmentActivity;
import com.bradavia.android.fragment.AboutUsFragment;
import com.renrelix.android.fw2.utils.app.RenrelixApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A page in the detail activity, through its global loading/error view. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseFragmentTest {

	@Test
	public void pageHidesLoadingAndAFailedRequestShowsTheErrorThatATapReloads() {
		Application app = RuntimeEnvironment.getApplication();
		// The framework is initialised before the activity is built, because setup() runs create,
		// start and resume, and the page's start-up code runs during those.
		RenrelixApplication.init(app);
		Intent intent = new Intent(app, DetailFragmentActivity.class);
		intent.putExtra("KEY_FRAGMENT_NAME", AboutUsFragment.class.getName());
		DetailFragmentActivity activity = Robolectric.buildActivity(DetailFragmentActivity.class, intent).setup().get();
		BaseFragment page = (BaseFragment) activity.getCurrentFragment();

		// The about page is static: it hides the loading once its texts are set.
		assertEquals(View.GONE, page.getGlobalView().getVisibility());

		// A zero code and two nulls are enough to reach the error path; no real request is made.
		page.onResponseError(0, null, null);
		assertEquals(View.VISIBLE, page.getGlobalError().getVisibility());
		assertEquals(app.getString(R.string.label_global_view_error), page.getGlobalErrorHint().getText().toString());

		// The click goes to the overlay as a whole, not to the error view inside it.
		page.getGlobalView().performClick();
		assertEquals(View.VISIBLE, page.getGlobalLoading().getVisibility());
		assertEquals(View.GONE, page.getGlobalError().getVisibility());
	}
}
