/*
 * Feeds a list view from a caller-supplied list of posts, giving each row a title text and an icon
 * view and reusing rows through a holder kept in the view's tag. getView picks a left-side
 * drawable for the title from the post's top type and sets every shown field on each bind, so
 * recycled rows are fully reset. The list is kept by reference, so later changes to it show up in
 * the adapter's count and items.
 */
package com.bradavia.android.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradavia.android.R;
import com.bradavia.android.entity.response.PostEntity;
import com.renrelix.android.fw2.utils.Helper;

import java.util.List;

import unnamed.ImageTitleHolder;

public class TopAdapter extends BaseAdapter {

	private Context context;

	private List<PostEntity> posts;

	public TopAdapter(Context context, List<PostEntity> posts) {
		this.context = context;
		this.posts   = posts;
	}

	@Override
	public int getCount() {
		return posts.size();
	}

	@Override
	public PostEntity getItem(int position) {
		return posts.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is just the position, so the same post gets a different id if the list is
		// reordered.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ImageTitleHolder imageTitleHoder = null;
		// Only a fresh row is inflated and given a holder; a recycled view already carries one in
		// its tag, and the getTag call below reads it in both cases.
		if (Helper.isNull(view)) {
			view = LayoutInflater.from(context).inflate(R.layout.adapter_top, null);
			imageTitleHoder = new ImageTitleHolder();
			imageTitleHoder.iconView  = (ImageView) view.findViewById(R.id.iv_top_type);
			imageTitleHoder.titleText = (TextView) view.findViewById(R.id.tv_top_title);
			view.setTag(imageTitleHoder);
		}
		imageTitleHoder = (ImageTitleHolder) view.getTag();

		PostEntity post = getItem(position);
		// Top types 1, 2 and 3 each choose a left icon for the title; any other value clears the
		// icon.
		if (post.getTopType() == 1) {
			Drawable top = context.getResources().getDrawable(R.drawable.ic_top);
			// setCompoundDrawables draws using the drawable's bounds, so each icon is sized here
			// to its own minimum width and height.
			top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
			imageTitleHoder.titleText.setCompoundDrawables(top, null, null, null);
		} else if (post.getTopType() == 2) {
			Drawable top = context.getResources().getDrawable(R.drawable.ic_elite);
			top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
			imageTitleHoder.titleText.setCompoundDrawables(top, null, null, null);
		} else if (post.getTopType() == 3) {
			Drawable top = context.getResources().getDrawable(R.drawable.ic_part);
			top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
			imageTitleHoder.titleText.setCompoundDrawables(top, null, null, null);
		} else {
			// Clearing explicitly matters because a recycled row may still show the previous
			// post's icon.
			imageTitleHoder.titleText.setCompoundDrawables(null, null, null, null);
		}
		imageTitleHoder.titleText.setText(post.getTitle());
		return view;
	}

}
