/*
 * Lists post board categories, one row per category showing its name. The row holder is cached in
 * the view tag so recycled rows skip the view lookups.
 */
package com.bradavia.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bradavia.android.R;
import com.bradavia.android.entity.response.PostTypeEntity;
import com.renrelix.android.fw2.utils.Helper;

import java.util.List;

import unnamed.PairLabelHolder;

/**
 * 发帖版块分类列表adapter
 * 
 */
public class ForumClassAdapter extends BaseAdapter {
	private List<PostTypeEntity> postTypes;
	/**
	 * Used only to get a LayoutInflater for new rows.
	 */
	private Context context;

	public ForumClassAdapter(Context context, List<PostTypeEntity> postTypes) {
		this.context = context;
		this.postTypes = postTypes;
	}

	@Override
	public int getCount() {
		return postTypes.size();
	}

	@Override
	public PostTypeEntity getItem(int position) {
		return postTypes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Builds a row from forum_class_item when no recycled view is given; otherwise it takes the
	 * holder from the view's tag.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		PairLabelHolder holder = null;
		if (Helper.isNull(convertView)) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.forum_class_item, null);
			holder = new PairLabelHolder();
			holder.keyText = (TextView) convertView
					.findViewById(R.id.key_text);
			holder.valueText= (TextView)convertView.findViewById(R.id.value_text);
			convertView.setTag(holder);
		} else {
			holder = (PairLabelHolder) convertView.getTag();
		}

		PostTypeEntity postType = getItem(position);
		// Only the category name is written into the row.
		holder.keyText.setText(postType.getName());
		return convertView;
	}

}
