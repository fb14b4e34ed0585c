/*
 * Small working replacement for the afinal library's image loader: one shared instance that
 * shows images from URLs in ImageViews, with the loading and failure images set on it, handing
 * the work on to universal-image-loader (which ProjectApplication sets up; a default set-up is
 * made here when nobody has). Written from the app's callers only.
 */
package net.tsz.afinal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import java.util.List;

public class FinalBitmap {

	private static FinalBitmap instance;

	private final Context context;
	private int loadingImage;
	private int loadfailImage;
	private int threadSize = 3;
	private int memoryCachePercent = 25;

	private FinalBitmap(Context context) {
		this.context = context;
	}

	/** The one instance; settings made on it hold for every later display. */
	public static synchronized FinalBitmap create(Context context) {
		if (instance == null) {
			instance = new FinalBitmap(context.getApplicationContext());
		}
		return instance;
	}

	public FinalBitmap configLoadingImage(int resId) {
		loadingImage = resId;
		return this;
	}

	public FinalBitmap configLoadfailImage(int resId) {
		loadfailImage = resId;
		return this;
	}

	/** Used only when this class sets up the image loader itself. */
	public FinalBitmap configBitmapLoadThreadSize(int size) {
		threadSize = size;
		return this;
	}

	/** Share of the app's memory for cached images, used only when this class sets up the loader. */
	public FinalBitmap configMemoryCachePercent(float percent) {
		memoryCachePercent = Math.max(1, Math.min(99, Math.round(percent * 100)));
		return this;
	}

	/** The image loader never recycles bitmaps that it has shown, so there is nothing to turn on. */
	public FinalBitmap configRecycleImmediately(boolean recycleImmediately) {
		return this;
	}

	public void display(ImageView imageView, String uri) {
		DisplayImageOptions.Builder options = options();
		if (loadingImage != 0) {
			options.showImageOnLoading(loadingImage);
		}
		if (loadfailImage != 0) {
			options.showImageOnFail(loadfailImage).showImageForEmptyUri(loadfailImage);
		}
		loader().displayImage(uri, imageView, options.build());
	}

	public void display(ImageView imageView, String uri, Bitmap loadingBitmap) {
		display(imageView, uri, loadingBitmap, null);
	}

	public void display(ImageView imageView, String uri, Bitmap loadingBitmap, Bitmap loadfailBitmap) {
		DisplayImageOptions.Builder options = options();
		if (loadingBitmap != null) {
			options.showImageOnLoading(new BitmapDrawable(context.getResources(), loadingBitmap));
		}
		if (loadfailBitmap != null) {
			BitmapDrawable fail = new BitmapDrawable(context.getResources(), loadfailBitmap);
			options.showImageOnFail(fail).showImageForEmptyUri(fail);
		}
		loader().displayImage(uri, imageView, options.build());
	}

	/** The image for the URI when it is held in memory, else null. */
	public Bitmap getBitmapFromCache(String uri) {
		List<Bitmap> bitmaps = MemoryCacheUtils.findCachedBitmapsForImageUri(uri, loader().getMemoryCache());
		return bitmaps.isEmpty() ? null : bitmaps.get(0);
	}

	private static DisplayImageOptions.Builder options() {
		return new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true);
	}

	private ImageLoader loader() {
		ImageLoader loader = ImageLoader.getInstance();
		if (!loader.isInited()) {
			loader.init(new ImageLoaderConfiguration.Builder(context)
					.threadPoolSize(threadSize)
					.memoryCacheSizePercentage(memoryCachePercent)
					.build());
		}
		return loader;
	}
}
