/*
 * Robolectric tests that drive the floating launcher window and the plugin board service with
 * simulated taps, and check the pages that the board's pager shows against the backend data that
 * the rule seeds. setUp empties three tables, saves an app record that ties this app's package to
 * pid 101, then creates the launcher service and shows its window 1000. Each test opens the board
 * from a launcher tap with openBoard, then picks a plugin from the grid on page 0 with openPlugin
 * and lets the pager settle. Loads run asynchronously, so the tests poll with await and idle the
 * main looper before reading views. The fields app, launcher and board are shared by the helpers,
 * and tearDown destroys the board, when one was opened, before the launcher.
 */
package master.com.tmiao.android.gamemaster.ui.window;

import static android.os.Looper.getMainLooper;
import static master.com.tmiao.android.gamemaster.MasterBackendRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.daldeno.android.gamemaster.sdk.R$id;
import com.google.gson.JsonParser;
import com.renrelix.android.fw2.utils.JsonHelper;
import com.renrelix.android.fw2.utils.PreferencesHelper;
import com.renrelix.android.fw2.utils.app.RenrelixApplication;

import java.time.Duration;
import java.util.List;

import master.com.tmiao.android.gamemaster.MasterBackendRule;
import master.com.tmiao.android.gamemaster.app.MasterApplication;
import master.com.tmiao.android.gamemaster.entity.db.AppInfoDbEntity;
import master.com.tmiao.android.gamemaster.entity.db.CollectInfoDbEntity;
import master.com.tmiao.android.gamemaster.entity.db.PluginInfoDbEntity;
import master.com.tmiao.android.gamemaster.entity.db.StatisticsInfoDbEntity;
import master.com.tmiao.android.gamemaster.helper.CollectHelper;
import master.com.tmiao.android.gamemaster.helper.DbHelper;
import master.com.tmiao.android.gamemaster.helper.MasterPopHelper;
import master.com.tmiao.android.gamemaster.helper.StrategyHelper;
import master.com.tmiao.android.gamemaster.ui.view.GameGiftDetailView;
import master.com.tmiao.android.gamemaster.ui.view.GameGiftListView;
import master.com.tmiao.android.gamemaster.ui.view.GameNoticeListView;
import master.com.tmiao.android.gamemaster.ui.view.GameStrategyDetailView;
import master.com.tmiao.android.gamemaster.ui.view.GirlPlayerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = MasterApplication.class)
public class PluginsWindowTest {

	/** The seed's game 101 with more notices than a page holds. */
	@Rule
	public MasterBackendRule backend = new MasterBackendRule(seed -> {
		// The ids run from 100 to 121. With 20 notices to a page, game 101 then fills its first
		// page and has at least 2 left for a second page, which noticePageLoadsPageAfterPage
		// depends on.
		for (int i = 0; i < 22; i++) {
			seed.getAsJsonArray("notices").add(JsonParser.parseString("{\"id\":\"" + (100 + i) + "\",\"productId\":\"101\",\"title\":\"公告"
					+ i + "\",\"date\":\"2016-04-01 00:00:00\"}"));
		}
	});

