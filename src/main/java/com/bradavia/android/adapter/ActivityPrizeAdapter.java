/*
 * Fills one row per winner from the items AbstractRefreshAdapter holds, so pages of winners come
 * in through addToHead or addToFoot and the list must be notified after. Rows are recycled through
 * a ThreeLabelHolder kept in the view's tag.
 */
package com.bradavia.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradavia.android.R;
import com.bradavia.android.entity.response.UserPrizeListResp;
import com.renrelix.android.fw2.utils.Helper;

import unnamed.ThreeLabelHolder;

/**
 * Winners of an activity's draw: who, what prize, when.
 */
public class ActivityPrizeAdapter extends AbstractRefreshAdapter<UserPrizeListResp> {

	public ActivityPrizeAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ThreeLabelHolder holder;
		// Only a fresh row looks up its three text views; a recycled one reuses them from its tag.
		if (Helper.isNull(convertView)) {
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_acitivity_prize, parent, false);
			holder = new ThreeLabelHolder();
			holder.leftText = (TextView) convertView.findViewById(R.id.tv_prize_username);
			holder.centerText = (TextView) convertView.findViewById(R.id.tv_prize_name);
			holder.rightText = (TextView) convertView.findViewById(R.id.tv_prize_date);
			convertView.setTag(holder);
		} else {
			holder = (ThreeLabelHolder) convertView.getTag();
		}
		UserPrizeListResp prize = getItem(position);
		holder.leftText.setText(prize.getUserName());
		holder.centerText.setText(prize.getPrizeName());
		holder.rightText.setText(prize.getCreateDate());
		return convertView;
	}
}
