/*
 * Lists users to mention in a post, each with an avatar, a name and a checkbox. Which users are
 * selected is kept in the selectedFriends list, not in the views, and each bind sets the checkbox
 * from that list. A ForumFriendCheckListener gets the adapter and row position and reaches the
 * list through the static accessor.
 */
package com.bradavia.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bradavia.android.R;
import com.bradavia.android.entity.response.UserEntity;
import com.bradavia.android.widget.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.renrelix.android.fw2.utils.Helper;

import java.util.ArrayList;

import unnamed.ForumFriendCheckListener;
import unnamed.CheckableAvatarHolder;

/**
 * 发帖@好友adapter
 * 
 */
public class ForumFriendsAdapter extends AbstractRefreshAdapter<UserEntity> {

	private Context context;

	private ArrayList<UserEntity> selectedFriends;

	// Accessor used by the check listener
	public static ArrayList selectedFriendsOf(ForumFriendsAdapter adapter) {
		// Returns the same list object the adapter uses, as a raw ArrayList, so changes made
		// through it change the selection.
		return adapter.selectedFriends;
	}

	public ForumFriendsAdapter(Context context) {
		super(context);
		this.context = context;
		// Starts empty, so no user shows as checked until a listener adds one.
		this.selectedFriends = new ArrayList<UserEntity>();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CheckableAvatarHolder holder = null;
		if (Helper.isNull(convertView)) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.forum_select_friend_sub_item, null);
			holder = new CheckableAvatarHolder();
			holder.avatar = (CircleImageView) convertView
					.findViewById(R.id.icon);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.title_text);
			holder.checkBox = (CheckBox) convertView
					.findViewById(R.id.select_friend_checkbox);

			convertView.setTag(holder);
		} else {

			holder = (CheckableAvatarHolder) convertView.getTag();
		}

		final UserEntity user = getItem(position);
		ImageLoader.getInstance().displayImage(user.getProfileURL(),
				holder.avatar);
		holder.nameText.setText(user.getUserName());
		// The old listener is removed first, so the setChecked below does not fire the listener
		// left from this view's previous row and change that row's selection.
		holder.checkBox.setOnCheckedChangeListener(null);
		// The check state comes from the list, which relies on UserEntity.equals to match the
		// current user.
		holder.checkBox.setChecked(selectedFriends.contains(user));
		holder.checkBox
				.setOnCheckedChangeListener(new ForumFriendCheckListener(this, position));

		return convertView;
	}

	/**
	 * Hands out the live list itself, not a copy.
	 */
	public ArrayList<UserEntity> getSelectedFriends() {
		return selectedFriends;
	}

}
