/*
 * Renders recommended gift packs as list rows. Each row shows a cover image loaded through the
 * supplied FinalBitmap, a title, and a remaining-percentage line whose number is coloured. It also
 * has an action button whose text, colour and background follow the entity's time status, and up
 * to three pack-type badges whose slots depend on the pack-type array. Both the button and the
 * whole row get click listeners carrying the pack id, and the static getContext accessor gives
 * those listeners the adapter's context. layoutType, 0 by default, picks between the standard and
 * history row layouts.
 */
package com.bradavia.android.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradavia.android.R;
import com.bradavia.android.entity.response.RecommendGiftEntity;
import com.bradavia.android.widget.RoundAngleImageView;
import com.renrelix.android.fw2.utils.Helper;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

import unnamed.GiftRecommendBannerClickListener;
import unnamed.GiftRecommendItemClickListener;
import unnamed.HeadlineViewHolder;

/**
 * @ClassName GiftRecommendAdapter
 * @Description 礼包首页推荐的Adapter
 */
public class GiftRecommendAdapter extends BaseAdapter {
    /**
     * A nonzero value selects the history layout and also binds its end-time view.
     */
    private int layoutType = 0;

    private Context context;

    /**
     * The constructor sets its loading image to the default cover, and this change applies to the
     * loader object the caller passed in.
     */
    private FinalBitmap bitmapLoader;

    private List<RecommendGiftEntity> gifts;

    // Accessor used by the click listeners
    public static Context getContext(GiftRecommendAdapter adapter) {
        return adapter.context;
    }

    /**
     * <p>
     * Description:构造器
     * </p>
     *
     * @param context      词语环境
     * @param gifts        实体
     * @param bitmapLoader 图片加载器
     */
    public GiftRecommendAdapter(Context context, List<RecommendGiftEntity> gifts, FinalBitmap bitmapLoader) {
        this.context = context;
        this.gifts = gifts;
        this.bitmapLoader = bitmapLoader;

        this.bitmapLoader.configLoadingImage(R.drawable.img_gift_cover_default);
    }

    @Override
    public int getCount() {
        return gifts.size();
    }

