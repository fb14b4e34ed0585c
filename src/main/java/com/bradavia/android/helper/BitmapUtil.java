/*
 * Turns drawables and byte arrays into bitmaps and pads non-square icons onto a transparent
 * square. It also downloads an image over HTTP into memory, writes bitmaps to files and recycles
 * them. Each method is a separate static helper. The failures they check for come back as null or
 * false, and the download and save failures are also logged rather than thrown.
 */
package com.bradavia.android.helper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Bitmap helpers: drawables and bytes to bitmaps, downloading an image, saving and recycling.
 */
public class BitmapUtil {
	private static final String TAG = BitmapUtil.class.getSimpleName();

	/** The drawable drawn into a bitmap of its own size (1 x 1 when it has none). */
	public static Bitmap drawable2Bitmap(Drawable drawable) {
		if (drawable == null) {
			return null;
		}
		// A bitmap drawable hands back its own bitmap, so the caller must not recycle the result
		// while the drawable is still in use.
		if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
			return ((BitmapDrawable) drawable).getBitmap();
		}
		// Drawables without an intrinsic size report -1; the floor of 1 keeps createBitmap from
		// getting a zero or negative size.
		int width = Math.max(drawable.getIntrinsicWidth(), 1);
		int height = Math.max(drawable.getIntrinsicHeight(), 1);
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, width, height);
		drawable.draw(canvas);
		return bitmap;
	}

	/** An app icon centred on a square, so a cover image shows it unstretched. */
	public static Bitmap handleAppIcon(Bitmap icon) {
		if (icon == null || icon.getWidth() == icon.getHeight()) {
			return icon;
		}
		// Example: a 40 x 30 icon gives a 40-pixel square with the icon drawn at (0, 5), leaving
		// transparent bands of 5 pixels above and below.
		int side = Math.max(icon.getWidth(), icon.getHeight());
		Bitmap square = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
		new Canvas(square).drawBitmap(icon, (side - icon.getWidth()) / 2f, (side - icon.getHeight()) / 2f, null);
		return square;
	}

	public static Bitmap bytes2Bitmap(byte[] bytes, BitmapFactory.Options options) {
		if (bytes == null || bytes.length == 0) {
			return null;
		}
		return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
	}

	/** The bytes at the URL; null when it cannot be read. */
	public static byte[] getImage(String url) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			// Any status other than 200 gives null without reading the body.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int count;
			// Copies 4 KB at a time until end of stream, so the whole image ends up in memory.
			while ((count = in.read(buffer)) != -1) {
				out.write(buffer, 0, count);
			}
			in.close();
			return out.toByteArray();
		} catch (IOException e) {
			Log.w(TAG, "image not loaded: " + url, e);
			return null;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	/** Saves as PNG; false when there is no bitmap or it cannot be written. */
	public static boolean saveBitmap(Bitmap bitmap, String path) {
		return saveBitmap(bitmap, path, Bitmap.CompressFormat.PNG);
	}

	public static boolean saveBitmap(Bitmap bitmap, String path, Bitmap.CompressFormat format) {
		if (bitmap == null || path == null) {
			return false;
		}
		File file = new File(path);
		// Missing parent folders are made first; mkdirs' result is not checked, so a failure there
		// surfaces as the IOException from opening the file.
		if (file.getParentFile() != null) {
			file.getParentFile().mkdirs();
		}
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			// Quality 100 only matters for lossy formats such as JPEG; the result is compress's
			// own success flag.
			return bitmap.compress(format, 100, out);
		} catch (IOException e) {
			Log.w(TAG, "bitmap not saved: " + path, e);
			return false;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					Log.w(TAG, "bitmap not closed: " + path, e);
				}
			}
		}
	}

	public static void recycleBitmap(Bitmap bitmap) {
		// Skipping bitmaps that are already recycled makes repeated calls harmless.
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
	}
}
