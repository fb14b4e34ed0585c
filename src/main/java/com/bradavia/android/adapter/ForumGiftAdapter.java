/*
 * Renders the first level of the forum gift list: each row shows a group time above a nested
 * ScrollListView of that group's recommended gifts. The nested list gets a new
 * ForumGiftItemAdapter built from the group's gifts, the shared FinalBitmap loader and the column
 * count given to the constructor.
 */
package com.bradavia.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradavia.android.R;
import com.bradavia.android.entity.response.ForumGiftGrouppackEntity;
import com.bradavia.android.entity.response.GiftRecommendRespEntity;
import com.bradavia.android.widget.ScrollListView;
import com.renrelix.android.fw2.utils.Helper;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

import unnamed.ScrollListHolder;

/**
 * 论坛下礼包一级列表
 * 
 */
public class ForumGiftAdapter extends AbstractRefreshAdapter<ForumGiftGrouppackEntity> {

	private Context context;

	/**
	 * Column count passed on unchanged to every nested gift adapter.
	 */
	private int giftColumns = 0;

	/**
	 * Bitmap loader shared by all nested gift adapters rather than created per row.
	 */
	private FinalBitmap bitmapLoader;

	public ForumGiftAdapter(Context context, FinalBitmap bitmapLoader,
			int giftColumns) {
		super(context);
		this.context = context;
		this.bitmapLoader = bitmapLoader;
		this.giftColumns = giftColumns;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ScrollListHolder holder = null;
		// The holder is filled and stored in the tag only for a newly inflated row.
		if (Helper.isNull(convertView)) {
			holder = new ScrollListHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.forum_gift_home_item_layout, null);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.mine_comment_item_secton_text);
			holder.listView = (ScrollListView) convertView
					.findViewById(R.id.forum_gift_listview);
			convertView.setTag(holder);
		} else {

			holder = (ScrollListHolder) convertView.getTag();
		}

		ForumGiftGrouppackEntity gift = getItem(position);
		holder.titleView.setText(gift.getGrouptime());
		List<GiftRecommendRespEntity> recommendGift = gift
				.getRecommendGift();
		// A new nested adapter is set on every bind, so a recycled row shows the gifts of its
		// current group.
		holder.listView.setAdapter(new ForumGiftItemAdapter(this.context,
				recommendGift, bitmapLoader, giftColumns));
		return convertView;
	}
}
