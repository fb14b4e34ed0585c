/*
 * Stores event records with network, date, scroll, event and page fields in the tb_spm table
 * through SpmDbHelper, and hands them back as string maps. open() must run before the other
 * methods because it sets the database field they all use; close() releases the helper.
 * addSpmRecord skips a map whose CreateDate and PageName pair is already stored, getSpmRecord
 * reads every row, and deleteAllSpmRecord empties the table.
 */
package com.bradavia.android.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.SpmDbHelper;

public class DbSpmHelper {
	private Context context = null;
	private final static String DATABASE_NAME = "gao7spm";
	private final static String TABLE_NAME = "tb_spm";
	private final static int DATABASE_VERSION = 1;
	private final static String CREATE_TABLE_SQL = "create table if not exists "
			+ TABLE_NAME
			+ " (NetworkType text,CreateDate text,Continued text,ContinuedID text,ScrollCount text,ScrollInfo text,EventCommand text,EventSource text,TargetSource text,EventArgument text,PageName text);";
	private SQLiteDatabase database = null;
	private SpmDbHelper databaseHelper = null;

	public DbSpmHelper(Context _context) {
		context = _context;
	}

	public void open() {
		databaseHelper = new SpmDbHelper(context);
		database = databaseHelper.getWritableDatabase();
	}

	public void close() {
		databaseHelper.close();
	}

	/**
	 * Columns are read by position 0 to 9, in the order of the create-table statement; PageName,
	 * the eleventh column at index 10, is not copied into the map. Columns holding SQL NULL come
	 * back as null values in the map.
	 */
	public ArrayList<HashMap<String, String>> getSpmRecord() {
		ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
		Cursor cursor = database.rawQuery("select * from " + TABLE_NAME, null);
		while (cursor.moveToNext()) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("NetworkType", cursor.getString(0));
			map.put("CreateDate", cursor.getString(1));
			map.put("Continued", cursor.getString(2));
			map.put("ContinuedID", cursor.getString(3));
			map.put("ScrollCount", cursor.getString(4));
			map.put("ScrollInfo", cursor.getString(5));
			map.put("EventCommand", cursor.getString(6));
			map.put("EventSource", cursor.getString(7));
			map.put("TargetSource", cursor.getString(8));
			map.put("EventArgument", cursor.getString(9));

			list.add(map);
		}
		cursor.close();
		return list;
	}

	/**
	 * CreateDate and PageName are passed as bind arguments, so a record counts as a duplicate only
	 * when both values match the same existing row.
	 */
	public void addSpmRecord(HashMap<String, String> map) {
		String spmDate = map.get("CreateDate");
		String spmPage = map.get("PageName");
		Cursor cursor = database.rawQuery("select * from " + TABLE_NAME
				+ " where CreateDate=? and PageName=?", new String[] { spmDate,
				spmPage });
		// Inserts only when the lookup found no row; map keys that are absent are stored as NULL
		// columns.
		if (!cursor.moveToNext()) {
			ContentValues cv = new ContentValues();
			cv.put("NetworkType", map.get("NetworkType"));
			cv.put("CreateDate", map.get("CreateDate"));
			cv.put("Continued", map.get("Continued"));
			cv.put("ContinuedID", map.get("ContinuedID"));
			cv.put("ScrollCount", map.get("ScrollCount"));
			cv.put("ScrollInfo", map.get("ScrollInfo"));
			cv.put("EventCommand", map.get("EventCommand"));
			cv.put("EventSource", map.get("EventSource"));
			cv.put("TargetSource", map.get("TargetSource"));
			cv.put("EventArgument", map.get("EventArgument"));
			cv.put("PageName", map.get("PageName"));
			database.insert(TABLE_NAME, null, cv);
		}
		// The cursor is closed whether or not a row was inserted.
		cursor.close();
	}

	/**
	 * Passing a null where clause deletes every row in tb_spm.
	 */
	public void deleteAllSpmRecord() {
		database.delete(TABLE_NAME, null, null);
	}
}
