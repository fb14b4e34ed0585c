/*
 * Shows a small list of icon-and-label entries for the user center, choosing each icon from the
 * entity's mark string. Each bind attaches a fresh MidLinkClickListener for that row's entity.
 * Inflated rows are reused through an ImageTextViewHolder stored in the view tag.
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
import com.bradavia.android.entity.response.UserMidLinkEntity;
import com.renrelix.android.fw2.utils.Helper;

import java.util.List;

import unnamed.ImageTextViewHolder;
import unnamed.MidLinkClickListener;

public class MidLinkAdapter extends BaseAdapter{
	
	private List<UserMidLinkEntity> items;
	private Context context;

	/**
	 * Static accessor that lets listener classes holding this adapter reach its context.
	 */
	public static Context getContext( MidLinkAdapter adapter ) {
		return adapter.context;
	}
	
	public  MidLinkAdapter(Context context,List<UserMidLinkEntity> items){
		this.context = context;
		// The list is kept by reference, so later changes to it appear after notifyDataSetChanged;
		// it must not be null, because getCount reads its size.
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public UserMidLinkEntity getItem( int position ) {
		return items.get(position);
	}

	@Override
	public long getItemId( int position ) {
		// The position doubles as the row id, so ids are not stable across reordering.
		return position;
	}

	@Override
	public View getView( final int position, View convertView, ViewGroup parent ) {

		ImageTextViewHolder holder;
		
		if (Helper.isNull(convertView)) {
			convertView = LayoutInflater.from(this.context).inflate( R.layout.item_user_center_top, null);

			holder = new ImageTextViewHolder();
			holder.iconImage = (ImageView) convertView.findViewById(R.id.id_icon_img);
			holder.labelText = (TextView) convertView.findViewById(R.id.id_label_text);
			convertView.setTag(holder);

		} else {
			holder = (ImageTextViewHolder) convertView.getTag();
		}

		UserMidLinkEntity entity = getItem(position);
		// Only "pack", "card" and "action" set an icon. Any other mark leaves the icon untouched,
		// so a recycled row keeps its previous image.
		if ("pack".equals(entity.getMark())){
			holder.iconImage.setImageResource( R.drawable.ic_user_package);
		}
		else if ("card".equals(entity.getMark())){
			holder.iconImage.setImageResource( R.drawable.ic_user_card);
		}
		else if ("action".equals(entity.getMark())){
			holder.iconImage.setImageResource( R.drawable.ic_user_action);
		}
		// The click listener set after this line is replaced on every bind, so it always refers to
		// the entity now shown.
		holder.labelText.setText(entity.getTitle());
		
		//点击动作
		convertView.setOnClickListener(new MidLinkClickListener(this, entity));

		return convertView;
	}
	
}
