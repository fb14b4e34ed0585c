/*
 * Supplies a Gallery with one image view per URL in the array given to the constructor. getView
 * creates a new ImageView on each call without reusing convertView. A bitmap already in the
 * FinalBitmap cache is shown at once as a reflected copy; otherwise the URL is handed to
 * FinalBitmap.display.
 */
package com.bradavia.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.bradavia.android.R;
import com.bradavia.android.app.ProjectApplication;
import com.bradavia.android.helper.MyImgView;
import com.renrelix.android.fw2.utils.Helper;

import net.tsz.afinal.FinalBitmap;

public class GameHomePicturesAdapter extends BaseAdapter {

	private String[] urls;
	private FinalBitmap bitmapLoader;
	private Context context;
WindowManager windowManager;
	public GameHomePicturesAdapter(Context mContext, String[] imgUrls) {
		context = mContext;
		urls = imgUrls;
		bitmapLoader = ProjectApplication.getsFinalBitmap();
		bitmapLoader.configLoadfailImage(R.drawable.tips_error_no_image_holder);
		this.windowManager= (WindowManager)
	this.context.getSystemService(Context.WINDOW_SERVICE);
	}

	@Override
	public int getCount() {
		// Count and items follow the urls array directly, and the item id is the position.
		return urls.length;
	}

	@Override
	public Object getItem(int position) {
		return urls[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView convertImage = new ImageView(context);
	
		// Only cached bitmaps get the reflection; an uncached URL is displayed plain, so the same
		// URL can look different before and after it enters the cache.
		if (Helper.isNull(bitmapLoader.getBitmapFromCache(urls[position]))) {

			bitmapLoader.display(convertImage, urls[position]);
		} else {

			convertImage.setImageBitmap(MyImgView
					.createReflectedImage(bitmapLoader
							.getBitmapFromCache(urls[position])));

		}
	
		
		Gallery.LayoutParams ys = new Gallery.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		ys.width=(int)(windowManager.getDefaultDisplay().getWidth()*0.7);
		ys.height=(int)(windowManager.getDefaultDisplay().getWidth()*0.8);
		// Each image gets a fixed 500 by 250 Gallery cell.
		convertImage.setLayoutParams(new Gallery.LayoutParams(500, 250)); 
		return convertImage;
	}
}
