/*
 * Shows a one-time guide image in a PopupWindow laid over rootView, controlled by a boolean
 * preference named by resPreference. Each method returns early when that preference is false, and
 * treats a missing preference as true. A click on the image passes the key and the window to a
 * listener. The two variants differ in width, scaling, null check and listener.
 */
package com.bradavia.android.helper;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.bradavia.android.R;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.PreferencesHelper;

import unnamed.PreferenceDismissClickListener;
import unnamed.PreferenceHideClickListener;

/**
 * 引导浮层帮助类，根据偏好设置决定是否在界面上显示引导图片
 */
public class ShowcaseHelper
{
	/**
	 * the window on the top of views
	 * 
	 * @note 展示窗口要放到控件的最上面，居中显示，图片大小规格要执行
	 * @param activity
	 * @param rootView
	 * @param resource
	 * @param resPreference
	 */
	public static void showcaseWindow(final Activity activity, View rootView, int resource, String resPreference)
	{
		// An unset key counts as true, so the overlay keeps showing until something stores false
		// under resPreference.
		if (!PreferencesHelper.getInstance().getBoolean(resPreference, true))
		{
			return;
		}
		if (Helper.isNull(activity))
		{
			return;
		}
		final View contentView = LayoutInflater.from(activity).inflate(R.layout.top_window, null);
		final ImageView top_window_img = (ImageView) contentView.findViewById(R.id.top_window_img);
		
		top_window_img.setImageResource(resource);
		// FIT_XY stretches the image to fill the full-screen window, ignoring its aspect ratio.
		top_window_img.setScaleType(ImageView.ScaleType.FIT_XY);
		
		final PopupWindow topWindow = new PopupWindow(contentView);
		topWindow.setTouchable(true);
		topWindow.setOutsideTouchable(true);
		// With clipping off, the popup may extend past the screen edges, which the negative offset
		// below needs.
		topWindow.setClippingEnabled(false);
		topWindow.setWidth(LayoutParams.MATCH_PARENT);
		topWindow.setHeight(LayoutParams.MATCH_PARENT);
		top_window_img.setOnClickListener(new PreferenceDismissClickListener(resPreference, topWindow));
		topWindow.setContentView(contentView);
		// A y-offset of minus rootView's height moves the popup up so its top lines up with
		// rootView's top instead of its bottom; e.g. a height of 1200 px shifts it up 1200 px.
		topWindow.showAsDropDown(rootView, 0, -rootView.getHeight());
		topWindow.update();
	}
	
	public static void showcaseSlidingForumWindow(final Activity activity, View rootView, int resource, String resPreference)
	{
		if (!PreferencesHelper.getInstance().getBoolean(resPreference, true))
		{
			return;
		}
		// Unlike showcaseWindow, activity is not checked for null here.
		final View contentView = LayoutInflater.from(activity).inflate(R.layout.top_window, null);
		final ImageView top_window_img = (ImageView) contentView.findViewById(R.id.top_window_img);
		
		top_window_img.setImageResource(resource);
		final PopupWindow topWindow = new PopupWindow(contentView);
		topWindow.setTouchable(true);
		topWindow.setOutsideTouchable(true);
		topWindow.setClippingEnabled(false);
		// Matches rootView's width; rootView must already be laid out, or getWidth and getHeight
		// return 0.
		topWindow.setWidth(rootView.getWidth());
		topWindow.setHeight(LayoutParams.MATCH_PARENT);
		top_window_img.setOnClickListener(new PreferenceHideClickListener(resPreference, topWindow));
		topWindow.setContentView(contentView);
		topWindow.showAsDropDown(rootView, 0, -rootView.getHeight());
		topWindow.update();
	}
}
