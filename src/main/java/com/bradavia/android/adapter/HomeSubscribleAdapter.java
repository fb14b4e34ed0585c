/*
 * Shows the user's subscribed boards in a grid, followed by one extra add tile in the last cell.
 * The adapter keeps its own ArrayList copy of the entities, and addData replaces that copy
 * wholesale before refreshing the grid. For each entity, getView draws a possibly shortened title
 * and an icon that comes either from a Bitmap already on the entity or from the forum image URL.
 * URL icons load through a FinalBitmap created for this adapter, with default_overlay as its
 * placeholder.
 */
package com.bradavia.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradavia.android.R;
import com.bradavia.android.entity.response.GameSubscribeEntity;
import com.bradavia.android.helper.BitmapUtil;
import com.bradavia.android.widget.RoundAngleImageView;
import com.renrelix.android.fw2.utils.Helper;

import java.util.ArrayList;

import net.tsz.afinal.FinalBitmap;

import unnamed.HomeSubscribleViewHolder;

/**
 * @Description: 首页版块
 */
public class HomeSubscribleAdapter extends BaseAdapter {
    private Context                             context;
    private LayoutInflater                      inflater;
    /**
     * An owned copy: later changes to the caller's list are not seen until addData passes a list
     * in.
     */
    private ArrayList<GameSubscribeEntity>      items = new ArrayList<GameSubscribeEntity>();
    private FinalBitmap                         bitmap;

    public HomeSubscribleAdapter(Context context, ArrayList<GameSubscribeEntity> items) {
        super();
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items.addAll(items);
        this.bitmap = FinalBitmap.create(context);
        bitmap.configLoadingImage(R.drawable.default_overlay);
    }

    /**
     * @Description: 添加数据
     * @param items
     */
    public void addData(ArrayList<GameSubscribeEntity> items) {
        // A null list is ignored and keeps the current items, while an empty list shrinks the grid
        // to the add tile alone.
        if (Helper.isNull(items)) {
            return;
        }
        this.items.clear();
        this.items.addAll(items);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // One extra slot for the add tile means the count is never below 1. getItem must not be
        // called with the last position, because items has no entry there.
        return items.size() + 1;
    }

    @Override
    public long getItemId(int position) {
        // Every cell reports id 0.
        return 0;
    }

    @Override
    public GameSubscribeEntity getItem(int position) {
        return items.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HomeSubscribleViewHolder holder = null;
        if (Helper.isNull(convertView)) {
            convertView = inflater.inflate(R.layout.grid_item_subscribe, null);
            holder = new HomeSubscribleViewHolder(this);
            holder.coverImage = (RoundAngleImageView) convertView.findViewById(R.id.iv_subscribe);
            holder.timeView = (TextView) convertView.findViewById(R.id.tv_subscribe_name);
            convertView.setTag(holder);
        }
        else {
            holder = (HomeSubscribleViewHolder) convertView.getTag();
        }
        /* 最后一项是加号 */
        if (position < getCount() - 1) {
            GameSubscribeEntity entity = getItem(position);
            /* 如果订阅板块字长不足6位则显示全部，否则显示首尾 */
            String title = entity.getForumTitle();
            // Titles of six or more characters are cut to their first character and last two,
            // which are passed to the format_sub_title string. For example, a seven-character
            // title ABCDEFG supplies A and FG. Shorter titles are shown whole.
            if (entity.getForumTitle().length() >= 6) {
                String longTitle = entity.getForumTitle();
                holder.timeView.setText(String.format(this.context.getString(R.string.format_sub_title), title.substring(0, 1),
                                longTitle.substring(longTitle.length() - 2, longTitle.length())));
            }
            else {
                holder.timeView.setText(title);
            }

            // A Bitmap on the entity takes precedence: it is passed through handleAppIcon and
            // stretched with FIT_XY. The scale type set here stays on the view when it is
            // recycled.
            if (Helper.isNull(entity.getBitmap())) {
                bitmap.display(holder.coverImage, entity.getForumImg());
            }
            else {
                holder.coverImage.setScaleType(ImageView.ScaleType.FIT_XY);
                holder.coverImage.setImageBitmap(BitmapUtil
                                .handleAppIcon(entity.getBitmap()));
            }
        }
        else {
            // The last position is the add tile, with a fixed label and icon.
            holder.timeView.setText(this.context.getResources().getString(R.string.subscribe_sub_title));
            holder.coverImage.setImageResource(R.drawable.ic_square_add);
        }

        return convertView;
    }

}
