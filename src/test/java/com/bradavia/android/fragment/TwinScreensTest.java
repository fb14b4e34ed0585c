/*
 * Opens three fragments one at a time inside DetailFragmentActivity through AppStart.detail and
 * checks the texts they show from the backend the tests run against. Two tests then act on the
 * screen: the activity detail's like control, tapped here, must start the login fragment rather
 * than record a like, and the gift pager's hot tab must report itself selected and still show the
 * same gift after the tap.
 */
package com.bradavia.android.fragment;

import static com.bradavia.android.JobScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.bradavia.android.AppStart;
import com.bradavia.android.JobTestBase;
import com.bradavia.android.R;
import com.bradavia.android.activity.DetailFragmentActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The package-level activity detail, gift list and gift pager, each opened in DetailFragmentActivity
 * with the backend stand-in running, show the stand-in's data; a tap on each new listener's view.
 */
@RunWith(RobolectricTestRunner.class)
public class TwinScreensTest extends JobTestBase {

	private static DetailFragmentActivity open(Class<?> fragment, Bundle arguments) {
		// The cast holds because AppStart.detail hosts the named fragment in
		// DetailFragmentActivity; get() returns the activity the controller built, and the
		// controller itself is dropped.
		return (DetailFragmentActivity) AppStart.detail(fragment.getName(), arguments).get();
	}

	@Test
	public void activityDetailShowsTheEventsGameAndItsLikeAsksForSignIn() {
		Bundle arguments = new Bundle();
		// The fragment reads the event id under KEY_ACTIVITY_ID; 701 is the event whose game name
		// and description the asserts below expect.
		arguments.putString("KEY_ACTIVITY_ID", "701");
		DetailFragmentActivity activity = open(ActivityDetailFragment.class, arguments);
		List<String> texts = AppStart.texts(activity);
		assertTrue(texts.toString(), texts.contains("星际远航"));
		assertTrue(texts.toString(), texts.contains("驾驶飞船探索银河的策略游戏。"));

		activity.findViewById(R.id.like_layout).performClick();
		// The like tap must start an activity whose KEY_FRAGMENT_NAME extra names
		// UserToLoginFragment, read from the application's shadow as the next started activity.
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(UserToLoginFragment.class.getName(), next.getStringExtra("KEY_FRAGMENT_NAME"));
	}

	@Test
	public void giftListShowsTheStandInsGifts() {
		DetailFragmentActivity activity = open(GiftListFragment.class, new Bundle());
		// Texts are read only after the list has been scrolled to its items, so the gift rows are
		// looked for once they are laid out.
		AppStart.scrollToItems(activity);
		List<String> texts = AppStart.texts(activity);
		assertTrue(texts.toString(), texts.contains("星际远航新手礼包"));
	}

	@Test
	public void giftPagerShowsTheStandInsGiftsAndReloadsOnATab() {
		DetailFragmentActivity activity = open(GiftPagerFragment.class, new Bundle());
		List<String> texts = AppStart.texts(activity);
		assertTrue(texts.toString(), texts.contains("星际远航新手礼包"));

		// The tab tap comes after the first check, so the same gift must show both before and
		// after the pager reloads.
		tap(activity, R.id.hot_gift_textview);
		assertTrue(activity.findViewById(R.id.hot_gift_textview).isSelected());
		texts = AppStart.texts(activity);
		assertTrue(texts.toString(), texts.contains("星际远航新手礼包"));
	}
}
