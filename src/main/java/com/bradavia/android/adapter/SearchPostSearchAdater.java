/*
 * Adapts a caller-owned list of PostEntity to simple two-line rows showing each post's title and
 * date. The adapter keeps a reference to the list passed in, so clearData and any change the
 * caller makes act on the same list; positions double as item ids.
 */
package com.bradavia.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bradavia.android.R;
import com.bradavia.android.entity.response.PostEntity;
import com.renrelix.android.fw2.utils.Helper;

import java.util.List;

import unnamed.SearchPostSearchViewHolder;

/**
 * 搜索帖子
 */
public class SearchPostSearchAdater extends BaseAdapter {

	private Context			context;
	private List<PostEntity>	posts;

	/**
	 * Stores the caller's list by reference, so the caller and the adapter share one list.
	 */
	public SearchPostSearchAdater(Context context, List<PostEntity> posts) {
		this.context = context;
		this.posts = posts;
	}

	/**
	 * Empties the shared list in place; the attached view updates only after notifyDataSetChanged
	 * is called.
	 */
	public void clearData() {
		this.posts.clear();
	}

	@Override
	public int getCount() {
		return posts.size();
	}

	@Override
	public Object getItem(int position) {
		return posts.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are simply positions, so they shift when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SearchPostSearchViewHolder titleHolder = null;

		// A recycled row already carries its SearchPostSearchViewHolder as its tag, so inflating and
		// findViewById happen only once per row.
		if (Helper.isNull(convertView)) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_search_zixun, null);
			titleHolder = new SearchPostSearchViewHolder();

			titleHolder.titleText = (TextView) convertView.findViewById(R.id.txv_zixun_title);
			titleHolder.subtitleText = (TextView) convertView.findViewById(R.id.txv_zixun_date);
			convertView.setTag(titleHolder);
		} else {
			titleHolder = (SearchPostSearchViewHolder) convertView.getTag();
		}

		// Reads the list directly; a position at or past its size throws
		// IndexOutOfBoundsException.
		PostEntity postEntity = posts.get(position);

		titleHolder.titleText.setText(postEntity.getTitle());
		// The date is shown in the subtitle view bound to txv_zixun_date.
		titleHolder.subtitleText.setText(postEntity.getDate());

		return convertView;
	}
}
