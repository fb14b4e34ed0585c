package com.bradavia.android.helper;

import com.renrelix.android.fw2.utils.AppHelper;
import com.renrelix.android.fw2.utils.Helper;

import java.util.Objects;

import unnamed.ImageDownloadTask;

public class WebImageHelper {
	private final static String className = WebImageHelper.class.getSimpleName();
	private static WebImageHelper instance = null;

	public static String getClassName() {
		return className;
	}

	public static WebImageHelper getInstance() {
		if (Helper.isNull(instance)) {
			instance = new WebImageHelper();
		}
		return instance;
	}

	/**
	 * 下载图片
	 * 
	 * @param url
	 */
	public static void startDownLoadImg(String url, DownLoadCallBack downLoadCallBack,Object... params) {
		new ImageDownloadTask(Objects.requireNonNull(getInstance()), url, downLoadCallBack,params).execute();
	}

	/**
	 * Get a file path from a url which does not exist yet. This is used to
	 * know where to download the images when we don't know already their
	 * destination path.
	 * 
	 * @param url
	 *            The url of an image
	 * @return The destination file for the image file
	 */
	public static String getImageCachePath(String url) {
		return AppHelper.getBaseCachePath().concat(sanitizeUrl(url));
	}

	/**
	 * Sanitize the url into a file name by replacing special characters with
	 * dots and collapsing repeated dots.
	 * 
	 * @param url
	 *            The url to get a file name for.
	 * @return The corresponding file name.
	 */
	private static String sanitizeUrl(String url) {
		if (url == null) {
			throw new RuntimeException("Null url passed in");
		} else {
			return url.replaceAll("[.:/,%?&=]", ".").replaceAll("[.]+", ".");
		}
	}

	/**
	 * 说明：下载回调
	 * 
	 */
	public interface DownLoadCallBack {
		public void onFail(String message,Object... params);

		public void onLoading(long progress,Object... params);
		
		public void onSuccess(String p,Object... params);
	}
}
