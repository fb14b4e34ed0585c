package com.bradavia.android.helper;

import android.content.Context;
import android.text.format.Formatter;
import android.util.Log;

import com.google.gson.Gson;
import com.renrelix.android.fw2.utils.AppHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The app's cache: its size and clearing (settings screen), and lists kept by name between runs.
 * A list named N is kept as JSON in the folder N under the files path, which the task screen makes
 * before it reads.
 */
public class CacheHelper {
	private static final String TAG = CacheHelper.class.getSimpleName();
	private static final String LIST_FILE = "list.json";

	/** Size of everything in the cache folders, e.g. "1.20 MB". */
	public static String getCacheSize(Context context) {
		long size = 0;
		for (File dir : cacheDirs(context)) {
			size += sizeOf(dir);
		}
		return Formatter.formatFileSize(context, size);
	}

	/** Deletes what the cache folders hold; the folders stay. */
	public static void cleanCache(Context context) {
		for (File dir : cacheDirs(context)) {
			File[] children = dir.listFiles();
			if (children != null) {
				for (File child : children) {
					delete(child);
				}
			}
		}
	}

	/** Keeps the list under name, replacing the one kept before. */
	public static void putCacheList(String name, List<?> list) {
		File dir = new File(AppHelper.getBaseFilePath() + name);
		dir.mkdirs();
		Writer writer = null;
		try {
			writer = new OutputStreamWriter(new FileOutputStream(new File(dir, LIST_FILE)), "UTF-8");
			new Gson().toJson(list, writer);
		} catch (IOException e) {
			Log.w(TAG, "list not kept: " + name, e);
		} finally {
			close(writer);
		}
	}

	/**
	 * The list kept under name, its items read back as plain JSON values (strings stay strings);
	 * null when none is kept.
	 */
	@SuppressWarnings("unchecked")
	public static <T> List<T> getCacheList(String name) {
		File file = new File(AppHelper.getBaseFilePath() + name, LIST_FILE);
		if (!file.isFile()) {
			return null;
		}
		Reader reader = null;
		try {
			reader = new InputStreamReader(new FileInputStream(file), "UTF-8");
			return new Gson().fromJson(reader, ArrayList.class);
		} catch (IOException e) {
			Log.w(TAG, "list not read: " + name, e);
			return null;
		} finally {
			close(reader);
		}
	}

	// The app cache folders, each once (the base cache path may be one of them).
	private static Set<File> cacheDirs(Context context) {
		Set<File> dirs = new LinkedHashSet<File>();
		addDir(dirs, context.getCacheDir());
		addDir(dirs, context.getExternalCacheDir());
		addDir(dirs, new File(AppHelper.getBaseCachePath()));
		return dirs;
	}

	private static void addDir(Set<File> dirs, File dir) {
		if (dir != null) {
			dirs.add(dir.getAbsoluteFile());
		}
	}

	private static long sizeOf(File file) {
		if (file.isFile()) {
			return file.length();
		}
		long size = 0;
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				size += sizeOf(child);
			}
		}
		return size;
	}

	private static void delete(File file) {
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				delete(child);
			}
		}
		file.delete();
	}

	private static void close(java.io.Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (IOException e) {
				Log.w(TAG, "not closed", e);
			}
		}
	}
}
