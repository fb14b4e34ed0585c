package com.renrelix.android.fw2.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * JSON over gson.
 */
public final class JsonHelper {

	private static final Gson GSON = new Gson();

	private JsonHelper() {
	}

	/**
	 * The object of the given class read from the JSON text; null when the text is empty or does
	 * not parse.
	 */
	public static <T> T fromJson(String json, Class<T> clazz) {
		if (Helper.isEmpty(json)) {
			return null;
		}
		try {
			return GSON.fromJson(json, clazz);
		} catch (JsonParseException e) {
			return null;
		}
	}

	public static String toJson(Object obj) {
		return GSON.toJson(obj);
	}

	/**
	 * @see EncryptHelper#simpleDecode(String, int, String)
	 */
	public static String simpleDecode(String prefix, int skipCount, String text) {
		return EncryptHelper.simpleDecode(prefix, skipCount, text);
	}
}
