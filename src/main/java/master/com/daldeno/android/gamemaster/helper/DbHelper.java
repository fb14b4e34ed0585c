package master.com.tmiao.android.gamemaster.helper;

import android.content.Context;

import com.renrelix.android.fw2.utils.Helper;

import master.com.tmiao.android.gamemaster.app.MasterApplication;

import net.tsz.afinal.FinalDb;

/**
 * The SDK's own database (plugins, app infos, badges, statistics, collections).
 */
public class DbHelper {

	private static final String DB_NAME = "game_master.db";
	private static final int DB_VERSION = 1;

	private static FinalDb db;

	public static void init(Context context) {
		db = FinalDb.create(context, DB_NAME, false, DB_VERSION, null);
	}

	/** Opened on first use with the application's context when init has not run. */
	public static FinalDb getDb() {
		if (Helper.isNull(db)) {
			init(MasterApplication.getInstance());
		}
		return db;
	}
}
