/*
 * Binds a list of gift-pack entities to rows in one of two layouts, chosen once by layoutType: 0
 * inflates the compact layout, and any other value inflates the larger one that also has a
 * remaining-time text. getView reuses recycled rows through a GiftItemViewHolder stored as the
 * view tag. It then fills the cover image, the title, a colored remaining-percentage line, the
 * action button style from the entity's time status, and up to three badge icons. Each bind
 * attaches fresh click listeners carrying the pack id, one for the button and one for the whole
 * row.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.bradavia.android.R;
import com.bradavia.android.entity.response.GiftRecommendRespEntity;
import com.bradavia.android.widget.RoundAngleImageView;
import com.renrelix.android.fw2.utils.Helper;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

import unnamed.ForumGiftItemClickListener;
import unnamed.ForumGiftItemDetailClickListener;
import unnamed.GiftItemViewHolder;

/**
 * @category 礼包item数据填充类 有不等尺的布局方式，所以有layoutType这个参数存在
 */
public class ForumGiftItemAdapter extends BaseAdapter
{

	/**
	 * Used for inflation and resources, and read by the listener classes through accessContext.
	 */
	private Context						context;
	/**
	 * The list is held by reference, so getCount and getItem reflect any later change the caller
	 * makes to it.
	 */
	private List<GiftRecommendRespEntity>	items;
	private FinalBitmap				bitmap;
	// 填上大的默认布局方式
	private int							layoutType	= 0;

	// 供监听器类访问上下文
	public static Context accessContext(ForumGiftItemAdapter adapter)
	{
		return adapter.context;
	}

	public ForumGiftItemAdapter(Context context, List<GiftRecommendRespEntity> items, FinalBitmap bitmap, int layoutType)
	{
		this.context = context;
		this.items = items;
		this.bitmap = bitmap;
		this.layoutType = layoutType;
		// Configures the passed FinalBitmap itself, so the small rectangle placeholder applies to
		// later display calls made through that same instance.
		this.bitmap.configLoadingImage(R.drawable.pic_default_rectangle_small);
	}

	@Override
	public int getCount()
	{
		return items.size();
	}

