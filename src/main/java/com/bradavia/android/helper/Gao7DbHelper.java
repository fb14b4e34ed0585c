/*
 * Lazily creates and caches one FinalDb for the process, using DaoConfig's default database name,
 * the debug flag set to true, version DB_VERSION and an EmptyDbUpdateListener.
 */
package com.bradavia.android.helper;

import android.content.Context;

import com.renrelix.android.fw2.utils.Helper;

import net.tsz.afinal.FinalDb;
import net.tsz.afinal.FinalDb.DaoConfig;

import unnamed.EmptyDbUpdateListener;

public class Gao7DbHelper {
	/*
	 * 数据库版本
	 */
	public static final int DB_VERSION = 1;
	/*
	 * FinalDb
	 */
	private static FinalDb db;

	/**
	 * 获取 FinalDb 单例
	 * 
	 * @param cxt
	 * @return
	 */
	public static FinalDb getDb(Context cxt) {
		// Only the first call's context is used; later calls return the cached instance whatever
		// cxt is passed.
		if (Helper.isNull(db)) {
			db = FinalDb
					.create(cxt, new DaoConfig().getDbName(), true, DB_VERSION,
							new EmptyDbUpdateListener());
		}
		return db;
	}
}
