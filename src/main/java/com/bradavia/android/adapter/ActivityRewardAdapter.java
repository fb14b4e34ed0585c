/*
 * Shows the rewards in a list adapter, using the picture loader passed in by the caller rather
 * than the application's shared one. The list may be null, and then the count is 0 and the list
 * shows no rows; a non-null list is read live by index.
 */
package com.bradavia.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradavia.android.R;
import com.bradavia.android.entity.response.ActivityRewardRespEntity;
import com.renrelix.android.fw2.utils.Helper;

import net.tsz.afinal.FinalBitmap;

import java.util.List;

import unnamed.IconLabelHolder;

/**
 * Rewards of an activity in the detail's horizontal list: picture and title.
 */
public class ActivityRewardAdapter extends BaseAdapter {
	private Context context;
	private List<ActivityRewardRespEntity> rewards;
	private FinalBitmap bitmapLoader;

	public ActivityRewardAdapter(Context context, List<ActivityRewardRespEntity> rewards, FinalBitmap bitmapLoader) {
		this.context = context;
		this.rewards = rewards;
		this.bitmapLoader = bitmapLoader;
	}

	@Override
	public int getCount() {
		// A detail without rewards shows none.
		return Helper.isNull(rewards) ? 0 : rewards.size();
	}

	@Override
	public ActivityRewardRespEntity getItem(int position) {
		return rewards.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IconLabelHolder holder;
		// A new row gets an IconLabelHolder as its tag and a recycled row reuses it, so the two
		// views are looked up once per row.
		if (Helper.isNull(convertView)) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_reward, parent, false);
			holder = new IconLabelHolder();
			holder.icon = (ImageView) convertView.findViewById(R.id.im_activity_reward_icon);
			holder.label = (TextView) convertView.findViewById(R.id.tv_activity_title_reward);
			convertView.setTag(holder);
		} else {
			holder = (IconLabelHolder) convertView.getTag();
		}
		ActivityRewardRespEntity reward = getItem(position);
		// The loader is called on every bind, so a recycled icon is given the new reward's
		// picture.
		bitmapLoader.display(holder.icon, reward.getPicture());
		holder.label.setText(reward.getTitle());
		return convertView;
	}
}
