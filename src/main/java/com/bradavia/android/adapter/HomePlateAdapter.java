/*
 * Feeds a grid of board tiles from a list of PlateEntity objects: each cell shows a cover image
 * loaded through the FinalBitmap returned by ProjectApplication, along with the plate name.
 * Clicking a cell hands the adapter and that plate to a PlateClickListener. The constructor keeps
 * the caller's list itself rather than a copy, so getCount and getItem read whatever that list
 * holds at the time.
 */
package com.bradavia.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bradavia.android.R;
import com.bradavia.android.app.ProjectApplication;
import com.bradavia.android.entity.response.PlateEntity;
import com.bradavia.android.widget.RoundAngleImageView;
import com.renrelix.android.fw2.utils.Helper;

import java.util.List;

import unnamed.PlateClickListener;
import unnamed.PlateViewHolder;

/**
 * @Description: 首页版块
 */
public class HomePlateAdapter extends BaseAdapter {
	private Context context;
	private List<PlateEntity> plates;

	/**
	 * Static accessor that lets code holding an adapter reach its private context.
	 */
	public static Context getAdapterContext(HomePlateAdapter adapter) {
		return adapter.context;
	}

	public HomePlateAdapter(Context context, List<PlateEntity> plates) {
		super();
		this.context = context;
		this.plates = plates;
		// Sets the loading placeholder on the FinalBitmap that getView later loads every cover
		// through.
		ProjectApplication.getsFinalBitmap().configLoadingImage(R.drawable.default_loading);
	}

	@Override
	public int getCount() {
		return this.plates.size();
	}

	@Override
	public PlateEntity getItem(int position) {
		return plates.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids shift whenever the list order or size changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PlateViewHolder holder = null;
		if (Helper.isNull(convertView)) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.grid_item_home_plate, null);
			holder = new PlateViewHolder();
			holder.coverImage = (RoundAngleImageView) convertView
					.findViewById(R.id.iv_plate);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.tv_plate_name);
			convertView.setTag(holder);
		} else {
			holder = (PlateViewHolder) convertView.getTag();
		}
		PlateEntity plate = getItem(position);
		ProjectApplication.getsFinalBitmap().display(holder.coverImage, plate.getImageUrl());
		holder.nameView.setText(plate.getName());
		// A new listener is built on each bind, so a recycled cell always clicks through to the
		// plate it currently shows.
		convertView.setOnClickListener(new PlateClickListener(this, plate));
		return convertView;
	}

}
