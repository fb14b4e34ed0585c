/*
 * Shows the comments on a guide article as list rows with an avatar, the user name, a floor
 * number, an update value and the comment content. Items come from the AbstractRefreshAdapter base
 * through getItem, and views are reused through a UserInfoViewHolder stored in each row's tag.
 */
package com.bradavia.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradavia.android.R;
import com.bradavia.android.entity.response.gamehome.GonglueCommentListEntity;
import com.bradavia.android.widget.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.renrelix.android.fw2.utils.Helper;

import unnamed.UserInfoViewHolder;

/**
 * @ClassName GonglueCommentAdapter
 * @Description 资讯攻略评论的列表
 */
public class GonglueCommentAdapter extends AbstractRefreshAdapter<GonglueCommentListEntity> {
    private Context context;

    public GonglueCommentAdapter(Context context) {
        super(context);
        this.context = context;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UserInfoViewHolder viewHolder;
        if (Helper.isNull(convertView)) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_news_comment, null);

            viewHolder = new UserInfoViewHolder();
            viewHolder.avatarView = (CircleImageView) convertView.findViewById(R.id.avatar);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.txv_floor);
            viewHolder.levelView = (TextView) convertView.findViewById(R.id.level);
            viewHolder.countView = (TextView) convertView.findViewById(R.id.count);
            viewHolder.dateView = (TextView) convertView.findViewById(R.id.date);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (UserInfoViewHolder) convertView.getTag();
        }

        GonglueCommentListEntity entity = getItem(position);

        // An empty avatar URL falls back to a default avatar set as the background.
        if (Helper.isNotEmpty(entity.getUser().getProfileImageUrl())) {
            ImageLoader.getInstance().displayImage(entity.getUser().getProfileImageUrl(), viewHolder.avatarView);
        } else {
            viewHolder.avatarView.setBackgroundResource(R.drawable.image_default_avatar);
        }

        // The holder field names do not follow the content here: levelView shows the user name,
        // nameView the floor, countView the update value and dateView the comment text.
        viewHolder.levelView.setText(entity.getUser().getUserName());
        // The floor number is position + 1, so the first comment at position 0 reads "1楼".
        viewHolder.nameView.setText((position + 1) + "楼");
        viewHolder.countView.setText(entity.getUdateValue());
        viewHolder.dateView.setText(entity.getContent());

        return convertView;
    }
}
