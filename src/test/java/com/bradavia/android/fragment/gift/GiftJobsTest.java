package com.bradavia.android.fragment.gift;

import static com.bradavia.android.JobScreens.dialogTexts;
import static com.bradavia.android.JobScreens.latestDialog;
import static com.bradavia.android.JobScreens.openFromHomeTab;
import static com.bradavia.android.JobScreens.row;
import static com.bradavia.android.JobScreens.scrolledToEnd;
import static com.bradavia.android.JobScreens.signIn;
import static com.bradavia.android.JobScreens.tap;
import static com.bradavia.android.JobScreens.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.bradavia.android.AppStart;
import com.bradavia.android.JobTestBase;
import com.bradavia.android.R;
import com.bradavia.android.fragment.UserToLoginFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Gifts as a user meets them, with the backend stand-in: the gift tab, a gift's detail and its claim
 * (signed out, signed in, again, too late for a used-up gift), its convert steps, reserving a gift not
 * yet open, the recommended gifts, my gifts and the gift search. The stand-in keeps its claims for the class, so each test has its own user or gift:
 * 301 xiaoming, 303 laowang, 302 xiaohong against laowang.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class GiftJobsTest extends JobTestBase {

	@Test
	public void theCountdownOfAnOpenGiftBorrowsFromTheLargerUnitsAndAnEndAlreadyPastStaysStill() {
		ActivityController<?> detail = gift(301);
		GiftDetailFragment fragment = null;
		for (Fragment shown : ((FragmentActivity) detail.get()).getSupportFragmentManager().getFragments()) {
			fragment = shown instanceof GiftDetailFragment ? (GiftDetailFragment) shown : fragment;
		}
		assertEquals(List.of("0", "59", "59"), tick(fragment, 1L, 0L, 0L));
		// the device's clock past the end: the parts are negative, and the hours don't wrap to 23
		assertEquals(List.of("0", "-1", "-2"), tick(fragment, 0L, -1L, -1L));
	}

	@Test
	public void giftTabListsTheStandInsGiftsAndATapOpensTheGiftsDetail() {
		List<String> texts = AppStart.texts(openFromHomeTab(R.id.LilBottomNavigationlayout_item3, "星际远航新手礼包", "萌宠农场限量礼包",
				GiftDetailFragment.class).get());
		// under the header, the description page of the first tab
		assertTrue(texts.toString(), texts.contains("萌宠农场限量礼包") && texts.contains("消耗搞豆：10") && texts.contains("稀有宠物蛋x1"));
	}

	@Test
	public void claimingSignedOutGoesToLoginThenShowsTheCodeAndAgainTheAlreadyClaimedDialog() {
		// signed out, the gift centre shows its error page
		assertTrue(AppStart.detail(GiftCenterFragment.class.getName(), null).get().findViewById(R.id.lin_global_error).isShown());
		ActivityController<?> detail = gift(301);
		claim(detail);
		ActivityController<?> login = AppStart.next(detail);
		assertEquals(UserToLoginFragment.class.getName(), login.get().getIntent().getStringExtra("KEY_FRAGMENT_NAME"));
		signIn(login.get(), "xiaoming", "123456");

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
	public void aUsedUpGiftTellsTheLateClaimerOffersTheCodesTakenAndShowsTakenAmongTheRecommended() {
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

		// the other gifts' 推荐 pages show it taken, to its claimer as claimed; 303, not open yet, whole
		assertEquals(List.of("萌宠农场限量礼包", "剩余数量：0%", "已领完"), recommended(303, "萌宠农场限量礼包"));
		assertEquals(List.of("方块跑酷预告礼包", "剩余数量：100%", "稍后领取"), recommended(301, "方块跑酷预告礼包"));
		signIn("xiaohong", "654321");
		assertEquals(List.of("萌宠农场限量礼包", "剩余数量：0%", "已领取"), recommended(303, "萌宠农场限量礼包"));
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
		tap(mine.get(), R.id.rlTabMyReserve);
		texts = AppStart.texts(mine.get());
		assertTrue(texts.toString(), texts.contains("方块跑酷预告礼包") && !texts.contains("星际远航新手礼包"));
	}

	@Test
	public void theConvertTabOfAGiftShowsItsSteps() {
		ActivityController<?> detail = gift(301);
		tap(detail.get(), "兑换");
		List<String> texts = AppStart.texts(detail.get());
		assertTrue(texts.toString(), texts.contains("领取后复制礼包码") && texts.contains("进入星际远航，在设置-兑换码中粘贴兑换"));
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

	/** The texts shown on the row of the title, the last one, on the gift's 推荐 page. */
	private static List<String> recommended(int gift, String title) {
		ActivityController<?> detail = gift(gift);
		tap(detail.get(), "推荐");
		scrolledToEnd(detail.get());
		List<String> texts = new ArrayList<>();
		for (TextView view : views(row(detail.get(), title), TextView.class, new ArrayList<TextView>())) {
			if (view.length() > 0) {
				texts.add(view.getText().toString());
			}
		}
		return texts;
	}

	/** One tick of the countdown from the time left given; the hours, minutes and seconds shown. */
	private static List<String> tick(GiftDetailFragment fragment, long hours, long minutes, long seconds) {
		GiftDetailFragment.setDays(fragment, 0L);
		GiftDetailFragment.setHours(fragment, hours);
		GiftDetailFragment.setMinutes(fragment, minutes);
		GiftDetailFragment.setSeconds(fragment, seconds);
		fragment.countdownRunnable.run();
		return List.of(GiftDetailFragment.getHoursView(fragment).getText().toString(),
				GiftDetailFragment.getMinutesView(fragment).getText().toString(),
				GiftDetailFragment.getSecondsView(fragment).getText().toString());
	}

	/** Taps the gift's status bar: claim, reserve or tao as the gift stands. */
	private static void claim(ActivityController<?> detail) {
		tap(detail.get(), R.id.layout_gift_status);
	}
}
