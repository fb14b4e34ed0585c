/*
 * Resolves an image URI to a file path according to its kind. File URIs give their path directly.
 * Document URIs from the external storage, downloads and media providers are mapped through their
 * document id. Other content URIs are queried for the media data column. The content lookups all
 * go through queryData, and any case it cannot resolve returns null.
 */
package com.bradavia.android.helper;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * File paths of the images that the gallery or camera hands back as URIs.
 */
public class UriHelper {

	/** The file path of an image URI (file, media or document URI); null when it has none. */
	public static String getImageAbsolutePath(Context context, Uri uri) {
		if (context == null || uri == null) {
			return null;
		}
		if ("file".equalsIgnoreCase(uri.getScheme())) {
			return uri.getPath();
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, uri)) {
			// Document ids have the form type:value; for example "primary:DCIM/a.jpg" splits into
			// primary and DCIM/a.jpg, and the second part is appended to the external storage
			// root.
			String[] parts = DocumentsContract.getDocumentId(uri).split(":");
			String authority = uri.getAuthority();
			if ("com.android.externalstorage.documents".equals(authority) && parts.length == 2
					&& "primary".equalsIgnoreCase(parts[0])) {
				return Environment.getExternalStorageDirectory() + "/" + parts[1];
			}
			if ("com.android.providers.downloads.documents".equals(authority)) {
				String documentId = DocumentsContract.getDocumentId(uri);
				// A raw: id already holds the file path after the prefix, so no query is needed.
				if (documentId.startsWith("raw:")) {
					return documentId.substring("raw:".length());
				}
				long downloadId;
				try {
					// Otherwise the last colon-separated part is read as the numeric download id;
					// a non-number gives null.
					downloadId = Long.parseLong(parts[parts.length - 1]);
				} catch (NumberFormatException e) {
					return null;
				}
				Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
						downloadId);
				return queryData(context, contentUri, null, null);
			}
			if ("com.android.providers.media.documents".equals(authority) && parts.length == 2) {
				// A media document's id is matched against _ID in the external images table and
				// passed as a selection argument, not spliced into the query.
				return queryData(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
						MediaStore.Images.Media._ID + "=?", new String[] { parts[1] });
			}
			return null;
		}
		if ("content".equalsIgnoreCase(uri.getScheme())) {
			return queryData(context, uri, null, null);
		}
		return null;
	}

	private static String queryData(Context context, Uri uri, String selection, String[] selectionArgs) {
		String column = MediaStore.Images.Media.DATA;
		Cursor cursor = null;
		try {
			cursor = context.getContentResolver().query(uri, new String[] { column }, selection, selectionArgs, null);
			if (cursor != null && cursor.moveToFirst()) {
				// Only the first row is read; an empty cursor falls through to null.
				return cursor.getString(cursor.getColumnIndexOrThrow(column));
			}
		} catch (RuntimeException e) {
			// A provider without a data column gives no path.
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return null;
	}
}
