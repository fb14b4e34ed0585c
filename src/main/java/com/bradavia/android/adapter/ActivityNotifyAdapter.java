/*
 * Binds a flat list in which String items become time headings and every other item is drawn as an
 * ActivityWeekRespEntity row. getItemViewType sorts each position by instanceof String, and
 * getViewTypeCount of 2 lets the list recycle headings and rows separately, so a recycled view
 * always carries the holder its own branch expects. The list is held as given and read by index,
 * so callers change it and then notify.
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
import com.bradavia.android.app.ProjectApplication;
import com.bradavia.android.entity.response.ActivityWeekRespEntity;
import com.renrelix.android.fw2.utils.Helper;

import java.util.ArrayList;

import unnamed.ArticleViewHolder;
import unnamed.CaptionHolder;

/**
 * Activity notices (my messages): the list mixes a time String heading each group with that
 * group's activities. An activity shows its icon, name, time span and state.
 */
public class ActivityNotifyAdapter extends BaseAdapter {
	private static final int TYPE_TIME = 0;
	private static final int TYPE_ACTIVITY = 1;

	private Context context;
	/**
	 * Any element that is not a String must be an ActivityWeekRespEntity, or the cast in getView
	 * fails.
	 */
	private ArrayList items;

	public ActivityNotifyAdapter(Context context, ArrayList items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		return items.get(position) instanceof String ? TYPE_TIME : TYPE_ACTIVITY;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (getItemViewType(position) == TYPE_TIME) {
			CaptionHolder captionHolder;
			// A null convertView means there is no view of this type to reuse, so the heading
			// layout is inflated and its holder stored as the tag that later binds read back.
			if (Helper.isNull(convertView)) {
				convertView = LayoutInflater.from(context).inflate(R.layout.item_notify_time, parent, false);
				captionHolder = new CaptionHolder();
				captionHolder.textView = (TextView) convertView.findViewById(R.id.txv_notify_time);
				convertView.setTag(captionHolder);
			} else {
				captionHolder = (CaptionHolder) convertView.getTag();
			}
			// The heading's text is the item itself, cast back from Object.
			captionHolder.textView.setText((String) getItem(position));
			return convertView;
		}
		ArticleViewHolder holder;
		if (Helper.isNull(convertView)) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_activity_notify, parent, false);
			holder = new ArticleViewHolder();
			holder.iconView = (ImageView) convertView.findViewById(R.id.imv_act_notify_icon);
			holder.titleView = (TextView) convertView.findViewById(R.id.txv_act_notify_title);
			holder.subtitleView = (TextView) convertView.findViewById(R.id.txv_act_notify_desc);
			holder.extraView = (TextView) convertView.findViewById(R.id.txv_act_notify_go);
			convertView.setTag(holder);
		} else {
			holder = (ArticleViewHolder) convertView.getTag();
		}
		ActivityWeekRespEntity entity = (ActivityWeekRespEntity) getItem(position);
		ProjectApplication.getsFinalBitmap().display(holder.iconView, entity.getIcon());
		holder.titleView.setText(entity.getActionName());
		// Start and end are joined with a spaced dash, so "10:00" and "12:00" give "10:00 -
		// 12:00".
		holder.subtitleView.setText(entity.getStartTime() + " - " + entity.getEndTime());
		// -1 not started, -2 ended, otherwise running.
		switch (entity.getSurplusTime()) {
		case -1:
			holder.extraView.setText("未开始");
			break;
		case -2:
			holder.extraView.setText("活动已结束");
			break;
		// Any other value, 0 included, falls here.
		default:
			holder.extraView.setText("进行中");
			break;
		}
		return convertView;
	}
}
