/*
 * Exercises the game helper end to end against the backend that MasterBackendRule starts and
 * points the HTTP proxy at. The rule's seed is extended with a gift, a notice and a guide for game
 * 101, all stamped now. setUp clears the app-info, day-increment and plugin tables so that counts
 * start from zero. One test feeds statistics events and waits for the batch upload to empty their
 * table. The other makes a package the seed knows as game 101 the top task, runs init, and follows
 * the launcher service it starts through plugin loading and the once-a-day badge.
 */
package master.com.tmiao.android.gamemaster;

import static master.com.tmiao.android.gamemaster.MasterBackendRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.daldeno.android.gamemaster.sdk.R$id;
import com.google.gson.JsonParser;
import com.renrelix.android.fw2.utils.app.RenrelixApplication;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import master.com.tmiao.android.gamemaster.app.MasterApplication;
import master.com.tmiao.android.gamemaster.entity.db.AppDayIncrementDbEntity;
import master.com.tmiao.android.gamemaster.entity.db.AppInfoDbEntity;
import master.com.tmiao.android.gamemaster.entity.db.PluginInfoDbEntity;
import master.com.tmiao.android.gamemaster.entity.db.StatisticsInfoDbEntity;
import master.com.tmiao.android.gamemaster.helper.DbHelper;
import master.com.tmiao.android.gamemaster.helper.StatisticsHelper;
import master.com.tmiao.android.gamemaster.ui.window.LaunchWindow;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import wei.mark.standout.StandOutWindow;

@RunWith(RobolectricTestRunner.class)
@Config(application = MasterApplication.class)
public class GameMasterTest {

	/** A gift, a notice and a guide of the seed's game 101 that are new today. */
	@Rule
	public MasterBackendRule backend = new MasterBackendRule(seed -> {
		// Stamping all three records with the current time makes them count as new today, and the
		// gift's far-off end time keeps it open.
		String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		seed.getAsJsonArray("gifts").add(JsonParser.parseString("{\"packId\":399,\"gameId\":\"101\",\"title\":\"今日礼包\",\"startTime\":\""
				+ now + "\",\"endTime\":\"2099-12-31 23:59:59\",\"codes\":[\"T-1\"]}"));
		seed.getAsJsonArray("notices").add(JsonParser.parseString("{\"id\":\"99\",\"productId\":\"101\",\"title\":\"今日公告\",\"date\":\"" + now + "\"}"));
		seed.getAsJsonArray("articles").add(JsonParser.parseString("{\"id\":\"599\",\"productId\":\"101\",\"title\":\"今日攻略\",\"timestamp\":\"" + now + "\"}"));
	});

	private Application app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		RenrelixApplication.init(app);
		// Statistics are left out here and cleared only in the test that counts them.
		for (Class<?> table : new Class<?>[] { AppInfoDbEntity.class, AppDayIncrementDbEntity.class, PluginInfoDbEntity.class }) {
			DbHelper.getDb().deleteByWhere(table, null);
		}
	}

	/**
	 * Usage events are kept (a pid that is no number as 0) until five are there, then uploaded
	 * together and dropped once the backend has them.
	 */
	@Test
	public void statisticsAreUploadedByFiveThenDropped() {
		DbHelper.getDb().deleteByWhere(StatisticsInfoDbEntity.class, null);
		for (int i = 0; i < 4; i++) {
			// Four events stay below the batch size of five, so nothing is sent yet and all four
			// remain in the table.
			StatisticsHelper.event(app, 40001, i == 0 ? "x" : "101");
		}
		assertEquals(4, DbHelper.getDb().findAllByWhere(StatisticsInfoDbEntity.class, null).size());
		assertEquals(1, DbHelper.getDb().findAllByWhere(StatisticsInfoDbEntity.class, "pid=0").size());

		// The fifth event fills the batch; await keeps idling the main looper until the upload's
		// answer has removed every row.
		StatisticsHelper.event(app, 40001, "101");
		await(() -> DbHelper.getDb().findAllByWhere(StatisticsInfoDbEntity.class, null).isEmpty());
	}

	/**
	 * init asks the backend about the app in front (the seed's game 101), keeps the answer and shows
	 * the launcher, which loads the plugins into the database and shows today's new items once a day.
	 */
	@Test
	public void initKeepsTheAppInfoAndShowsTheLauncher() {
		ActivityManager.RunningTaskInfo game = new ActivityManager.RunningTaskInfo();
		game.topActivity = new ComponentName("com.example.starvoyage", "com.example.starvoyage.MainActivity");
		// Robolectric's ActivityManager now reports this component as the top activity of the only
		// running task.
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(game));

		GameMaster.init(app);
		// A started service means init's backend round trip has finished and the launcher was
		// requested.
		await(() -> shadowOf(app).peekNextStartedService() != null);

		List<AppInfoDbEntity> infos = DbHelper.getDb().findAllByWhere(AppInfoDbEntity.class, null);
		// Exactly one app-info row is kept, holding the pid the backend gave for the top package.
		assertEquals(1, infos.size());
		assertEquals("101", infos.get(0).getPid());

		Intent show = shadowOf(app).getNextStartedService();
		assertEquals(LaunchWindow.class.getName(), show.getComponent().getClassName());
		// The service is built from the very intent init sent, and startCommand has it show window
		// 1000.
		ServiceController<LaunchWindow> controller = Robolectric.buildService(LaunchWindow.class, show).create().startCommand(0, 1);
		LaunchWindow launcher = controller.get();
		assertTrue(StandOutWindow.isWindowExist(1000, LaunchWindow.class));
		assertTrue(launcher.getWindow(1000).isAttachedToWindow());

		// The plugin count follows the seed's plugin list, and each plugin id is stored once.
		assertEquals(12, DbHelper.getDb().findAllByWhere(PluginInfoDbEntity.class, null).size());
		assertEquals(1, DbHelper.getDb().findAllByWhere(PluginInfoDbEntity.class, "pluginId='CHANGE_LOGO_SIZE'").size());
		TextView badge = (TextView) launcher.getWindow(1000).findViewById(R$id.txv_day_increatment);
		assertEquals(View.VISIBLE, badge.getVisibility());
		// The badge reads 3 because the gift, notice and guide added to the seed are all dated
		// now.
		assertEquals("3", badge.getText().toString());
		// A single day-increment row records that today's count was shown.
		assertEquals(1, DbHelper.getDb().findAllByWhere(AppDayIncrementDbEntity.class, null).size());

		// Shown again the same day, the launcher keeps the badge hidden.
		launcher.close(1000);
		launcher.show(1000);
		badge = (TextView) launcher.getWindow(1000).findViewById(R$id.txv_day_increatment);
		assertFalse(badge.getVisibility() == View.VISIBLE);
		assertNotNull(launcher.getWindow(1000));
		// Destroying through the controller ends the service's lifecycle, so its windows do not
		// outlive the test.
		controller.destroy();
	}
}
