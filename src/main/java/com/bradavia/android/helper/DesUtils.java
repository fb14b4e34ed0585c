/*
 * Holds one public string constant, KEY, for other classes to read.
 */
package com.bradavia.android.helper;

public class DesUtils {
	public static final String KEY = "YOUR_DES_KEY";

}
