package com.bradavia.android.fragment.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bradavia.android.AppStart;
import com.bradavia.android.R;
import com.bradavia.android.activity.HomeActivity;
import com.bradavia.android.fragment.UserToLoginFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Gifts as a user meets them, with the backend stand-in: the gift tab, a gift's detail and its claim
 * (signed out, signed in, again, too late for a used-up gift), reserving a gift not yet open, my gifts
 * and the gift search. The stand-in keeps its claims for the class, so each test has its own user or gift:
 * 301 xiaoming, 303 laowang, 302 xiaohong against laowang.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class GiftJobsTest {

	@BeforeClass
	public static void startBackend() throws Exception {
		AppStart.startBackend();
	}

	@AfterClass
	public static void stopBackend() {
		AppStart.stopBackend();
	}

	/** As AppStart.launch does: the framework's progress drawable loaded once inside the sandbox. */
	@Before
	public void preloadDrawables() {
		new ProgressBar(RuntimeEnvironment.getApplication(), null, android.R.attr.progressBarStyleSmall);
	}

	@Test
	public void giftTabListsTheStandInsGiftsAndATapOpensTheGiftsDetail() {
		ActivityController<?> home = AppStart.open(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
		home.get().findViewById(R.id.LilBottomNavigationlayout_item3).performClick();
		AppStart.settle();
		assertTrue(AppStart.texts(home.get()).toString(), AppStart.texts(home.get()).contains("星际远航新手礼包"));

		tap(home.get(), "萌宠农场限量礼包");
		ActivityController<?> detail = AppStart.next(home);
		assertEquals(GiftDetailFragment.class.getName(), detail.get().getIntent().getStringExtra("KEY_FRAGMENT_NAME"));
		List<String> texts = AppStart.texts(detail.get());
		assertTrue(texts.toString(), texts.contains("萌宠农场限量礼包") && texts.contains("消耗搞豆：10"));
	}

	@Test
	public void claimingSignedOutGoesToLoginThenShowsTheCodeAndAgainTheAlreadyClaimedDialog() {
		ActivityController<?> detail = gift(301);
		claim(detail);
		ActivityController<?> login = AppStart.next(detail);
		assertEquals(UserToLoginFragment.class.getName(), login.get().getIntent().getStringExtra("KEY_FRAGMENT_NAME"));
		logIn(login, "xiaoming", "123456");

		claim(detail);
		String code = dialogTexts().stream().filter(t -> t.startsWith("礼包码：STAR-")).findFirst().orElse(null);
		assertTrue(dialogTexts().toString(), code != null);
		latestDialog().onBackPressed();
		claim(detail);
		assertTrue(dialogTexts().toString(), dialogTexts().contains("您已经领取过该礼包，可在“我的礼包”中查看"));

		// the dialog's button leads to the gift centre, which shows the code
		latestDialog().findViewById(R.id.btn_action).performClick();
		ActivityController<?> centre = AppStart.next(detail);
		assertTrue(AppStart.texts(centre.get()).toString(), AppStart.texts(centre.get()).contains(code.replace("礼包码：", "激活码：")));
	}

	@Test
	public void aUsedUpGiftTellsTheLateClaimerAndOffersTheCodesTaken() {
		signIn("laowang", "abc123");
		ActivityController<?> late = gift(302);
		signIn("xiaohong", "654321");
		claim(gift(302));
		assertTrue(dialogTexts().toString(), dialogTexts().contains("礼包码：FARM-0001"));

		signIn("laowang", "abc123");
		claim(late);
		assertTrue(dialogTexts().toString(), dialogTexts().contains("礼包已经领完了"));
		// opened now, the gift is used up: a tap lists the codes others took (tao)
		ActivityController<?> usedUp = gift(302);
		assertTrue(AppStart.texts(usedUp.get()).toString(), AppStart.texts(usedUp.get()).contains("0%"));
		claim(usedUp);
		assertTrue(dialogTexts().toString(), dialogTexts().contains("FARM-0001"));
	}

	@Test
	public void myGiftsListTheClaimedGiftAndTheReservedOneNotYetOpen() {
		signIn("laowang", "abc123");
		claim(gift(301));
		String code = dialogTexts().stream().filter(t -> t.startsWith("礼包码：")).findFirst().orElse("none");
		ActivityController<?> notOpen = gift(303);
		claim(notOpen);
		assertTrue(dialogTexts().toString(), dialogTexts().contains("预约成功"));
		latestDialog().onBackPressed();
		claim(notOpen);
		assertTrue(dialogTexts().toString(), dialogTexts().contains("预约失败"));

		ActivityController<?> mine = AppStart.detail(GiftListMyFragment.class.getName(), null);
		List<String> texts = AppStart.texts(mine.get());
		assertTrue(texts.toString(), texts.contains("星际远航新手礼包") && texts.contains(code.replace("礼包码：", "")));
		mine.get().findViewById(R.id.rlTabMyReserve).performClick();
		AppStart.settle();
		texts = AppStart.texts(mine.get());
		assertTrue(texts.toString(), texts.contains("方块跑酷预告礼包") && !texts.contains("星际远航新手礼包"));
	}

	@Test
	public void giftSearchFindsTheGiftsWithTheWord() {
		Bundle search = new Bundle();
		search.putString("search", "新手");
		List<String> texts = AppStart.texts(AppStart.detail(GiftSearchFragment.class.getName(), search).get());
		assertTrue(texts.toString(), texts.contains("星际远航新手礼包"));
		assertFalse(texts.toString(), texts.contains("萌宠农场限量礼包"));
	}

	private static ActivityController<?> gift(int id) {
		Bundle arguments = new Bundle();
		arguments.putInt("GiftId", id);
		return AppStart.detail(GiftDetailFragment.class.getName(), arguments);
	}

	/** Taps the gift's status bar: claim, reserve or tao as the gift stands. */
	private static void claim(ActivityController<?> detail) {
		detail.get().findViewById(R.id.layout_gift_status).performClick();
		AppStart.settle();
	}

	/** Logs in on the app's login screen. */
	private static void signIn(String login, String password) {
		logIn(AppStart.detail(UserToLoginFragment.class.getName(), null), login, password);
	}

	private static void logIn(ActivityController<?> screen, String login, String password) {
		((EditText) screen.get().findViewById(R.id.et_account_login)).setText(login);
		EditText passwordInput = (EditText) screen.get().findViewById(R.id.et_password_login);
		passwordInput.setText(password);
		passwordInput.onEditorAction(EditorInfo.IME_ACTION_DONE);
		AppStart.settle();
		assertTrue("not logged in as " + login, screen.get().isFinishing());
	}

	/** Taps the row or button that shows the text, as a finger on it would. */
	private static void tap(Activity activity, String text) {
		View view = find(activity.getWindow().getDecorView(), text);
		assertTrue(text + " not on screen: " + AppStart.texts(activity), view != null);
		while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
			view = (View) view.getParent();
		}
		view.performClick();
		AppStart.settle();
	}

	private static View find(View view, String text) {
		if (!view.isShown()) {
			return null;
		}
		if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = find(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** The dialog shown last that still shows (the loading one is gone by then). */
	private static Dialog latestDialog() {
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		for (int i = shown.size() - 1; i >= 0; i--) {
			if (shown.get(i).isShowing()) {
				return shown.get(i);
			}
		}
		return null;
	}

	private static List<String> dialogTexts() {
		List<String> texts = new ArrayList<>();
		Dialog dialog = latestDialog();
		if (dialog != null) {
			collect(dialog.getWindow().getDecorView(), texts);
		}
		return texts;
	}

	private static void collect(View view, List<String> texts) {
		if (view.isShown() && view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		for (int i = 0; view.isShown() && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			collect(((ViewGroup) view).getChildAt(i), texts);
		}
	}
}
