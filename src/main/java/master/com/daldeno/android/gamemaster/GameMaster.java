package master.com.tmiao.android.gamemaster;

import android.app.Application;
import android.content.Context;

import com.android.volley.VolleyError;
import com.renrelix.android.fw2.helper.ResponseListener;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.JsonHelper;

import master.com.tmiao.android.gamemaster.app.MasterApplication;
import master.com.tmiao.android.gamemaster.data.RequestDataHelper;
import master.com.tmiao.android.gamemaster.entity.db.AppInfoDbEntity;
import master.com.tmiao.android.gamemaster.helper.DbHelper;
import master.com.tmiao.android.gamemaster.helper.MasterHelper;
import master.com.tmiao.android.gamemaster.helper.StrategyHelper;
import master.com.tmiao.android.gamemaster.ui.window.LaunchWindow;

import wei.mark.standout.StandOutWindow;

/**
 * Entry of the game master SDK. init, from the application's onCreate, opens the SDK's database,
 * loads the strategy ids read before, asks the backend what it knows of the app in front and then
 * shows the floating launcher (window 1000).
 */
public final class GameMaster {

	private GameMaster() {
	}

	public static void init(Context context) {
		final Application application = (Application) context.getApplicationContext();
		if (Helper.isNull(MasterApplication.getInstance())) {
			MasterApplication.setInstance(application);
		}
		DbHelper.init(application);
		StrategyHelper.init();
		RequestDataHelper.requestAppInfo(application, MasterHelper.getCurrentApplication(application), new ResponseListener() {
			@Override
			public boolean onResponseSuccess(int gact, String response, Object... params) {
				saveAppInfo(JsonHelper.fromJson(response, AppInfoDbEntity.class));
				StandOutWindow.show(application, LaunchWindow.class, 1000);
				return true;
			}

			@Override
			public boolean onResponseError(int gact, String errorResponse, VolleyError error, Object... params) {
				// The launcher shows what the database kept from before.
				StandOutWindow.show(application, LaunchWindow.class, 1000);
				return true;
			}
		});
	}

	/** Replaces the package's row with the answer; an answer without a package is dropped. */
	static void saveAppInfo(AppInfoDbEntity appInfo) {
		if (Helper.isNull(appInfo) || Helper.isEmpty(appInfo.getPackageName())) {
			return;
		}
		for (AppInfoDbEntity old : DbHelper.getDb().findAllByWhere(AppInfoDbEntity.class, null)) {
			if (appInfo.getPackageName().equals(old.getPackageName())) {
				DbHelper.getDb().delete(old);
			}
		}
		DbHelper.getDb().save(appInfo);
	}
}
