/*
 * Small working replacement for the afinal library's database: stores plain objects in SQLite,
 * one table per class (its full name, dots made underscores) with one column per field of a
 * simple type (text, number, boolean, date), made on first use. A field named "id" is the
 * primary key; a numeric id left at 0 is given by SQLite on save and written back. An object of a
 * class without one is known by the row it was saved to or read from. Written from the app's
 * callers (save, update, delete, deleteByWhere, findAllByWhere).
 */
package net.tsz.afinal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class FinalDb {

	private static final String TAG = "FinalDb";
	private static final String ROW_ID = "final_db_rowid";
	private static final Map<String, FinalDb> instances = new HashMap<String, FinalDb>();

	/** Called when the database's version is raised, with the database still at the old one. */
	public interface DbUpdateListener {
		void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
	}

	public static class DaoConfig {
		public String getDbName() {
			return "afinal.db";
		}
	}

	private final SQLiteDatabase db;
	private final boolean debug;
	private final Set<Class<?>> checkedTables = new HashSet<Class<?>>();
	/** Rows of the objects without an id field that this database saved or read. */
	private final Map<Object, Long> rowIds = new WeakHashMap<Object, Long>();

	private FinalDb(Context context, String dbName, boolean debug, int dbVersion, final DbUpdateListener listener) {
		this.debug = debug;
		db = new SQLiteOpenHelper(context.getApplicationContext(), dbName, null, dbVersion) {
			@Override
			public void onCreate(SQLiteDatabase database) {
			}

			@Override
			public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
				// Without a listener, raising the version leaves the tables as they are in this
				// stub, unlike afinal, which drops every table in that case.
				if (listener != null) {
					listener.onUpgrade(database, oldVersion, newVersion);
				}
			}
		}.getWritableDatabase();
	}

	/** One FinalDb per database name. */
	public static synchronized FinalDb create(Context context, String dbName, boolean isDebug, int dbVersion,
			DbUpdateListener dbUpdateListener) {
		FinalDb finalDb = instances.get(dbName);
		if (finalDb == null) {
			finalDb = new FinalDb(context, dbName, isDebug, dbVersion, dbUpdateListener);
			instances.put(dbName, finalDb);
		}
		return finalDb;
	}

	/**
	 * In afinal, save leaves the entity's id as it was, and only saveBindId writes the generated
	 * id back. This stub's save writes it back itself.
	 */
	public synchronized void save(Object entity) {
		checkTable(entity.getClass());
		ContentValues values = toValues(entity);
		Field id = idField(entity.getClass());
		if (id != null && isNumber(id.getType()) && ((Number) get(id, entity)).longValue() == 0) {
			values.remove(id.getName());
		}
		long row = db.insert(tableName(entity.getClass()), null, values);
		log("insert " + tableName(entity.getClass()) + " " + values + " -> " + row);
		if (row == -1) {
			return;
		}
		// A class without an id field is handled here through its SQLite rowid, unlike afinal,
		// which rejects such a class with an exception.
		if (id == null) {
			rowIds.put(entity, row);
		} else if (isNumber(id.getType()) && !values.containsKey(id.getName())) {
			set(id, entity, row);
		}
	}

	public synchronized void update(Object entity) {
		checkTable(entity.getClass());
		String[] key = keyOf(entity);
		if (key != null) {
			ContentValues values = toValues(entity);
			int rows = db.update(tableName(entity.getClass()), values, key[0] + "=?", new String[] { key[1] });
			log("update " + tableName(entity.getClass()) + " " + values + " -> " + rows);
		}
	}

	public synchronized void delete(Object entity) {
		checkTable(entity.getClass());
		String[] key = keyOf(entity);
		if (key != null) {
			int rows = db.delete(tableName(entity.getClass()), key[0] + "=?", new String[] { key[1] });
			log("delete " + tableName(entity.getClass()) + " " + key[0] + "=" + key[1] + " -> " + rows);
			rowIds.remove(entity);
		}
	}

	public synchronized void deleteByWhere(Class<?> clazz, String strWhere) {
		checkTable(clazz);
		int rows = db.delete(tableName(clazz), isEmpty(strWhere) ? null : strWhere, null);
		log("delete " + tableName(clazz) + " where " + strWhere + " -> " + rows);
	}

	public <T> List<T> findAll(Class<T> clazz) {
		return findAllByWhere(clazz, null);
	}

	public synchronized <T> List<T> findAllByWhere(Class<T> clazz, String strWhere) {
		checkTable(clazz);
		String sql = "SELECT rowid AS " + ROW_ID + ", * FROM " + tableName(clazz)
				+ (isEmpty(strWhere) ? "" : " WHERE " + strWhere);
		log(sql);
		List<T> result = new ArrayList<T>();
		boolean keepRows = idField(clazz) == null;
		Cursor cursor = db.rawQuery(sql, null);
		try {
			while (cursor.moveToNext()) {
				T entity = newInstance(clazz);
				for (Field field : columns(clazz)) {
					int index = cursor.getColumnIndex(field.getName());
					if (index >= 0) {
						set(field, entity, readValue(cursor, index, field.getType()));
					}
				}
				if (keepRows) {
					rowIds.put(entity, cursor.getLong(cursor.getColumnIndex(ROW_ID)));
				}
				result.add(entity);
			}
		} finally {
			cursor.close();
		}
		return result;
	}

	/** The key column and value of the entity's row, or null when it has none. */
	private String[] keyOf(Object entity) {
		Field id = idField(entity.getClass());
		if (id != null) {
			Object value = get(id, entity);
			return value == null ? null : new String[] { id.getName(), String.valueOf(value) };
		}
		Long row = rowIds.get(entity);
		if (row == null) {
			Log.w(TAG, "no row known for " + entity.getClass().getName() + "; save or find it first");
			return null;
		}
		return new String[] { "rowid", String.valueOf(row) };
	}

	private void checkTable(Class<?> clazz) {
		if (checkedTables.contains(clazz)) {
			return;
		}
		Field id = idField(clazz);
		StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(tableName(clazz)).append(" (");
		String separator = "";
		for (Field field : columns(clazz)) {
			sql.append(separator).append(field.getName()).append(' ').append(columnType(field.getType()));
			if (field == id) {
				sql.append(isNumber(id.getType()) ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
			}
			separator = ", ";
		}
		sql.append(')');
		log(sql.toString());
		db.execSQL(sql.toString());
		checkedTables.add(clazz);
	}

	private static String tableName(Class<?> clazz) {
		return clazz.getName().replace('.', '_').replace('$', '_');
	}

	private static Field idField(Class<?> clazz) {
		for (Field field : columns(clazz)) {
			if (field.getName().equals("id")) {
				return field;
			}
		}
		return null;
	}

	/** The stored fields: not static or transient, of a simple type, the class's own first. */
	private static List<Field> columns(Class<?> clazz) {
		List<Field> fields = new ArrayList<Field>();
		Set<String> names = new HashSet<String>();
		for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				int modifiers = field.getModifiers();
				if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
						|| columnType(field.getType()) == null || !names.add(field.getName())) {
					continue;
				}
				field.setAccessible(true);
				fields.add(field);
			}
		}
		return fields;
	}

	private static String columnType(Class<?> type) {
		if (type == String.class) {
			return "TEXT";
		}
		if (isNumber(type) || type == boolean.class || type == Boolean.class || type == Date.class) {
			return "INTEGER";
		}
		if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
			return "REAL";
		}
		return null;
	}

	private static boolean isNumber(Class<?> type) {
		return type == int.class || type == Integer.class || type == long.class || type == Long.class
				|| type == short.class || type == Short.class;
	}

	private static ContentValues toValues(Object entity) {
		ContentValues values = new ContentValues();
		for (Field field : columns(entity.getClass())) {
			Object value = get(field, entity);
			if (value == null) {
				values.putNull(field.getName());
			} else if (value instanceof Boolean) {
				values.put(field.getName(), (Boolean) value ? 1 : 0);
			} else if (value instanceof Date) {
				values.put(field.getName(), ((Date) value).getTime());
			} else if (value instanceof Float || value instanceof Double) {
				values.put(field.getName(), ((Number) value).doubleValue());
			} else if (value instanceof Number) {
				values.put(field.getName(), ((Number) value).longValue());
			} else {
				values.put(field.getName(), value.toString());
			}
		}
		return values;
	}

	private static Object readValue(Cursor cursor, int index, Class<?> type) {
		if (cursor.isNull(index)) {
			return type.isPrimitive() ? (type == boolean.class ? Boolean.FALSE : 0) : null;
		}
		if (type == String.class) {
			return cursor.getString(index);
		}
		if (type == boolean.class || type == Boolean.class) {
			return cursor.getLong(index) != 0;
		}
		if (type == Date.class) {
			return new Date(cursor.getLong(index));
		}
		if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
			return cursor.getDouble(index);
		}
		return cursor.getLong(index);
	}

	private static Object get(Field field, Object entity) {
		try {
			return field.get(entity);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Sets a field from a value read or made here, converting numbers to the field's type. */
	private static void set(Field field, Object entity, Object value) {
		Class<?> type = field.getType();
		if (value instanceof Number) {
			Number number = (Number) value;
			if (type == int.class || type == Integer.class) {
				value = number.intValue();
			} else if (type == long.class || type == Long.class) {
				value = number.longValue();
			} else if (type == short.class || type == Short.class) {
				value = number.shortValue();
			} else if (type == float.class || type == Float.class) {
				value = number.floatValue();
			} else if (type == double.class || type == Double.class) {
				value = number.doubleValue();
			}
		}
		try {
			field.set(entity, value);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	private static <T> T newInstance(Class<T> clazz) {
		try {
			Constructor<T> constructor = clazz.getDeclaredConstructor();
			constructor.setAccessible(true);
			return constructor.newInstance();
		} catch (Exception e) {
			throw new IllegalStateException(clazz.getName() + " needs a constructor without arguments", e);
		}
	}

	private static boolean isEmpty(String text) {
		return text == null || text.trim().length() == 0;
	}

	private void log(String message) {
		if (debug) {
			Log.d(TAG, message);
		}
	}
}
