package com.bradavia.android.fragment;

import static com.bradavia.android.JobScreens.FRAGMENT_PACKAGE;
import static com.bradavia.android.JobScreens.row;
import static com.bradavia.android.JobScreens.scrolledToEnd;
import static com.bradavia.android.JobScreens.search;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.bradavia.android.AppStart;
import com.bradavia.android.JobTestBase;
import com.bradavia.android.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Search with the backend stand-in: the search screen's word finds the games, gifts, guides and
 * posts that hold it, each kind button lists one kind, and a word nothing holds shows the screen's
 * empty state.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class SearchJobsTest extends JobTestBase {

	@Test
	public void aWordFindsTheGamesGiftsGuidesAndPostsThatHoldIt() {
		ActivityController<?> screen = AppStart.detail(FRAGMENT_PACKAGE + "SearchFragment", null);
		search(screen.get(), R.id.et_index_search_user, "星际", R.id.btn_index_search_user);
		List<String> found = scrolledToEnd(AppStart.next(screen).get());
		assertTrue(found.toString(), found.containsAll(List.of("星际远航", "星际远航新手礼包", "星际远航：舰船升级路线",
				"星际远航：女舰长的黑洞通关心得", "星际远航新手入门全攻略")));
		assertFalse(found.contains("萌宠农场"));

		// the word stays in the search history
		assertNotNull(row(AppStart.detail(FRAGMENT_PACKAGE + "SearchFragment", null).get(), "星际"));
	}

	@Test
	public void kindButtonsListPostsGiftsAndGuides() {
		ActivityController<?> screen = AppStart.detail(FRAGMENT_PACKAGE + "SearchFragment", null);
		assertTrue(kind(screen, R.id.btn_post).contains("星际远航新手入门全攻略"));
		assertTrue(kind(screen, R.id.btn_gift).contains("星际远航新手礼包"));
		List<String> guides = kind(screen, R.id.btn_gangth);
		assertTrue(guides.toString(), guides.containsAll(List.of("星际远航：舰船升级路线", "星际远航：女舰长的黑洞通关心得")));
		assertFalse(guides.contains("星际远航新手入门全攻略"));
	}

	@Test
	public void gameSearchTabFindsAGame() {
		Activity index = AppStart.detail(FRAGMENT_PACKAGE + "SearchIndexFragment", null).get();
		search(index, R.id.gf_input, "萌宠", R.id.gf_search_button);
		assertNotNull(row(index, "萌宠农场"));
		assertFalse(AppStart.texts(index).contains("星际远航"));
	}

	@Test
	public void aWordNothingHoldsShowsTheEmptyStates() {
		ActivityController<?> screen = AppStart.detail(FRAGMENT_PACKAGE + "SearchFragment", null);
		search(screen.get(), R.id.et_index_search_user, "无此词", R.id.btn_game);
		Activity games = AppStart.next(screen).get();
		assertTrue(games.findViewById(R.id.ll_empty).isShown());

		search(screen.get(), R.id.et_index_search_user, "无此词", R.id.btn_index_search_user);
		Activity all = AppStart.next(screen).get();
		for (int section : new int[] {R.id.game_section, R.id.gift_section, R.id.article_section, R.id.post_section}) {
			assertFalse(all.findViewById(section).isShown());
		}
		// a word that finds games, searched again on the same screen, shows them
		search(all, R.id.search_input, "星际", R.id.search_button);
		assertTrue(all.findViewById(R.id.game_section).isShown());

		Activity index = AppStart.detail(FRAGMENT_PACKAGE + "SearchIndexFragment", null).get();
		search(index, R.id.gf_input, "无此词", R.id.gf_search_button);
		assertTrue(index.findViewById(R.id.gf_layout_empty).isShown());
	}

	/** Searches the word typed ("星际") for one kind with its button and gives the texts of the results. */
	private static List<String> kind(ActivityController<?> screen, int button) {
		search(screen.get(), R.id.et_index_search_user, "星际", button);
		return AppStart.texts(AppStart.next(screen).get());
	}
}
