/*
 * Binds article search results to rows showing each entry's title and timestamp. A row is inflated
 * only when no recycled view is passed, and its two text views are kept in a holder stored in the
 * view's tag. Items come from the parent adapter's getItem.
 */
package com.bradavia.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradavia.android.R;
import com.bradavia.android.entity.response.ArticlListEntity;
import com.renrelix.android.fw2.utils.Helper;

import unnamed.TextPairViewHolder;

/**
 * 资讯搜索结果适配器
 */

public class ZixunSearchAdater extends AbstractRefreshAdapter<ArticlListEntity> {
	private Context context;

	public ZixunSearchAdater(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	public View getView(int position, View view, ViewGroup group) {
		TextPairViewHolder textHolder = null;
		// Both texts are set on every bind, so reused rows never keep an earlier entry's values.
		if (Helper.isNull(view)) {
			view = LayoutInflater.from(context).inflate(R.layout.adapter_search_data_zixun, null);
			textHolder = new TextPairViewHolder();
			textHolder.label = (TextView) view.findViewById(R.id.tv_discover_interest_list_label);
			textHolder.value = (TextView) view.findViewById(R.id.tv_zixun_timestamp);
			view.setTag(textHolder);
		}
		textHolder = (TextPairViewHolder) view.getTag();
		ArticlListEntity data = getItem(position);
		textHolder.label.setText(data.getTitle());
		textHolder.value.setText(data.getTimestamp());
		return view;
	}

}
