/*
 * Drives a mixed gift feed whose items are either String section headers or GiftCenterItemEntity
 * records. getItemViewType maps each item to one of four row kinds: 0 for header strings,
 * otherwise the entity's get type, and a type-2 entry whose date has passed is shown as type 1.
 * getView uses that same type first to inflate or reuse the matching layout and holder, and then
 * to bind the item. getViewTypeCount reports four kinds so that recycled views are handed back
 * only to rows of the same kind. Images load through the loader returned by
 * ProjectApplication.getsFinalBitmap().
 */
package com.bradavia.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradavia.android.R;
import com.bradavia.android.app.ProjectApplication;
import com.bradavia.android.entity.response.GiftCenterItemEntity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import unnamed.ArticleViewHolder;
import unnamed.GameInfoViewHolder;
import unnamed.NewsViewHolder;
import unnamed.TitleViewHolder;

/**
 * @ClassName GiftCenterAdapter
 * @Description 礼包中信息流的Adapter
 */
public class GiftCenterAdapter extends BaseAdapter {

    private static final int pageSize = 10;
    /**
     * Raw list holding Strings and GiftCenterItemEntity objects side by side, kept by reference so
     * the caller's changes show after a data-set refresh.
     */
    private ArrayList items;
    private Context context;

    /**
     * Used only to read the display width when sizing article banner images.
     */
    WindowManager windowManager;

