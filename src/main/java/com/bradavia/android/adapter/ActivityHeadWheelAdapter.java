package com.bradavia.android.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bradavia.android.app.ProjectApplication;
import com.bradavia.android.entity.response.RecommendEntity;

import java.util.List;

import unnamed.ActivityWheelClickListener;

/**
 * Slides of the welfare tab's banner, one page per entity, as HeadWheelAdapter does for the home
 * banner; a tap opens the slide's recommendation and counts it under the activity wheel.
 */
public class ActivityHeadWheelAdapter extends PagerAdapter {
	private List<RecommendEntity> entities;
	private Context context;

	// Accessor used by the click listener
	public static Context getContext(ActivityHeadWheelAdapter adapter) {
		return adapter.context;
	}

	public ActivityHeadWheelAdapter(Context context, List<RecommendEntity> entities) {
		this.context = context;
		this.entities = entities;
	}

	@Override
	public int getCount() {
		return entities.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		RecommendEntity entity = entities.get(position);
		ImageView imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		imageView.setOnClickListener(new ActivityWheelClickListener(this, entity, position));
		ProjectApplication.getsFinalBitmap().display(imageView, entity.getRecommendUrl());
		((ViewPager) container).addView(imageView);
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
