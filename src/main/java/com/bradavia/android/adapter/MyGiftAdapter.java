/*
 * Lists gift-pack groups. Each row shows the group's get time above a nested ScrollListView of
 * that group's packs. Every bind builds a new MyGiftItemAdapter for the group and passes along the
 * group's getWay, which decides whether the inner rows show pack codes or reservation status.
 */
package com.bradavia.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradavia.android.R;
import com.bradavia.android.entity.response.GroupreservepackEntity;
import com.bradavia.android.entity.response.MyReservePackEntity;
import com.bradavia.android.widget.ScrollListView;
import com.renrelix.android.fw2.utils.Helper;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

import unnamed.ScrollListViewHolder;

public class MyGiftAdapter extends AbstractRefreshAdapter<GroupreservepackEntity> {

	private Context context;

	public MyGiftAdapter( Context context, FinalBitmap finalBitmap ) {
		super(context);
		this.context = context;
	}
	
	@Override
	public View getView( int position, View convertView, ViewGroup parent ) {

		ScrollListViewHolder holder;

		if (Helper.isNull(convertView)) {
			holder = new ScrollListViewHolder();
			convertView = LayoutInflater.from(this.context).inflate( R.layout.item_card_gift, null);
			holder.titleText = (TextView) convertView.findViewById( R.id.tv_item_forum_gift_date);
			holder.listView = (ScrollListView) convertView.findViewById(R.id.id_gift_list);
			
			convertView.setTag(holder);
		} else {
			holder = (ScrollListViewHolder) convertView.getTag();
		}

		// Only the title and the nested adapter depend on the item, so both are reset on every
		// bind.
		GroupreservepackEntity entity = getItem( position );
		holder.titleText.setText(entity.getGetTime());
		
		List<MyReservePackEntity> list = entity.getMyReservePack();
		
		// A new inner adapter is created on each bind, because a recycled row may now show a
		// different group. The nested list itself is handed over so the inner adapter can keep it.
		holder.listView.setAdapter(new MyGiftItemAdapter( context, list ,entity.getGetWay() , holder.listView));

		return convertView;
	}

}
