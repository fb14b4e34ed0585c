/*
 * Lists footprint groups, each row showing the group's time as a header above a nested
 * ScrollListView. That nested list gets a new FootPostAdapter built from the group's own entries,
 * so this adapter and FootPostAdapter together render a two-level list.
 */
package com.bradavia.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bradavia.android.R;
import com.bradavia.android.entity.response.FootPrintsListEntity;
import com.bradavia.android.widget.ScrollListView;
import com.renrelix.android.fw2.utils.Helper;

import java.util.List;

import unnamed.ListHolder;

/**
 * 足迹列表适配器
 * 
 */
public class FootAdapter extends BaseAdapter {

	private List<FootPrintsListEntity> footPrints;
	private Context context;

	public FootAdapter(Context context, List<FootPrintsListEntity> footPrints) {
		this.context = context;
		this.footPrints = footPrints;
	}

	@Override
	public int getCount() {
		return footPrints.size();
	}

	@Override
	public FootPrintsListEntity getItem(int position) {
		return footPrints.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
 
		ListHolder holder = null;
		// The section text and nested list are looked up only when a new row is inflated, then
		// kept in the holder stored in the tag.
		if (Helper.isNull(convertView)) {
			convertView = LayoutInflater.from(this.context).inflate(R.layout.foot_list_item, null);
			holder = new ListHolder();
			holder.titleText = (TextView) convertView.findViewById(R.id.foot_item_section_text);
			holder.listView = (ScrollListView) convertView.findViewById(R.id.foot_item_list);
			holder.titleText = (TextView) convertView.findViewById(R.id.foot_item_section_text);
			holder.listView = (ScrollListView) convertView.findViewById(R.id.foot_item_list);
			convertView.setTag(holder);

		} else {

			holder = (ListHolder) convertView.getTag();
		}

	 
		FootPrintsListEntity print = getItem(position);
		holder.titleText.setText(print.getTime());
		// A fresh nested adapter is set on every bind, so a recycled row shows the current group's
		// entries instead of those of the group it last held.
		holder.listView.setAdapter(new FootPostAdapter(this.context, print
				.getDatas()));
		return convertView;
	}

}
