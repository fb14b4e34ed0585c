package com.renrelix.android.fw2.utils;

import android.util.Base64;

import java.lang.reflect.Array;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

/**
 * General checks and conversions used across the app.
 */
public final class Helper {

	private static final String DEFAULT_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

	private static final String RANDOM_CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

	private static final Random RANDOM = new Random();

	private Helper() {
	}

	public static boolean isNull(Object obj) {
		return obj == null;
	}

	public static boolean isNotNull(Object obj) {
		return obj != null;
	}

	/**
	 * Null, an empty char sequence, collection, map or array count as empty; any other object does
	 * not.
	 */
	public static boolean isEmpty(Object obj) {
		if (obj == null) {
			return true;
		}
		if (obj instanceof CharSequence) {
			return ((CharSequence) obj).length() == 0;
		}
		if (obj instanceof Collection) {
			return ((Collection<?>) obj).isEmpty();
		}
		if (obj instanceof Map) {
			return ((Map<?, ?>) obj).isEmpty();
		}
		if (obj.getClass().isArray()) {
			return Array.getLength(obj) == 0;
		}
		return false;
	}

	public static boolean isNotEmpty(Object obj) {
		return !isEmpty(obj);
	}

	/**
	 * Parses the text with the pattern; null when it does not parse.
	 */
	public static Date string2Date(String text, String pattern) {
		if (isEmpty(text)) {
			return null;
		}
		try {
			return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text);
		} catch (ParseException e) {
			return null;
		}
	}

	public static String date2String(Date date, String pattern) {
		return isNull(date) ? "" : new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
	}

	/**
	 * Millis as "yyyy-MM-dd HH:mm:ss" in the default time zone.
	 */
	public static String long2DateString(long millis) {
		return date2String(new Date(millis), DEFAULT_DATE_FORMAT);
	}

	/**
	 * Plain Base64 decode to UTF-8 text.
	 */
	public static String decodeToStringByBase64(String text) {
		return new String(Base64.decode(text, Base64.DEFAULT), StandardCharsets.UTF_8);
	}

	public static String encryptByMD5(String text) {
		return EncryptHelper.encryptByMD5(text);
	}

	/**
	 * A random number with the given count of decimal digits (no leading zero).
	 */
	public static long getRandomNum(int digits) {
		long low = (long) Math.pow(10, digits - 1);
		return low + (long) (RANDOM.nextDouble() * (low * 9));
	}

	/**
	 * Random letters and digits of the given length.
	 */
	public static String createRandomString(int length) {
		StringBuilder sb = new StringBuilder(length);
		for (int i = 0; i < length; i++) {
			sb.append(RANDOM_CHARS.charAt(RANDOM.nextInt(RANDOM_CHARS.length())));
		}
		return sb.toString();
	}
}
