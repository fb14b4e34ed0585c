/*
 * Fills search-result rows for gift packs from the entity list kept by AbstractRefreshAdapter,
 * reusing recycled rows through a GiftSearchViewHolder in the view tag. Each bind shows the image,
 * the title, a remaining-percentage line whose number is orange above 15 and white otherwise, and
 * an action button styled from the entity's time status. Two listeners carrying the pack id are
 * attached per bind, one to the button and one to the row, and they reach the context through
 * accessContext.
 */
package com.bradavia.android.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.bradavia.android.R;
import com.bradavia.android.entity.response.GiftRecommendRespEntity;
import com.bradavia.android.helper.ProjectHelper;
import com.bradavia.android.widget.RoundAngleImageView;
import com.renrelix.android.fw2.utils.Helper;

import net.tsz.afinal.FinalBitmap;

import unnamed.ForumGiftSearchClickListener;
import unnamed.ForumGiftSearchItemClickListener;
import unnamed.GiftSearchViewHolder;

/**
 * @category 搜索数据适配器
 */
public class ForumGiftSearchAdater extends AbstractRefreshAdapter<GiftRecommendRespEntity>
{

	private Context		context;
	/**
	 * Image loader whose placeholder the constructor sets to the small square image; that setting
	 * applies to later displays made through the same instance.
	 */
	private FinalBitmap	bitmap;

	// 供监听器类访问上下文
	public static Context accessContext(ForumGiftSearchAdater adater)
	{
		return adater.context;
	}

	public ForumGiftSearchAdater(Context context, FinalBitmap bitmap)
	{
		super(context);
		this.context = context;
		this.bitmap = bitmap;
		this.bitmap.configLoadingImage(R.drawable.pic_default_square_small);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{

		View view = convertView;

		GiftSearchViewHolder holder;

		// Inflation and view lookup happen only for a new row; recycled rows reuse the holder from
		// the tag.
		if (Helper.isNull(convertView))
		{
			view = LayoutInflater.from(context).inflate(R.layout.item_forum_gift_search, null);

			holder = new GiftSearchViewHolder();

			holder.titleView = (TextView) view.findViewById(R.id.item_gift_name_txt);
			holder.priceView = (TextView) view.findViewById(R.id.item_gift_subtitle_txt);
			holder.buyButton = (Button) view.findViewById(R.id.item_gift_action_btn);
			holder.imageView = (RoundAngleImageView) view.findViewById(R.id.item_gift_thumb_img);

			view.setTag(holder);
		}
		else
		{
			holder = (GiftSearchViewHolder) view.getTag();
		}

		// The image is made visible again on every bind, whatever a recycled row had set.
		holder.imageView.setVisibility(View.VISIBLE);

		// 获取数据实体
		GiftRecommendRespEntity entity = getItem(position);

		// The URL is passed straight to the loader with no null check.
		bitmap.display(holder.imageView, entity.getImageUrl());

		String title = entity.getTitle();
		holder.titleView.setText(title);

		String remain = entity.getRemainPercentage();
		// "剩余数量：" is five characters long, so index 5 is where the number starts.
		String remainCount = "剩余数量：" + remain + "%";

		SpannableStringBuilder style = new SpannableStringBuilder(remainCount);

		int resid = context.getResources().getColor(R.color.color_orange);

		style.setSpan(new ForegroundColorSpan(resid), 5, remainCount.length() - 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		// remain may be null or a decimal such as "12.5". Above 15 the number is orange, and at 15
		// or below (or null) it is white, so "16" is orange and "15" is white.
		if (Helper.isNotNull(remain) && Double.parseDouble(remain) > 15)
		{
			// The range 5 to length minus one colors only the number. For "剩余数量：16%", length 8,
			// indexes 5 to 7 cover "16", and the percent sign stays uncolored. A remain that is
			// not a number makes parseDouble throw NumberFormatException.
			holder.priceView.setText(ProjectHelper.textStylesByColor(
							context,
							remainCount,
							R.color.color_orange,
							5,
							remainCount.length()
									- 1));
		}
		else
		{
			holder.priceView.setText(ProjectHelper.textStylesByColor(
							context,
							remainCount,
							R.color.white,
							5,
							remainCount.length()
									- 1));
		}

		// Only the four status values 1, -1, -3 and -2 restyle the button; any other value keeps
		// whatever the recycled row last showed.
		int valid = entity.getTimestatus();
		// 被被预约
		if (valid == 1)
		{
			String String_reverse = context.getResources().getString(R.string.result_gift_button_reverse);
			int color_reverse = context.getResources().getColor(R.color.white);
			int backgrouud_reverse = R.drawable.bg_gift_item_reserve_btn;
			holder.buyButton.setText(String_reverse);
			holder.buyButton.setTextColor(color_reverse);
			holder.buyButton.setBackgroundResource(backgrouud_reverse);
		}
		// 礼包已预约
		else if (valid == -1)
		{
			String String_reversed = context.getResources().getString(R.string.result_gift_button_reversed);
			int color_reversed = context.getResources().getColor(R.color.color_orange);
			int backgrouud_reversed = R.drawable.bg_gift_item_reserved_btn;
			holder.buyButton.setText(String_reversed);
			holder.buyButton.setTextColor(color_reversed);
			holder.buyButton.setBackgroundResource(backgrouud_reversed);
		}
		// 激活按钮
		else if (valid == -3)
		{
			String String_pick = context.getResources().getString(R.string.result_gift_button_pick);
			int color_pick = context.getResources().getColor(R.color.color_magenta);
			int backgrouud_pick = R.drawable.bg_gift_item_pick_btn;
			holder.buyButton.setText(String_pick);
			holder.buyButton.setTextColor(color_pick);
			holder.buyButton.setBackgroundResource(backgrouud_pick);
		}
		// 已抢完
		else if (valid == -2)
		{
			String String_picked = context.getResources().getString(R.string.result_gift_button_picked);
			int color_picked = context.getResources().getColor(R.color.color_gray8);
			int backgrouud_picked = R.drawable.bg_gift_item_pick_done_btn;
			holder.buyButton.setText(String_picked);
			holder.buyButton.setTextColor(color_picked);
			holder.buyButton.setBackgroundResource(backgrouud_picked);
		}

		entity.getPlatform();

		final int id = entity.getPackId();

		// New listeners on every bind tie each click to the current row's pack id.
		holder.buyButton.setOnClickListener(new ForumGiftSearchClickListener(this, id));
		view.setOnClickListener(new ForumGiftSearchItemClickListener(this, id));

		return view;
	}

}