    @Override
    public Object getItem(int position) {
        return gifts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position itself as the row id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        HeadlineViewHolder viewHolder = null;
        if (Helper.isNull(convertView)) {

            // The layout is chosen only at inflation, so a recycled view keeps whichever layout it
            // was created with.
            if (layoutType == 0) {
                convertView = LayoutInflater.from(context).inflate(R.layout.adapter_gift_recommend_item, null);
            } else {
                convertView = LayoutInflater.from(context).inflate(R.layout.adapter_gift_recommend_item_history, null);
            }

            viewHolder = new HeadlineViewHolder();

            viewHolder.titleView = (TextView) convertView.findViewById(R.id.tv_forum_gift_name_item);
            viewHolder.subtitleView = (TextView) convertView.findViewById(R.id.tv_forum_gift_num_item);
            viewHolder.thirdIconView = (ImageView) convertView.findViewById(R.id.third_icon);
            viewHolder.firstIconView = (ImageView) convertView.findViewById(R.id.first_icon);
            viewHolder.secondIconView = (ImageView) convertView.findViewById(R.id.second_icon);
            viewHolder.actionButton = (Button) convertView.findViewById(R.id.start);
            viewHolder.coverImage = (RoundAngleImageView) convertView.findViewById(R.id.headline);

            if (layoutType != 0) {
                viewHolder.timeView = (TextView) convertView.findViewById(R.id.tv_forum_gift_end_time);
            }

            convertView.setTag(viewHolder);

        } else {
            viewHolder = (HeadlineViewHolder) convertView.getTag();
        }

        RecommendGiftEntity entity = gifts.get(position);

        if (layoutType != 0) {
        }

        // With no URL, the drawable is cleared and the default cover is set as the background
        // instead.
        if (Helper.isNotNull(entity.getImageUrl())) {

            bitmapLoader.display(viewHolder.coverImage, entity.getImageUrl());
        } else {
            viewHolder.coverImage.setImageDrawable(null);
            viewHolder.coverImage.setBackgroundResource(R.drawable.img_gift_cover_default);
        }

        if (Helper.isNotNull(entity.getTitle())) {
            String nameString = entity.getTitle();
            viewHolder.titleView.setText(nameString);
        }

        // The percentage is taken as-is from the entity and appended after a five-character label.
        String contentString = "剩余数量：" + entity.getRemainPercentage() + "%";

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(contentString);
        ForegroundColorSpan orangeForegroundColorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.highlight_orange));
        // The colour span starts at index 5, just after the label; for example, 35 gives
        // "剩余数量：35%" of length 8, and indexes 5 to 8 colour "35%".
        spannableStringBuilder.setSpan(orangeForegroundColorSpan, 5, contentString.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        viewHolder.subtitleView.setText(spannableStringBuilder);

        // Status 1, -1, -3 and -2 each select their own text, colour and background; any other
        // value leaves the button's appearance as it was.
        int type = entity.getTimeStatus();
        if (type == 1) {
            viewHolder.actionButton.setText(context.getResources().getString(R.string.get_gift_now));
            viewHolder.actionButton.setTextColor(context.getResources().getColor(R.color.fg_common));
            viewHolder.actionButton.setBackgroundResource(R.drawable.button_gift_start);
        } else if (type == -1) {
            viewHolder.actionButton.setText(context.getResources().getString(R.string.get_gift_over));
            viewHolder.actionButton.setTextColor(context.getResources().getColor(R.color.highlight_orange));
            viewHolder.actionButton.setBackgroundResource(R.drawable.button_gift_over);
        } else if (type == -3) {
            viewHolder.actionButton.setText(context.getResources().getString(R.string.get_gift_later));
            viewHolder.actionButton.setTextColor(context.getResources().getColor(R.color.theme_gift_orange));
            viewHolder.actionButton.setBackgroundResource(R.drawable.button_gift_later);
        } else if (type == -2) {
            viewHolder.actionButton.setText(context.getResources().getString(R.string.get_gift_done));
            viewHolder.actionButton.setTextColor(context.getResources().getColor(R.color.theme_gift_blue));
            viewHolder.actionButton.setBackgroundResource(R.drawable.button_gift_done);
        }

        int typeNumber;
        boolean hadOne = false;
        // All three badge slots are cleared first so that a recycled row does not show badges from
        // an earlier entity.
        viewHolder.thirdIconView.setBackgroundResource(0);
        viewHolder.firstIconView.setBackgroundResource(0);
        viewHolder.secondIconView.setBackgroundResource(0);
        boolean hadCode = false;

        // Slots fill according to which types came earlier in the array. For [1,3,4], type 1 takes
        // the third slot, type 3 takes the first slot because a code badge was seen, and type 4
        // takes the second slot because both flags are set. For [3,4], type 3 takes the third slot
        // and type 4 the first.
        for (int i = 0; i < entity.getPackType().length; i++) {
            typeNumber = entity.getPackType()[i];

            switch (typeNumber) {
                case 1: {
                    viewHolder.thirdIconView.setBackgroundResource(R.drawable.icon_gift_none_outline);
                    hadCode = true;
                    break;
                }

                case 3: {
                    if (!hadCode) {
                        viewHolder.thirdIconView.setBackgroundResource(R.drawable.icon_gift_online);
                    } else {
                        viewHolder.firstIconView.setBackgroundResource(R.drawable.icon_gift_online);
                    }

                    hadOne = true;
                    break;
                }

                case 4: {
                    if (!hadCode) {
                        if (!hadOne) {
                            viewHolder.thirdIconView.setBackgroundResource(R.drawable.icon_gift_code);
                        } else {
                            viewHolder.firstIconView.setBackgroundResource(R.drawable.icon_gift_code);
                        }
                    } else {
                        if (!hadOne) {
                            viewHolder.firstIconView.setBackgroundResource(R.drawable.icon_gift_code);
                        } else {
                            viewHolder.secondIconView.setBackgroundResource(R.drawable.icon_gift_code);
                        }
                    }

                    break;
                }

                default: {
                    break;
                }
            }
        }

        int id = entity.getPackid();

        // The button and the whole row each get their own listener, both keyed by the same pack
        // id.
        viewHolder.actionButton.setOnClickListener(new GiftRecommendItemClickListener(this, id));
        convertView.setOnClickListener(new GiftRecommendBannerClickListener(this, id));

        if (position == getCount()) {
        } else {
        }

        return convertView;
    }
}
