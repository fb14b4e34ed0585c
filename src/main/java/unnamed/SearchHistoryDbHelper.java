/*
 * SQLiteOpenHelper for the "gao7forum" database, version 1, holding a tb_search table of search
 * text and time.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SearchHistoryDbHelper extends SQLiteOpenHelper {
	public SearchHistoryDbHelper(Context context) {
		super(context, "gao7forum", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table if not exists tb_search (id integer primary key autoincrement, search text,time date);");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Upgrading drops the table, so stored searches are lost before it is recreated.
		db.execSQL("DROP TABLE IF EXISTS tb_search");
		onCreate(db);
	}
}
