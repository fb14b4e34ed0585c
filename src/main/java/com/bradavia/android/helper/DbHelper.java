/*
 * Keeps a short, newest-first search history in the tb_search table of the database reached
 * through SearchHistoryDbHelper. Callers must call open() before any other method, because every
 * query and write uses the database field that open() sets, and close() releases the helper
 * afterwards. addSearchHistory inserts a term only when no stored row has the same text, then
 * calls deleteSearchHistory to trim the oldest row once more than ten remain. GetSearchHistory
 * returns each row's search text in its own map under the key "search".
 */
package com.bradavia.android.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.SearchHistoryDbHelper;

public class DbHelper {

	private Context context = null;
	private final static String DATABASE_NAME = "gao7forum";
	private final static String TABLE_NAME = "tb_search";
	private final static int DATABASE_VERSION = 1;
	private final static String CREATE_TABLE_SQL = "create table if not exists tb_search"
			+ " (id integer primary key autoincrement, search text,time date);";
	private SQLiteDatabase database = null;
	private SearchHistoryDbHelper databaseHelper = null;

	public DbHelper(Context _context) {
		context = _context;
	}

	public void open() {
		databaseHelper = new SearchHistoryDbHelper(context);
		database = databaseHelper.getWritableDatabase();
	}

	public void close() {
		databaseHelper.close();
	}

	/**
	 * Returns true when tb_search holds at least one row; the cursor is closed on both branches
	 * before the result is returned.
	 */
	public boolean IsSearchHistory() {
		Cursor cursor = database.rawQuery(
				"select * from " + TABLE_NAME + " order by id desc", null);
		boolean isSearch = false;
		if (cursor.moveToNext()) {
			cursor.close();
			isSearch = true;
		} else {
			cursor.close();
			isSearch = false;
		}
		return isSearch;
	}

	/**
	 * Rows come back in descending id order, so the newest search is first in the list; column
	 * index 1 is the search column of the create-table statement, and each map ends up with the
	 * single key "search".
	 */
	public ArrayList<HashMap<String, String>> GetSearchHistory() {
		ArrayList<HashMap<String, String>> array_list = new ArrayList<HashMap<String, String>>();
		Cursor cursor = database.rawQuery(
				"select * from " + TABLE_NAME + " order by id desc", null);
		while (cursor.moveToNext()) {
			HashMap<String, String> tempHash = new HashMap<String, String>();
			for (int index = 0; index < cursor.getCount(); index++) {
				tempHash.put("search", cursor.getString(1).toString());
			}
			array_list.add(tempHash);
		}
		cursor.close();
		return array_list;
	}

	/**
	 * Scans every stored row and clears isEdit when any stored text equals search, so a repeated
	 * term is not inserted again. Any exception from the scan, insert or trim, including one from
	 * a null search, is caught and ignored, so callers get no failure signal.
	 */
	public void addSearchHistory(String search, String time) {
		try {
			boolean isEdit = true;
			ArrayList<HashMap<String, String>> array_list = new ArrayList<HashMap<String, String>>();
			Cursor cursor = database.rawQuery("select * from " + TABLE_NAME
					+ " order by id desc", null);
			while (cursor.moveToNext()) {
				for (int a = 0; a < cursor.getCount(); a++) {
					if (search.equals(cursor.getString(1).toString())) {
						isEdit = false;
					}
				}

			}
			cursor.close();
			if (isEdit) {
				ContentValues cv = new ContentValues();
				cv.put("search", search);
				cv.put("time", time);
				database.insert(TABLE_NAME, null, cv);
			}
			// Trimming runs on every call, even when the term was a duplicate and nothing was
			// inserted.
			deleteSearchHistory();
		} catch (Exception e) {
		}
	}

	/**
	 * Deletes only the single row with the smallest id when the count exceeds ten. For example, 11
	 * rows after an insert drop back to 10, but a table that already holds 12 rows loses just one
	 * per call.
	 */
	public void deleteSearchHistory() {
		Cursor cursor = database.rawQuery("select id from " + TABLE_NAME, null);
		int size = cursor.getCount();
		cursor.close();
		if (size > 10) {
			database.delete(TABLE_NAME, "id = (select min(id) from "
					+ TABLE_NAME + ")", null);
		}
	}

	public void deleteAllSearchHistory() {
		database.delete(TABLE_NAME, null, null);
	}
}
