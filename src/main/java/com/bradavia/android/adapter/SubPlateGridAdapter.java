/*
 * Fills a grid of forum plates. Each cell shows the plate icon, name and total post count, plus
 * today's count with the number in red. Icons load through the FinalBitmap returned by
 * ProjectApplication.getsFinalBitmap. Each bind attaches a PlateOpenClickListener built from this
 * adapter and the cell's PlateEntity, and contextOf gives such code the adapter's context.
 */
package com.bradavia.android.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradavia.android.R;
import com.bradavia.android.app.ProjectApplication;
import com.bradavia.android.entity.response.PlateEntity;
import com.renrelix.android.fw2.utils.Helper;

import java.util.List;

import unnamed.IconTextHolder;
import unnamed.PlateOpenClickListener;

/**
 * Grid adapter over a caller-supplied list of PlateEntity; getItem returns the typed entity rather
 * than Object.
 */
public class SubPlateGridAdapter extends BaseAdapter {

	private Context						context;
	private List<PlateEntity>	plates;

	public SubPlateGridAdapter(Context context, List<PlateEntity> plates) {
		this.context = context;
		this.plates = plates;
	}

	@Override
	public int getCount() {
		return plates.size();
	}

	@Override
	public PlateEntity getItem(int position) {
		return plates.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IconTextHolder iconTextHolder = null;

		// A new cell is inflated and its four views are looked up once; recycled cells take the
		// IconTextHolder from their tag.
		if (Helper.isNull(convertView)) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_grid_plates, null);

			iconTextHolder = new IconTextHolder();
			iconTextHolder.iconView = (ImageView) convertView.findViewById(R.id.imv_plate_icon);
			iconTextHolder.titleText = (TextView) convertView.findViewById(R.id.txv_plate_name);
			iconTextHolder.subtitleText = (TextView) convertView.findViewById(R.id.txv_plate_total_posts);
			iconTextHolder.countText = (TextView) convertView.findViewById(R.id.txv_plate_today_posts);
			convertView.setTag(iconTextHolder);
		} else {
			iconTextHolder = (IconTextHolder) convertView.getTag();
		}

		PlateEntity plateEntity = getItem(position);
		// 版块图标
		ProjectApplication.getsFinalBitmap().configLoadingImage(R.drawable.img_gift_cover_default);
		ProjectApplication.getsFinalBitmap().display(iconTextHolder.iconView, plateEntity.getImageUrl());
		iconTextHolder.titleText.setText(plateEntity.getName());
		// Builds text such as '总120帖' for a plate with 120 posts.
		iconTextHolder.subtitleText.setText("总" + plateEntity.getTotalPosts() + "帖");

		// Html.fromHtml turns the font tag into styled text, so 7 posts today shows as 今日7帖 with
		// the 7 in red.
		String todayText = "今日<font color='red'>" + plateEntity.getTodayPosts() + "</font>帖";
		iconTextHolder.countText.setText(Html.fromHtml(todayText));

		// A new listener is set on every bind, so a recycled cell opens the plate it currently
		// shows rather than the one it showed before.
		convertView.setOnClickListener(new PlateOpenClickListener(this, plateEntity));
		return convertView;
	}

	public static Context contextOf(SubPlateGridAdapter thiz) {
		return thiz.context;
	}
}
