/*
 * Shows gift pack search results from a list that the caller owns. Each row has a cover image, a
 * title, a colored remaining percentage and a status button. getView reuses a
 * RoundImageItemHolder, loads the cover through the FinalBitmap set up in the constructor, and
 * styles the percentage and button from the entity's fields. It also attaches a button listener
 * and a row listener, both built from the pack id. clearList empties the caller's own list, since
 * the list is kept by reference.
 */
package com.bradavia.android.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.bradavia.android.R;
import com.bradavia.android.app.ProjectApplication;
import com.bradavia.android.entity.response.GiftRecommendRespEntity;
import com.bradavia.android.helper.ProjectHelper;
import com.bradavia.android.widget.RoundAngleImageView;
import com.renrelix.android.fw2.utils.Helper;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

import unnamed.GiftSearchClickListener;
import unnamed.GiftSearchItemClickListener;
import unnamed.RoundImageItemHolder;

/**
 * 
 * @desc:礼包搜索结果适配器
 * @file:SearchGiftSearchAdater.java
 * @package:com.bradavia.android.adapter
 */
public class SearchGiftSearchAdater extends BaseAdapter {
	/** 当前上下文 **/
	private Context context;
	/** 源数据 **/
	private List<GiftRecommendRespEntity> items;

	private FinalBitmap imageLoader;

	/**
	 * 取出适配器的上下文，供点击监听使用
	 * @param adater
	 *            适配器
	 * @return 上下文
	 */
	public static Context getContext(SearchGiftSearchAdater adater) {
		return adater.context;
	}

	/**
	 * 构造函数
	 * 
	 * @param context
	 *            上下文
	 * @param itemList
	 *            数据源
	 */
	public SearchGiftSearchAdater(Context context, List<GiftRecommendRespEntity> itemList) {
		super();
		this.context = context;
		this.items = itemList;
		imageLoader = ProjectApplication.getsFinalBitmap();
		// The loading placeholder is set once here, not on each row.
		imageLoader.configLoadingImage(R.drawable.ic_image_placeholder);
	}

	/**
	 * No change notification is sent, so the caller must call notifyDataSetChanged afterwards.
	 */
	public void clearList() {
		items.clear();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// This returns Object, so getView casts the result back to GiftRecommendRespEntity, and
		// position must be in range.
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are list positions, not pack ids.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RoundImageItemHolder roundImageViewHolder = null;

		if (Helper.isNull(convertView)) {
			// A row is inflated from item_rank_recommend only when nothing is recycled. A recycled
			// row carries its RoundImageItemHolder in the tag.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_rank_recommend, null);
			roundImageViewHolder = new RoundImageItemHolder();
			roundImageViewHolder.titleText = (TextView) convertView.findViewById(R.id.recommend_item_title); // 标题
			roundImageViewHolder.countText = (TextView) convertView.findViewById(R.id.recommend_item_apps_amount); // 剩余数
			roundImageViewHolder.actionButton = (Button) convertView.findViewById(R.id.recommend_item_action);
			roundImageViewHolder.coverImage = (RoundAngleImageView) convertView.findViewById(R.id.recommend_item_avatar);
			convertView.setTag(roundImageViewHolder);
		} else {
			roundImageViewHolder = (RoundImageItemHolder) convertView.getTag();
		}

		// Cover visibility is reset on each bind of a recycled row.
		roundImageViewHolder.coverImage.setVisibility(View.VISIBLE);

		GiftRecommendRespEntity recommendEntity = (GiftRecommendRespEntity) getItem(position);

		imageLoader.display(roundImageViewHolder.coverImage, recommendEntity.getImageUrl());
		// 显示礼包标题
		roundImageViewHolder.titleText.setText(recommendEntity.getTitle());

		// 取出剩余百分比
		String remainPercentage = recommendEntity.getRemainPercentage();
		// 显示剩余数
		String countStr = "剩余数量：" + remainPercentage + "%";
		Spannable wordReaminPercentage = new SpannableStringBuilder(countStr);
		wordReaminPercentage.setSpan(
				new ForegroundColorSpan(context.getResources().getColor(R.color.text_date_color)),
				5, countStr.length() - 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE );

		// 判断颜色
		if (Integer.parseInt(remainPercentage) > 15) {
			// A value over 15 selects text_date_color. The prefix "剩余数量：" is 5 characters, so the
			// range 5 to length - 1 spans the digits without the "%". For example, "42" gives
			// "剩余数量：42%" with length 8, so the range is 5 to 7. parseInt throws
			// NumberFormatException on a null or non-integer percentage.
			roundImageViewHolder.countText.setText(ProjectHelper.textStylesByColor(context, countStr,
					R.color.text_date_color, 5, countStr.length() - 1));
		} else {
			// A value of 15 or less, such as "15", selects text_subject_light_grid_color over the
			// same range.
			roundImageViewHolder.countText.setText(ProjectHelper.textStylesByColor(context, countStr,
					R.color.text_subject_light_grid_color, 5, countStr.length() - 1));
		}

		// 取出时间状态
		int timeStatus = recommendEntity.getTimestatus();

		// Statuses 1, -1, -3 and -2 each set the text, text color and background. Any other value
		// leaves the button as it was, which on a recycled row is the previous row's look.
		if (timeStatus == 1) {
			roundImageViewHolder.actionButton.setText(context.getResources().getString(R.string.gift_status_available));
			roundImageViewHolder.actionButton
					.setTextColor(context.getResources().getColor(R.color.text_subject_light_grid_color));
			roundImageViewHolder.actionButton.setBackgroundResource(R.drawable.button_bg_blue);
		} else if (timeStatus == -1) {
			roundImageViewHolder.actionButton.setText(context.getResources().getString(R.string.gift_status_disabled));
			roundImageViewHolder.actionButton.setTextColor(context.getResources().getColor(R.color.text_date_color));
			roundImageViewHolder.actionButton.setBackgroundResource(R.drawable.button_bg_gray);
		} else if (timeStatus == -3) {
			roundImageViewHolder.actionButton.setText(context.getResources().getString(R.string.gift_status_offline));
			roundImageViewHolder.actionButton.setTextColor(context.getResources().getColor(R.color.white));
			roundImageViewHolder.actionButton.setBackgroundResource(R.drawable.button_bg_orange);
		} else if (timeStatus == -2) {
			roundImageViewHolder.actionButton.setText(context.getResources().getString(R.string.gift_status_out));
			roundImageViewHolder.actionButton.setTextColor(context.getResources().getColor(R.color.button_green));
			roundImageViewHolder.actionButton.setBackgroundResource(R.drawable.button_bg_green);
		}
		
		// 取出平台
		recommendEntity.getPlatform();
		// 取出ID
		int packId = recommendEntity.getPackId();

		// 绑定按钮点击事件
		roundImageViewHolder.actionButton.setOnClickListener(new GiftSearchClickListener(this,packId));
		// 绑定点击事件
		convertView.setOnClickListener(new GiftSearchItemClickListener(this,packId));

		return convertView;
	}

}
