package com.bradavia.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bradavia.android.R;
import com.bradavia.android.entity.response.SearchHotRespEntity;
import com.renrelix.android.fw2.utils.Helper;

import java.util.List;

import unnamed.SearchHotViewHolder;

/**
 * 
 * @desc:热门搜索适配器
 * @file:SearchHotAdapter.java
 * @package:com.bradavia.android.adapter
 */
public class SearchHotAdapter extends BaseAdapter {
	/** 当前上下文 ***/
	private Context context;
	/** 热门搜索列表 ***/
	private List<SearchHotRespEntity> items;

	/**
	 * 构造函数
	 * 
	 * @param context
	 *            当前上下文
	 * @param items
	 *            实体集合
	 */
	public SearchHotAdapter(Context context, List<SearchHotRespEntity> items) {
		super();
		this.context = context;
		// The list is kept by reference, so getCount follows the caller's list.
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
	public View getView(int position, View convertView, ViewGroup parent) {
		SearchHotViewHolder viewHolder = null;
		// A row is inflated only when there is nothing to recycle. A recycled row carries its
		// SearchHotViewHolder in the tag.
		if (Helper.isNull(convertView)) {
			convertView = LayoutInflater.from(this.context).inflate(R.layout.item_classification_title, null);
			viewHolder = new SearchHotViewHolder();
			viewHolder.label = (TextView) convertView.findViewById(R.id.search_hot_title);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (SearchHotViewHolder) convertView.getTag();
		}

		SearchHotRespEntity textEntity = (SearchHotRespEntity) getItem(position);
		// The label is set only for non-null text. A recycled row whose entity has null text has
		// its label cleared.
		if (Helper.isNotNull(textEntity.getSearchHotText())){
			viewHolder.label.setText(textEntity.getSearchHotText());
		} else {
			viewHolder.label.setText("");
		}

		return convertView;
	}

}
