/*
 * Each screen is opened with AppStart and settled after every request before its texts or views
 * are checked. Tool screens come through tool(row), which opens the ToolPagerFragment menu for
 * game 101, taps one menu row and returns the screen that tap starts. The ranks test reaches home
 * through the launcher with the first run marked done, and assertRanked reads each rank from the
 * order of home's texts.
 */
package com.bradavia.android.fragment;

import static com.bradavia.android.JobScreens.FRAGMENT_PACKAGE;
import static com.bradavia.android.JobScreens.clickRow;
import static com.bradavia.android.JobScreens.product;
import static com.bradavia.android.JobScreens.scrolledToEnd;
import static com.bradavia.android.JobScreens.search;
import static com.bradavia.android.JobScreens.signIn;
import static com.bradavia.android.JobScreens.tap;
import static com.bradavia.android.JobScreens.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bradavia.android.AppStart;
import com.bradavia.android.JobTestBase;
import com.bradavia.android.R;
import com.bradavia.android.data.CurrentUser;
import com.renrelix.android.fw2.utils.PreferencesHelper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Questions and answers, a game's tools and the game ranks, with the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class ToolJobsTest extends JobTestBase {

	@Test
	public void answeredQuestionShowsTheAnswerAndInMyAnswers() {
		Bundle game = product("102");
		game.putString("KEY_BAIDU_WORD", "萌宠农场");
		CurrentUser.getInstance().loginOut();
		// The user is signed out here, so the question's submit button leads to a sign-in screen
		// rather than to an answer dialog.
		ActivityController<?> questions = AppStart.detail(FRAGMENT_PACKAGE + "BaiduKnowFragment", game);
		clickRow(questions.get(), "宠物蛋怎么孵化？");
		ActivityController<?> question = AppStart.next(questions);
		assertTrue(AppStart.texts(question.get()).containsAll(List.of("宠物蛋怎么孵化？", "老王")));
		question.get().findViewById(R.id.question_title_submit).performClick();
		Intent login = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(UserBlockToLoginFragment.class.getName(), login.getStringExtra("KEY_FRAGMENT_NAME"));

		signIn("xiaoming", "123456");
		// After signing in, question 602 is opened straight from its id under KEY_BAIDU_QID rather
		// than from the list.
		Bundle qid = new Bundle();
		qid.putString("KEY_BAIDU_QID", "602");
		Activity signedIn = AppStart.detail(FRAGMENT_PACKAGE + "BaiduQuestionFragment", qid).get();
		signedIn.findViewById(R.id.question_title_submit).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.answer_content_et)).setText("放在温暖的地方。");
		dialog.findViewById(R.id.question_summit_button).performClick();
		AppStart.settle();
		// This toast carries its text in its own view, so the text is read from tv_message and not
		// with getTextOfLatestToast.
		assertEquals("已成功提交", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_message)).getText().toString());
		assertTrue(scrolledToEnd(signedIn).containsAll(List.of("小明", "放在温暖的地方。")));
		// my answers: the question answered, not the one asked (601)
		List<String> mine = AppStart.texts(AppStart.detail(FRAGMENT_PACKAGE + "UserAnswerFragment", null).get());
		assertTrue(mine.toString(), mine.contains("宠物蛋怎么孵化？") && !mine.contains("先升引擎还是先升武器？"));
	}

	@Test
	public void toolsAtlasFindsByName() {
		// Row 0 of the tool menu opens the atlas and row 1 the answer search.
		Activity atlas = tool(0);
		assertTrue(AppStart.texts(atlas).containsAll(List.of("一星", "二星", "先锋号", "堡垒号")));
		// Searching "堡垒" narrows the list to "堡垒号"; a name that nothing matches shows
		// handbook_search_no_result.
		search(atlas, R.id.edt_search_input_handbook, "堡垒", R.id.btn_search_handbook);
		assertTrue(AppStart.texts(atlas).contains("堡垒号"));
		assertFalse(AppStart.texts(atlas).contains("先锋号"));
		search(atlas, R.id.edt_search_input_handbook, "无此名", R.id.btn_search_handbook);
		assertTrue(atlas.findViewById(R.id.handbook_search_no_result).isShown());
	}

	@Test
	public void toolsAnswerSearchFindsByKeyword() {
		Activity answers = tool(1);
		search(answers, R.id.auto_answer_keyword, "黑洞", R.id.btn_answer_search);
		List<String> texts = AppStart.texts(answers);
		// Answer rows show "[问]" or "[答]" followed by two spaces, and then the question or the
		// answer.
		assertTrue(texts.toString(), texts.containsAll(List.of("[问]  黑洞怎么过？", "[答]  护盾升到三级再进入。")));
		assertFalse(texts.contains("[问]  能量不够怎么办？"));
		search(answers, R.id.auto_answer_keyword, "无此词", R.id.btn_answer_search);
		assertTrue(answers.findViewById(R.id.layout_answer_empty).isShown());
	}

	@Test
	public void ranksTabListsTheGamesOfEachRank() {
		// With the first run marked done, launch goes through the splash straight to home and
		// skips the guide.
		PreferencesHelper.getInstance().putBoolean("KEY_LAUNCHER_FIRST", false);
		Activity home = AppStart.next(AppStart.launch()).get();
		// The fifth bottom navigation item opens the ranks; the "新游榜" tab then lists the same
		// three games in the reverse order.
		tap(home, R.id.LilBottomNavigationlayout_item5);
		assertRanked(AppStart.texts(home), "星际远航", "萌宠农场", "方块跑酷");
		tap(home, "新游榜");
		assertRanked(AppStart.texts(home), "方块跑酷", "萌宠农场", "星际远航");
	}

	/** The games come in this order, each after its rank number. */
	private static void assertRanked(List<String> texts, String... games) {
		// For the game at index i, the text just before it must be its rank i + 1, so "萌宠农场" given
		// second needs "2" right before it. The at > 0 check also fails when a game is missing
		// (-1) or stands first.
		for (int i = 0; i < games.length; i++) {
			int at = texts.indexOf(games[i]);
			assertTrue(texts.toString(), at > 0 && texts.get(at - 1).equals(String.valueOf(i + 1)));
		}
	}

	/** The tool in the row of the game's tool menu (星际远航), opened by tapping it. */
	private static Activity tool(int row) {
		Bundle game = new Bundle();
		// The menu gets its game id 101 under the key "pk".
		game.putString("pk", "101");
		ActivityController<?> menu = AppStart.detail(FRAGMENT_PACKAGE + "ToolPagerFragment", game);
		// The first ListView in the tree is taken as the menu, and getChildAt counts only the rows
		// laid out, so row must be one that is already on screen.
		views(menu.get().getWindow().getDecorView(), ListView.class, new ArrayList<ListView>()).get(0).getChildAt(row).performClick();
		return AppStart.next(menu).get();
	}
}
