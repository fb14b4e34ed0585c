/*
 * DbUpdateListener with an empty upgrade hook, so no schema change or data migration runs between
 * versions.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import net.tsz.afinal.FinalDb.DbUpdateListener;

public class EmptyDbUpdateListener implements DbUpdateListener {
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// 升级时不做任何处理
	}
}
