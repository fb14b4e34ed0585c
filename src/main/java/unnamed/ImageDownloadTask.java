/*
 * Downloads one image on a background thread into a file cache and reports the result to a
 * WebImageHelper.DownLoadCallBack on the main thread. If the cache file already exists,
 * doInBackground succeeds at once. Otherwise it reads the URL fully into memory, decodes it to a
 * Bitmap and saves it as JPEG at the cache path. onPostExecute then calls onSuccess or onFail with
 * the URL and the extra arguments given to the constructor.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;

import com.bradavia.android.helper.BitmapUtil;
import com.bradavia.android.helper.WebImageHelper;
import com.renrelix.android.fw2.utils.Helper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public class ImageDownloadTask extends AsyncTask<Void, Integer, Boolean> {
	final WebImageHelper imageHelper;	
	private String url;
	private WebImageHelper.DownLoadCallBack callback;
	private Object[] callbackArgs;

	public ImageDownloadTask(WebImageHelper imageHelper, String url,
			WebImageHelper.DownLoadCallBack callBack, Object... callbackArgs) {
		this.imageHelper = imageHelper;
		this.url = url;
		this.callback = callBack;
		this.callbackArgs = callbackArgs;
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		return downloadImage(params);
	}

	@Override
	protected void onPostExecute(Boolean isSuccess) {
		notifyResult(isSuccess);
	}

	protected Boolean downloadImage(Void... params) {
		// An empty url fails without opening any connection.
		if (Helper.isEmpty(url)) {
			return false;
		}
		// 获取缓存图片路径
		String bitmapPath = WebImageHelper
				.getImageCachePath(url);
		File bitmapFile = new File(bitmapPath);
		// 图片缓存的逻辑
		if (bitmapFile.exists()) {
			// An existing cache file counts as success and its contents are not checked.
			return true;
		}
		try {
			URL picUrl = new URL(url);
			// 获得连接
			URLConnection urlConn = picUrl.openConnection();
			// 获得输入流
			InputStream inStream = urlConn.getInputStream();
			ByteArrayOutputStream outStream = new ByteArrayOutputStream();
			// The finally block closes the input stream even when a read throws. That IOException
			// then reaches the catch below and the task fails.
			try {
			// 缓冲数据
			byte[] tempData = new byte[1024];
			int count = -1;
			// Reads in chunks of up to 1024 bytes. onLoading receives each chunk's size, not a
			// running total; a 2500-byte image read with full buffers gives 1024, 1024 and 452.
			while ((count = inStream.read(tempData)) != -1) {
				outStream.write(tempData, 0, count);
				if (Helper.isNotNull(callback)) {
					callback.onLoading(count);
				}
			}
			// 关闭输出流
			outStream.close();
			} finally {
			// 关闭输入流
			inStream.close();
			}
			
			Bitmap bitmap = BitmapUtil.bytes2Bitmap(outStream.toByteArray(), null);
			
			// The image is stored as JPEG whatever format was downloaded.
			BitmapUtil.saveBitmap(bitmap, bitmapPath, Bitmap.CompressFormat.JPEG);
			Log.d(WebImageHelper.getClassName(), bitmapPath);
			return true;
		} catch (MalformedURLException e) {
			Log.d(WebImageHelper.getClassName(), "MalformedURLException Error");
			return false;
		} catch (IOException e) {
			Log.d(WebImageHelper.getClassName(), "IOException Error");
			return false;
		}

	}

	protected void notifyResult(Boolean success) {
		// Runs from onPostExecute, so the callback is called on the main thread. With no callback
		// set, the result goes nowhere.
		super.onPostExecute(success);
		if (!Helper.isNull(callback)) {
			if (success) {
				callback.onSuccess(url, callbackArgs);

			} else {
				callback.onFail(url, callbackArgs);
			}
		}
	}
}