	/**
	 * The Robolectric application, kept for shadowOf(app) lookups of started services and popup
	 * windows.
	 */
	private Application app;
	/**
	 * Created fresh in each setUp; every test opens the board through it.
	 */
	private LaunchWindow launcher;
	/**
	 * Stays null until a test calls openBoard, which is why tearDown checks it.
	 */
	private PluginsWindow board;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		// Runs first, ahead of the database and preference calls below and in the tests.
		RenrelixApplication.init(app);
		// Empties the app, plugin and statistics tables so each test starts from nothing. The
		// first test's count of exactly one qt=40001 row relies on this. Collected items are not
		// cleared here; the strategy test clears them itself.
		for (Class<?> table : new Class<?>[] { AppInfoDbEntity.class, PluginInfoDbEntity.class, StatisticsInfoDbEntity.class }) {
			DbHelper.getDb().deleteByWhere(table, null);
		}
		// Registers the running app's own package as game 101, the game whose notices the rule's
		// seed lambda extends, so the board opens on that game's data.
		DbHelper.getDb().save(JsonHelper.fromJson("{\"pid\":\"101\",\"packageName\":\"" + app.getPackageName()
				+ "\",\"appName\":\"星际远航\"}", AppInfoDbEntity.class));
		// The number given to show is the window id that the tests later read back through
		// launcher.getWindow(1000).
		launcher = Robolectric.buildService(LaunchWindow.class).create().get();
		launcher.show(1000);
	}

	@After
	public void tearDown() {
		// Guarded because tests that never call openBoard leave board null.
		if (board != null) {
			board.onDestroy();
		}
		launcher.onDestroy();
	}

	/** A tap on the launcher opens the board; the gift plugin opens the game's gifts, a gift its detail. */
	@Test
	public void tapOpensTheBoardAndTheGiftPage() {
		openBoard();
		// Opening the board logs exactly one statistics row with qt 40001. The statistics table
		// was emptied in setUp, so no earlier row can count.
		assertEquals(1, DbHelper.getDb().findAllByWhere(StatisticsInfoDbEntity.class, "qt=40001").size());
		assertTrue(board.getWindow(1001).isAttachedToWindow());

		openPlugin("GIFT");
		// Position 0 is the plugin grid, so the page of the plugin just opened sits at position 1.
		GameGiftListView giftPage = (GameGiftListView) board.getPositionView(1);
		// The null check comes first because the adapter may not exist until the first load
		// returns. Calling getCount on it before then would throw.
		await(() -> GameGiftListView.getGameGiftTypeShowAdp(giftPage) != null
				&& GameGiftListView.getGameGiftTypeShowAdp(giftPage).getCount() > 0);
		// Lets the list lay out its rows so the gift's title exists as a TextView before findText
		// searches for it.
		shadowOf(getMainLooper()).idle();
		assertTrue(findText(giftPage, "星际远航礼包") != null);

		ListView list = GameGiftListView.getGameGiftList(giftPage).getRefreshableView();
		// Position getHeaderViewsCount() is the first real gift row after any header views, so a
		// change in the number of headers does not move the target.
		list.performItemClick(null, list.getHeaderViewsCount(), 0);
		// The tap starts a smooth scroll to the next page, so the frames are run before the page
		// and the current item are read.
		settlePager();
		assertTrue(board.getPositionView(2) instanceof GameGiftDetailView);
		assertEquals(2, currentItem());
	}

	/** A gift list that fails to load (the backend down) shows the error view; a tap on it loads the list again. */
	@Test
	public void giftLoadErrorRetriesOnTap() throws Exception {
		// Stopped before the board opens, so the gift list's first load fails and the error view
		// appears.
		backend.stop();
		openBoard();
		openPlugin("GIFT");
		GameGiftListView giftPage = (GameGiftListView) board.getPositionView(1);
		await(() -> findText(giftPage, "加载失败，点击重试") != null);

		// Restarted before the tap, so the reload that the tap starts succeeds.
		backend.start();
		findText(giftPage, "加载失败，点击重试").performClick();
		await(() -> GameGiftListView.getGameGiftTypeShowAdp(giftPage).getCount() > 0);
		// After the reload the error text is gone from the page, so findText gives null.
		assertEquals(null, findText(giftPage, "加载失败，点击重试"));
	}

	/** Notices come a page of 20 at a time; the end of the list loads the next page. */
	@Test
	public void noticePageLoadsPageAfterPage() {
		openBoard();
		openPlugin("NOTICE");
		GameNoticeListView noticePage = (GameNoticeListView) board.getPositionView(1);
		// Exactly 20 rows means one full page was loaded and the next page has not been requested
		// yet.
		await(() -> GameNoticeListView.getNoticePageAdapter(noticePage) != null
				&& GameNoticeListView.getNoticePageAdapter(noticePage).getCount() == 20);
		// After page 1 has loaded, page 2 is the next one to fetch.
		assertEquals(2, GameNoticeListView.getNextPage(noticePage));

		ListView list = GameNoticeListView.getGameNoticeList(noticePage).getRefreshableView();
		// From the top down to the last notice, as a user scrolls.
		list.setSelection(0);
		shadowOf(getMainLooper()).idle();
		// The index header count + 19 is the 20th notice, the last one loaded. Selecting it is
		// what must start the load of the next page.
		list.setSelection(list.getHeaderViewsCount() + 19);
		await(() -> GameNoticeListView.getNoticePageAdapter(noticePage).getCount() > 20);
		// Once page 2 has arrived, the next page to fetch is 3.
		assertEquals(3, GameNoticeListView.getNextPage(noticePage));
	}

	/**
	 * The strategy page shows the game's tags over its strategies; the girl players' tag opens its
	 * page, a strategy its detail, which is marked read and collected on a tap.
	 */
	@Test
	public void strategyPageOpensTagsDetailsAndCollects() {
		// init fills sReadListStrategyId asynchronously. The wait makes sure the list exists
		// before the detail page marks a strategy read in it.
		StrategyHelper.init();
		await(() -> StrategyHelper.sReadListStrategyId != null);
		// Clears earlier collections so the detail page first shows "收藏" and isCollect reflects
		// only this test's tap.
		DbHelper.getDb().deleteByWhere(CollectInfoDbEntity.class, null);
		openBoard();
		openPlugin("STRATEGY");
		View strategyPage = board.getPositionView(1);
		// A count above 2 means the strategy list holds more than its tag rows or headers, so the
		// page has loaded.
		await(() -> findText(strategyPage, "美女玩家") != null && find(strategyPage, ListView.class).getAdapter().getCount() > 2);

		findText(strategyPage, "美女玩家").performClick();
		settlePager();
		assertTrue(board.getPositionView(2) instanceof GirlPlayerView);
		ListView girlList = find(board.getPositionView(2), ListView.class);
		// More items than headers and footers together means at least one real row is present to
		// tap.
		await(() -> girlList.getAdapter().getCount() > girlList.getHeaderViewsCount() + girlList.getFooterViewsCount());

		// Taps the first real row, skipping any header views.
		girlList.performItemClick(null, girlList.getHeaderViewsCount(), 0);
		settlePager();
		View detail = board.getPositionView(3);
		assertTrue(detail instanceof GameStrategyDetailView);
		assertTrue(StrategyHelper.sReadListStrategyId.contains("503"));
		// The preference is exactly "503", so the test expects no strategy to have been marked
		// read before this one.
		assertEquals("503", PreferencesHelper.getInstance().getString("HAVE_READ_STRATEGY_IDS"));

		await(() -> findText(detail, "收藏") != null);
		findText(detail, "收藏").performClick();
		await(() -> findText(detail, "已收藏") != null);
		assertTrue(CollectHelper.isCollect("503"));
		// Collecting is confirmed by a popup window whose content view is a TextView holding the
		// success text.
		assertEquals("收藏成功", ((TextView) shadowOf(app).getLatestPopupWindow().getContentView()).getText().toString());
	}

	/** Tapping the launcher again hides the open board, and once more shows it. */
	@Test
	public void launcherTapTogglesTheBoard() {
		openBoard();
		// A second tap on the launcher asks the board to hide.
		tap(launcher.getWindow(1000));
		// Robolectric records started services instead of running them, so the test hands the
		// intent to the board itself. The start id 2 follows the 1 that openBoard used.
		board.onStartCommand(shadowOf(app).getNextStartedService(), 0, 2);
		// Runs a second of main-looper time so that delayed work from the hide has finished before
		// the window is checked.
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertFalse(board.getWindow(1001).isAttachedToWindow());
		tap(launcher.getWindow(1000));
		// The third start command, with start id 3, shows the board again.
		board.onStartCommand(shadowOf(app).getNextStartedService(), 0, 3);
		shadowOf(getMainLooper()).idle();
		assertTrue(board.getWindow(1001).isAttachedToWindow());
	}

	/**
	 * The screenshot plugin hides the board and has the launcher offer its screenshot tools; a shot
	 * without root ends in the launcher's hint.
	 */
	@Test
	public void screenshotPluginWithoutRootTellsWhy() {
		openBoard();
		openPlugin("SCREEN_SHOT");
		// The board leaves the screen as soon as the screenshot plugin is chosen, before the
		// launcher is asked for anything.
		assertFalse(board.getWindow(1001).isAttachedToWindow());
		// The plugin starts the launcher service; the intent is handed to it by hand with start id
		// 2.
		launcher.onStartCommand(shadowOf(app).getNextStartedService(), 0, 2);
		// 400 ms of looper time pass before the tools popup is expected to show.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(400));
		PopupWindow tools = MasterPopHelper.getPopWindow();
		assertTrue(tools.isShowing());

		tools.getContentView().findViewById(R$id.imv_screencap_ready).performClick();
		// Waits until the newest popup window is the text hint rather than the tools popup.
		await(() -> shadowOf(app).getLatestPopupWindow().getContentView() instanceof TextView);
		assertEquals("此功能需要 root 权限", ((TextView) shadowOf(app).getLatestPopupWindow().getContentView()).getText().toString());
	}

	@SuppressWarnings("unchecked")
	private static <T extends View> T find(View root, Class<T> type) {
		if (type.isInstance(root)) {
			return (T) root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				T found = find(((ViewGroup) root).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static TextView findText(View root, String text) {
		// Matches only the whole text after toString, so a view whose text merely contains the
		// string does not count.
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
			return (TextView) root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				// Returns the first match found depth-first in child index order, or null when the
				// tree holds no such TextView.
				TextView found = findText(((ViewGroup) root).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private void openBoard() {
		tap(launcher.getWindow(1000));
		// The launcher tap is expected to start the board service; its recorded intent is reused
		// so the board is built exactly as the tap asked.
		Intent show = shadowOf(app).getNextStartedService();
		assertEquals(PluginsWindow.class.getName(), show.getComponent().getClassName());
		// Builds the board from that intent, creates it and delivers start id 1. The later manual
		// onStartCommand calls continue from 2.
		board = Robolectric.buildService(PluginsWindow.class, show).create().startCommand(0, 1).get();
	}

	private void openPlugin(String pluginId) {
		// The plugin rows are read after the board has opened, since setUp emptied this table and
		// so the board itself must have filled it.
		List<PluginInfoDbEntity> plugins = DbHelper.getDb().findAllByWhere(PluginInfoDbEntity.class, null);
		// Child 1 of the first page is taken to be the grid. The loop below assumes the grid lists
		// plugins in the same order as these rows.
		GridView grid = (GridView) ((ViewGroup) board.getPositionView(0)).getChildAt(1);
		for (int i = 0; i < plugins.size(); i++) {
			if (pluginId.equals(plugins.get(i).getPluginId())) {
				// Clicks every row whose id matches. When no row matches, nothing is clicked, but
				// the pager frames still run.
				grid.performItemClick(null, i, i);
			}
		}
		settlePager();
	}

	/** Frames of the pager's smooth scroll, which the display would draw, until it settles. */
	private void settlePager() {
		// The pager is child 0 of the board window 1001.
		ViewPager pager = (ViewPager) board.getWindow(1001).getChildAt(0);
		// 60 frames of 16 ms make about 0.96 s. Each frame idles the looper and then calls
		// computeScroll so that the scroller moves the pager on.
		for (int frame = 0; frame < 60; frame++) {
			shadowOf(getMainLooper()).idleFor(Duration.ofMillis(16));
			pager.computeScroll();
		}
	}

	private int currentItem() {
		return ((ViewPager) board.getWindow(1001).getChildAt(0)).getCurrentItem();
	}

	/**
	 * Sends a down and an up at (10, 10) with the up 50 ms after the down, straight to the view,
	 * then idles the main looper so any click posted by the view runs before the caller checks the
	 * result.
	 */
	private static void tap(View view) {
		long time = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10, 10, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 10, 10, 0));
		shadowOf(getMainLooper()).idle();
	}
}
