/*
 * Adapts a caller-owned list of ArticlListEntity to two-line rows with the article title and
 * timestamp, reusing rows through a SubtitleHolder in the view's tag. It inflates the same row
 * layout as SearchPostSearchAdater, and clearData empties the list the caller passed in.
 */
package com.bradavia.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bradavia.android.R;
import com.bradavia.android.entity.response.ArticlListEntity;
import com.renrelix.android.fw2.utils.Helper;

import java.util.List;

import unnamed.SubtitleHolder;

/**
 * 搜文章资讯
 */
public class SearchZixunSearchAdater extends BaseAdapter {

	private Context												context;
	private List<ArticlListEntity>	articles;

	/**
	 * The list is kept by reference, not copied.
	 */
	public SearchZixunSearchAdater(Context context, List<ArticlListEntity> articles) {
		this.context = context;
		this.articles = articles;
	}

	/**
	 * Clears the caller's list in place; call notifyDataSetChanged afterwards for the view to
	 * follow.
	 */
	public void clearData() {
		this.articles.clear();
	}

	@Override
	public int getCount() {
		return articles.size();
	}

	@Override
	public Object getItem(int position) {
		return articles.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SubtitleHolder titleHolder = null;

		// Only a new row is inflated and wired; a recycled one reuses the holder stored in its
		// tag.
		if (Helper.isNull(convertView)) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_search_zixun, null);
			titleHolder = new SubtitleHolder();

			titleHolder.titleText = (TextView) convertView.findViewById(R.id.txv_zixun_title);
			titleHolder.subtitleText = (TextView) convertView.findViewById(R.id.txv_zixun_date);
			convertView.setTag(titleHolder);
		} else {
			titleHolder = (SubtitleHolder) convertView.getTag();
		}

		ArticlListEntity articlListEntity = articles.get(position);

		titleHolder.titleText.setText(articlListEntity.getTitle());
		// The timestamp is shown exactly as getTimestamp returns it, with no formatting here.
		titleHolder.subtitleText.setText(articlListEntity.getTimestamp());

		return convertView;
	}
}
