/*
 * Resolves the local picture directory under the app's base file path, and fetches images by URL
 * into a cache directory, returning a file Uri. getImageURI reuses a cached file named after the
 * URL's last path segment and downloads over HTTP GET only when that file is missing.
 */
package com.bradavia.android.helper;

import android.net.Uri;

import com.renrelix.android.fw2.utils.AppHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * DESC：下载相关类
 * 
 */
public class DownHelper {
	/*
	 * 下载文件目录名
	 */
	public static String DOWN_FILE_NAME = "pic";

	/**
	 * The result is the base path with "pic" and a separator appended, so it always ends in a
	 * separator.
	 */
	private static String getDownFilePath() {

		return AppHelper.getBaseFilePath().concat(DOWN_FILE_NAME).concat(
				File.separator);
	}

	/**
	 * mkdir creates only the last directory level, so the base path must already exist; the path
	 * is returned whether or not creation succeeded.
	 */
	public static String getPicDownPath() {
		String downPath = getDownFilePath();
		File downFile = new File(downPath);
		if (!downFile.exists()) {
			File file = new File(AppHelper.getBaseFilePath(), DOWN_FILE_NAME);
			file.mkdir();
		}
		return downPath;
	}

	public static Uri getImageURI(String path, File cache) throws IOException {
		Uri uri;
		String fileName = "";
		if (path.contains("?")) {
			fileName = path.substring(path.lastIndexOf("/"),
					path.lastIndexOf("?"));
		} else {
			fileName = path.substring(path.lastIndexOf("/"));
		}
		File file = new File(cache, fileName);
		if (file.exists()) {
			uri = Uri.fromFile(file);
		} else {
			URL url = new URL(path);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(5000);
			conn.setRequestMethod("GET");
			conn.setDoInput(true);
			try {
				// Only a 200 response writes the file; any other code returns null without
				// creating it, and the outer finally still disconnects.
				if (conn.getResponseCode() == 200) {
					InputStream inputStream = conn.getInputStream();
					try {
						FileOutputStream outputStream = new FileOutputStream(file);
						try {
							// Copies in 1024-byte chunks until read returns -1; the nested finally
							// blocks close the output, then the input, then the connection, even
							// if the copy throws.
							byte[] buffer = new byte[1024];
							int len = 0;
							while ((len = inputStream.read(buffer)) != -1) {
								outputStream.write(buffer, 0, len);
							}
						} finally {
							outputStream.close();
						}
					} finally {
						inputStream.close();
					}
				} else {
					return null;
				}
			} finally {
				conn.disconnect();
			}
			uri = Uri.fromFile(file);
		}
		return uri;

	}

}