    public GiftCenterAdapter(Context context, ArrayList items) {
        this.context = context;
        this.items = items;
        windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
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
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only the holder matching this type is filled; the other three stay null for this call.
        int type = getItemViewType(position);
        TitleViewHolder titleViewHolder = null;
        NewsViewHolder newsViewHolder = null;
        GameInfoViewHolder gameInfoViewHolder = null;
        ArticleViewHolder articleViewHolder = null;
        // Applied only to type-3 article rows, where it sizes the banner image.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0.0f);

        // A new view is inflated for the row's type, and its holder is stored as the tag so later
        // reuse can skip findViewById.
        if (convertView == null) {
            switch (type) {
                case 0: {
                    convertView = LayoutInflater.from(context).inflate(R.layout.adapter_gift_title, null);
                    titleViewHolder = new TitleViewHolder();
                    titleViewHolder.titleView = (TextView) convertView.findViewById(R.id.txv_notify_time);
                    convertView.setTag(titleViewHolder);
                    break;
                }

                case 1: {
                    convertView = LayoutInflater.from(context).inflate(R.layout.adapter_gift_news, null);
                    newsViewHolder = new NewsViewHolder();
                    newsViewHolder.subtitleView = (TextView) convertView.findViewById(R.id.txv_gift_receive_title);
                    newsViewHolder.titleView = (TextView) convertView.findViewById(R.id.txv_gift_receive_packcode);
                    newsViewHolder.extraView = (TextView) convertView.findViewById(R.id.txv_gift_receive_desc);
                    newsViewHolder.iconView = (ImageView) convertView.findViewById(R.id.news_icon);
                    newsViewHolder.timeView = (TextView) convertView.findViewById(R.id.txv_gift_receive_go);
                    convertView.setTag(newsViewHolder);
                    break;
                }

                case 2: {
                    convertView = LayoutInflater.from(context).inflate(R.layout.adapter_gift_game_info, null);
                    gameInfoViewHolder = new GameInfoViewHolder();
                    gameInfoViewHolder.iconView = (ImageView) convertView.findViewById(R.id.imv_gift_order_icon);
                    gameInfoViewHolder.titleView = (TextView) convertView.findViewById(R.id.txv_gift_order_title);
                    gameInfoViewHolder.subtitleView = (TextView) convertView.findViewById(R.id.txv_gift_order_desc);
                    gameInfoViewHolder.extraView = (TextView) convertView.findViewById(R.id.txv_gift_order_time);
                    convertView.setTag(gameInfoViewHolder);
                    break;
                }

                case 3: {
                    convertView = LayoutInflater.from(context).inflate(R.layout.adapter_gift_game_article, null);
                    articleViewHolder = new ArticleViewHolder();
                    articleViewHolder.iconView = (ImageView) convertView.findViewById(R.id.imv_gift_push_icon);
                    articleViewHolder.titleView = (TextView) convertView.findViewById(R.id.txv_gift_push_title);
                    articleViewHolder.subtitleView = (TextView) convertView.findViewById(R.id.txv_gift_push_desc);
                    articleViewHolder.extraView = (TextView) convertView.findViewById(R.id.txv_gift_push_go);
                    layoutParams.width = windowManager.getDefaultDisplay().getWidth();
                    // The banner height is 40% of the display width minus 20 px; for example, a
                    // 1080 px wide display gives a height of (1080 - 20) * 0.4 = 424 px.
                    layoutParams.height = (int) ((layoutParams.width - 20) * 0.4);
                    articleViewHolder.iconView.setLayoutParams(layoutParams);
                    convertView.setTag(articleViewHolder);
                    break;
                }
            }
        } else {
            // The list hands back a view of the same type, because the type count and
            // getItemViewType agree, so the tag cast matches the holder stored at inflation.
            switch (type) {
                case 0: {
                    titleViewHolder = (TitleViewHolder) convertView.getTag();
                    break;
                }

                case 1: {
                    newsViewHolder = (NewsViewHolder) convertView.getTag();
                    break;
                }

                case 2: {
                    gameInfoViewHolder = (GameInfoViewHolder) convertView.getTag();
                    break;
                }

                case 3: {
                    articleViewHolder = (ArticleViewHolder) convertView.getTag();
                    break;
                }

                default: {
                    break;
                }
            }
        }

        Object object = getItem(position);
        switch (type) {
            case 0: {
                // Type 0 is assigned only to String items, so this cast matches.
                String title = (String) object;
                titleViewHolder.titleView.setText(title);
                break;
            }

            case 1: {
                GiftCenterItemEntity entity = (GiftCenterItemEntity) object;

                // Row type 1 also holds type-2 entries whose date has passed. Those still report
                // get type 2, so they take the else branch with the default title and description
                // and an empty code line.
                if (entity.getGetType() == 1) {
                    newsViewHolder.subtitleView.setText(entity.getPackName());
                    newsViewHolder.extraView.setText(String.format(context.getString(R.string.gift_tips_activation_code_code), entity.getPackName()));
                    newsViewHolder.titleView.setText(String.format(context.getString(R.string.gift_tips_activation_code_number), entity.getPackCode()));
                    ProjectApplication.getsFinalBitmap().display(newsViewHolder.iconView, entity.getImgM());
                    newsViewHolder.timeView.setText("查看详情");
                } else {
                    newsViewHolder.subtitleView.setText(String.format(context.getString(R.string.gift_tips_activation_code_default_title), entity.getPackName()));
                    newsViewHolder.extraView.setText(String.format(context.getString(R.string.gift_tips_activation_code_default_desc), entity.getPackName()));
                    // Clears the code line so that a recycled row does not show another entry's
                    // activation code.
                    newsViewHolder.titleView.setText("");
                    ProjectApplication.getsFinalBitmap().display(newsViewHolder.iconView, entity.getImgM());
                    newsViewHolder.timeView.setText("速度去领");
                }
                break;
            }


            case 2: {
                GiftCenterItemEntity entity = (GiftCenterItemEntity) object;
                gameInfoViewHolder.titleView.setText(entity.getPackName());
                gameInfoViewHolder.subtitleView.setText(String.format(context.getString(R.string.gift_tips_will_online), entity.getPackName()));
                // The raw get-time string from the entity is formatted into the time text.
                gameInfoViewHolder.extraView.setText(String.format(context.getString(R.string.gift_tips_will_online_time), entity.getGetTime()));
                ProjectApplication.getsFinalBitmap().display(gameInfoViewHolder.iconView, entity.getImgM());
                break;
            }

            case 3: {
                GiftCenterItemEntity entity = (GiftCenterItemEntity) object;
                articleViewHolder.titleView.setText(entity.getPackName());
                // Article rows show the pack code as their subtitle.
                articleViewHolder.subtitleView.setText(entity.getPackCode());
                ProjectApplication.getsFinalBitmap().display(articleViewHolder.iconView, entity.getImgM());
                break;
            }

            default: {
                break;
            }
        }

        return convertView;
    }

    @Override
    public int getItemViewType(int position) {
        int type;

        Object object = items.get(position);
        // A String item is a section header and never reaches the entity cast below.
        if (object instanceof String) {
            type = 0;
        } else {
            GiftCenterItemEntity entity = (GiftCenterItemEntity) items.get(position);
            // The entity's get type is used directly as the row type, so it must fall within the
            // four kinds reported by getViewTypeCount.
            type = entity.getGetType();

            // A timed gift whose date has passed is shown like an online one
            if (type == 2) {
                // isBeforeToday compares against the current instant. A date equal to today parses
                // to midnight, which is already past, so entries for today also switch to type 1.
                if (isBeforeToday(entity.getGetTime())) {
                    type = 1;
                }
            }
        }

        return type;
    }

    @Override
    public int getViewTypeCount() {
        return 4;
    }

    /**
     * An unparseable string is logged, and the date stays null, so the method returns false and
     * the entry keeps type 2.
     */
    private boolean isBeforeToday(String dateString) {
        Date today = new Date();
        // A new formatter on each call keeps SimpleDateFormat's mutable parse state private to
        // this call.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Date date = null;
        try {
            date = format.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return date != null && date.before(today);
    }
}