	@Override
	public Object getItem(int position)
	{
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View view = convertView;

		GiftItemViewHolder holder;

		// Only a new row is inflated and has its views looked up; a recycled row brings its holder
		// back from the tag. Because layoutType is fixed at construction, a recycled row always
		// has the layout this adapter expects.
		if (Helper.isNull(convertView))
		{
			if (layoutType == 0)
			{
				view = LayoutInflater.from(context).inflate(R.layout.item_forum_gift, null);
			}
			else
			{
				view = LayoutInflater.from(context).inflate(R.layout.item_forum_gift_more, null);
			}

			holder = new GiftItemViewHolder();

			holder.nameView = (TextView) view.findViewById(R.id.item_gift_name_txt);
			holder.subtitleView = (TextView) view.findViewById(R.id.item_gift_subtitle_txt);

			holder.iconImage = (ImageView) view.findViewById(R.id.item_gift_valid_img);
			holder.coverImage = (ImageView) view.findViewById(R.id.item_gift_gem_img);
			holder.avatarImage = (ImageView) view.findViewById(R.id.item_gift_vip_img);
			holder.actionButton = (Button) view.findViewById(R.id.item_gift_action_btn);
			holder.roundCover = (RoundAngleImageView) view.findViewById(R.id.item_gift_thumb_img);

			// 判断布局id
			if (layoutType != 0)
			{
				// timeView exists only in the larger layout; with layoutType 0 it stays unset, and
				// the later time code is skipped by the same check.
				holder.timeView = (TextView) view.findViewById(R.id.item_gift_time_txt);
			}

			view.setTag(holder);
		}
		else
		{
			holder = (GiftItemViewHolder) view.getTag();
		}
		GiftRecommendRespEntity entity = (GiftRecommendRespEntity) getItem(position);

		if (layoutType != 0)
		{
			// When the time is empty the view is hidden with INVISIBLE rather than GONE, so the
			// row keeps its height.
			holder.timeView.setText("剩余时间：" + entity.getSurplusTime()); // 设置剩余日期
			if (Helper.isNotEmpty(entity.getSurplusTime()))
			{
				holder.timeView.setVisibility(View.VISIBLE);
			}
			else
			{
				holder.timeView.setVisibility(View.INVISIBLE);
			}

		}
		// 获取图片
		String url = entity.getImageUrl();
		// With no URL the image is cleared and the placeholder is set as background, so a recycled
		// row does not keep the previous pack's cover.
		if (Helper.isNotNull(url))
			bitmap.display(holder.roundCover, url);
		else
		{
			holder.roundCover.setImageDrawable(null);
			holder.roundCover.setBackgroundResource(R.drawable.pic_default_rectangle_small);
		}
		// 获取标题
		String title = entity.getTitle();
		// A null title leaves the name text as it was.
		if (Helper.isNotNull(title))
			holder.nameView.setText(title);

		// --------------添加剩余百分比字体更换颜色
		String subtitleTxt = "剩余数量：" + entity.getRemainPercentage() + "%";
		SpannableStringBuilder style = new SpannableStringBuilder(subtitleTxt);

		int resid = context.getResources().getColor(R.color.color_orange);

		style.setSpan(new ForegroundColorSpan(resid), 5, subtitleTxt.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

		holder.subtitleView.setText(style);

		// Each of the four known status values sets text, text color and background together; any
		// other value leaves the button as it was last bound.
		int valid = entity.getTimestatus();
		// 被被预约
		if (valid == 1)
		{
			String String_reverse = context.getResources().getString(R.string.result_gift_button_reverse);
			int color_reverse = context.getResources().getColor(R.color.white);
			int backgrouud_reverse = R.drawable.bg_gift_item_reserve_btn;
			holder.actionButton.setText(String_reverse);
			holder.actionButton.setTextColor(color_reverse);
			holder.actionButton.setBackgroundResource(backgrouud_reverse);
		}

		// 礼包已预约
		else if (valid == -1)
		{
			String String_reversed = context.getResources().getString(R.string.result_gift_button_reversed);
			int color_reversed = context.getResources().getColor(R.color.color_orange);
			int backgrouud_reversed = R.drawable.bg_gift_item_reserved_btn;
			holder.actionButton.setText(String_reversed);
			holder.actionButton.setTextColor(color_reversed);
			holder.actionButton.setBackgroundResource(backgrouud_reversed);
		}
		// 激活按钮
		else if (valid == -3)
		{
			String String_pick = context.getResources().getString(R.string.result_gift_button_pick);
			int color_pick = context.getResources().getColor(R.color.color_magenta);
			int backgrouud_pick = R.drawable.bg_gift_item_pick_btn;
			holder.actionButton.setText(String_pick);
			holder.actionButton.setTextColor(color_pick);
			holder.actionButton.setBackgroundResource(backgrouud_pick);
		}
		// 已抢完
		else if (valid == -2)
		{
			String String_picked = context.getResources().getString(R.string.result_gift_button_picked);
			int color_picked = context.getResources().getColor(R.color.color_gray8);
			int backgrouud_picked = R.drawable.bg_gift_item_pick_done_btn;
			holder.actionButton.setText(String_picked);
			holder.actionButton.setTextColor(color_picked);
			holder.actionButton.setBackgroundResource(backgrouud_picked);
		}

		// Badges fill up to three slots in order: iconImage, coverImage, avatarImage. couponPlaced records
		// that a coupon (type 1) took the first slot, and httpPlaced records that type 3 was placed.
		// For example, [1, 3, 4] fills all three slots, while [3, 4] puts http first and gem
		// second. The flags only see earlier entries, so the result depends on array order. Other
		// type values are ignored.
		boolean couponPlaced = false;
		boolean httpPlaced = false;
		// Clearing all three slots first matters because rows are recycled; without it a pack with
		// fewer badges would show icons from an earlier row. An empty pack-type array leaves all
		// slots blank.
		holder.iconImage.setBackgroundResource(0);
		holder.coverImage.setBackgroundResource(0);
		holder.avatarImage.setBackgroundResource(0);

		for (int m = 0; m < entity.getPackType().length; m++)
		{
			switch (entity.getPackType()[m])
			{
				case 1:
					couponPlaced = true;
					holder.iconImage.setBackgroundResource(R.drawable.icon_badge_gift_coupon);
					break;
				case 3:
					if (!couponPlaced)
						holder.iconImage.setBackgroundResource(R.drawable.icon_badge_gift_http);
					else
						holder.coverImage.setBackgroundResource(R.drawable.icon_badge_gift_http);
					httpPlaced = true;
					break;
				case 4:
					if (!couponPlaced)
					{
						if (!httpPlaced)
							holder.iconImage.setBackgroundResource(R.drawable.icon_badge_gift_gem);
						else
							holder.coverImage.setBackgroundResource(R.drawable.icon_badge_gift_gem);
					}
					else
					{
						if (!httpPlaced)
							holder.coverImage.setBackgroundResource(R.drawable.icon_badge_gift_gem);
						else
							holder.avatarImage.setBackgroundResource(R.drawable.icon_badge_gift_gem);
					}
					break;
			}
		}

		// Listeners are recreated on every bind, so a recycled row never fires for the pack it
		// showed before.
		final int id = entity.getPackId();

		holder.actionButton.setOnClickListener(new ForumGiftItemClickListener(this, id));
		view.setOnClickListener(new ForumGiftItemDetailClickListener(this, id));

		if (position == getCount())
		{

		}
		return view;
	}

}
