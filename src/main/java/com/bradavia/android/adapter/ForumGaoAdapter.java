/*
 * Shows the game boards on the forum games tab, each row with a board name above a non-scrolling
 * grid of its sub-boards. The grid gets a new SubPlateGridAdapter for the board's sub-forums, or
 * no adapter when the board has none.
 */
package com.bradavia.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bradavia.android.R;
import com.bradavia.android.entity.response.PlateEntity;
import com.bradavia.android.widget.NonScrollableGridView;
import com.renrelix.android.fw2.utils.Helper;

import java.util.List;

import unnamed.NonScrollableGridHolder;

/**
 * 论坛游戏teb页面游戏列表
 * 
 */
public class ForumGaoAdapter extends BaseAdapter {

	private Context context;

	private List<PlateEntity> plates;

	public ForumGaoAdapter(Context context, List<PlateEntity> plates) {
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

		NonScrollableGridHolder holder = null;
		// Title and grid views are looked up only for a newly inflated row and then reused from
		// the tag.
		if (Helper.isNull(convertView)) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.forum_class_sub_item_layout, null);
			holder = new NonScrollableGridHolder();
			holder.titleView = (TextView) convertView
					.findViewById(R.id.title_text);
			holder.gridView = (NonScrollableGridView) convertView
					.findViewById(R.id.submodules_grid);
			convertView.setTag(holder);

		} else {

			holder = (NonScrollableGridHolder) convertView.getTag();
		}

		PlateEntity plate = getItem(position);
		holder.titleView.setText(plate.getName());
		// Builds a grid adapter only when the sub-forum list is not empty.
		if (Helper.isNotEmpty(plate.getSubforum())) {
			holder.gridView.setAdapter(new SubPlateGridAdapter(context, plate
					.getSubforum()));
		} else {
			// Clearing the adapter keeps a recycled row from showing the previous board's
			// sub-boards.
			holder.gridView.setAdapter(null);
		}
		
		return convertView;
	}
}
