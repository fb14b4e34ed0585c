/*
 * Builds one pager page per reward from the list given to the constructor, inflating the page
 * layout and loading the picture through the application's shared bitmap loader. The adapter keeps
 * the list by reference, so its size is read on each getCount. Each page is its own key object:
 * instantiateItem returns the view it adds, and destroyItem and isViewFromObject rely on that.
 */
package com.bradavia.android.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradavia.android.R;
import com.bradavia.android.app.ProjectApplication;
import com.bradavia.android.entity.response.ActivityRewardRespEntity;

import java.util.List;

import unnamed.PrizeWheelClickListener;

/**
 * Pages of an activity's prizes (second page of the activity detail): picture, place and prize.
 */
public class ActivityPrizeWheelAdapter extends PagerAdapter {
	private List<ActivityRewardRespEntity> rewards;
	private Context context;

	public ActivityPrizeWheelAdapter(Context context, List<ActivityRewardRespEntity> rewards) {
		this.context = context;
		this.rewards = rewards;
	}

	@Override
	public int getCount() {
		return rewards.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ActivityRewardRespEntity reward = rewards.get(position);
		// Inflated with the container as parent for its layout params but not attached, since the
		// page is added to the pager explicitly below.
		View page = LayoutInflater.from(context).inflate(R.layout.pager_activity_prize_content, container, false);
		ImageView pictureView = (ImageView) page.findViewById(R.id.imv_prize_picture);
		((TextView) page.findViewById(R.id.txv_prize_position)).setText(reward.getTitle());
		((TextView) page.findViewById(R.id.txv_prize_content)).setText(reward.getContent());
		ProjectApplication.getsFinalBitmap().display(pictureView, reward.getPicture());
		page.setOnClickListener(new PrizeWheelClickListener(this));
		((ViewPager) container).addView(page);
		return page;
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
