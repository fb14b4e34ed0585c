/*
 * Renders user search results, each row showing an avatar, the user name and the title of the
 * user's last post. Items come from the AbstractRefreshAdapter base through getItem. Avatars load
 * through the Universal Image Loader singleton, and rows are reused through an AvatarItemHolder
 * kept in the view's tag.
 */
package com.bradavia.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradavia.android.R;
import com.bradavia.android.entity.response.UserEntity;
import com.bradavia.android.widget.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.renrelix.android.fw2.utils.Helper;

import net.tsz.afinal.FinalBitmap;

import unnamed.AvatarItemHolder;

/**
 * 搜索用户
 */
public class SearchUserAdapter extends AbstractRefreshAdapter<UserEntity> {

	private Context			context;
	private FinalBitmap	finalBitmap;

	/**
	 * The context is passed to the base class and also kept here.
	 */
	public SearchUserAdapter(Context context, FinalBitmap finalBitmap) {
		super(context);
		this.context = context;
		this.finalBitmap = finalBitmap;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AvatarItemHolder avatarItemHolder = null;

		// Inflation and view lookups run only for a new row; a recycled row carries its holder as
		// its tag.
		if (Helper.isNull(convertView)) {
			// Inflates with the base class's getContext rather than the context field.
			convertView = LayoutInflater.from(this.getContext()).inflate(R.layout.item_index_search_user, null);
			avatarItemHolder = new AvatarItemHolder();

			avatarItemHolder.avatarView = (CircleImageView) convertView.findViewById(R.id.im_search_user_icon);
			avatarItemHolder.nameText = (TextView) convertView.findViewById(R.id.tv_search_user_name);
			avatarItemHolder.timeText = (TextView) convertView.findViewById(R.id.tv_search_user_post_content);

			convertView.setTag(avatarItemHolder);
		} else {
			avatarItemHolder = (AvatarItemHolder) convertView.getTag();
		}

		UserEntity userEntity = getItem(position);

		// With no profile URL, any pending load for this view is cancelled and the image is
		// cleared, so a recycled row neither shows nor later receives the previous user's avatar.
		if (Helper.isNotEmpty(userEntity.getProfileURL())) {
			ImageLoader.getInstance().displayImage(userEntity.getProfileURL(), avatarItemHolder.avatarView);
		} else {
			ImageLoader.getInstance().cancelDisplayTask(avatarItemHolder.avatarView);
			avatarItemHolder.avatarView.setImageDrawable(null);
		}
		avatarItemHolder.nameText.setText(userEntity.getUserName());
		// The view bound as timeText shows the user's last post title.
		avatarItemHolder.timeText.setText(userEntity.getUserLastPostTitle());

		return convertView;
	}
}
