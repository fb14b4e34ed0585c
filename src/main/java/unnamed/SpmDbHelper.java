/*
 * SQLiteOpenHelper for the "gao7spm" database, version 1, with a single tb_spm table of eleven
 * text columns and no primary key.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 用户行为跟踪数据库帮助类
 */
public class SpmDbHelper extends SQLiteOpenHelper {

	public SpmDbHelper(Context context) {
		super(context, "gao7spm", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table if not exists tb_spm (" +
				"NetworkType text," +
				"CreateDate text," +
				"Continued text," +
				"ContinuedID text," +
				"ScrollCount text," +
				"ScrollInfo text," +
				"EventCommand text," +
				"EventSource text," +
				"TargetSource text," +
				"EventArgument text," +
				"PageName text);");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// An upgrade discards all stored rows by dropping tb_spm and recreating it empty.
		db.execSQL("DROP TABLE IF EXISTS tb_spm");
		onCreate(db);
	}
}
