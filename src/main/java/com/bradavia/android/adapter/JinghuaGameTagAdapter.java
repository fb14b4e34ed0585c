/*
 * Lists a game's featured-article tags as rows, each showing one JinghuaGameTagEntity's name. The
 * constructor keeps the caller's list without copying it, so that list's current contents drive
 * getCount, getItem and getView.
 */
package com.bradavia.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bradavia.android.R;
import com.bradavia.android.entity.response.JinghuaGameTagEntity;
import com.renrelix.android.fw2.utils.Helper;

import java.util.List;

import unnamed.JinghuaTitleViewHolder;

/**
 * @Description: 游戏精华
 */
public class JinghuaGameTagAdapter extends BaseAdapter {

	private Context context;
	private List<JinghuaGameTagEntity> tags;

	public JinghuaGameTagAdapter(Context context, List<JinghuaGameTagEntity> tags) {
		super();
		this.context = context;
		this.tags = tags;
	}

	@Override
	public int getCount() {
		return tags.size();
	}

	@Override
	public Object getItem(int position) {
		return tags.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so an id names the same tag only while the list order is unchanged.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		JinghuaTitleViewHolder holder = null;
		if (Helper.isNull(convertView)) {
			holder = new JinghuaTitleViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.list_item_game_jh_title, null);
			holder.titleView = (TextView) convertView.findViewById(R.id.tv_tag_name);
			convertView.setTag(holder);
		} else {
			// All rows share one layout and view type, so any recycled view already holds a
			// JinghuaTitleViewHolder.
			holder = (JinghuaTitleViewHolder) convertView.getTag();
		}
		// Reads the list directly, giving the same element that getItem returns typed as Object.
		JinghuaGameTagEntity tagEntity = tags.get(position);
		holder.titleView.setText(tagEntity.getTagName());
		return convertView;
	}

}
