/*
 * Binds collected posts into rows showing title, content, author name and date. Inflated rows are
 * reused through a FourTextViewHolder kept in the view tag.
 */
package com.bradavia.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradavia.android.R;
import com.bradavia.android.entity.response.PostEntity;
import com.renrelix.android.fw2.utils.Helper;

import unnamed.FourTextViewHolder;

public class MyCollectedPostAdapter extends AbstractRefreshAdapter<PostEntity> {

	private Context context;
	
	public MyCollectedPostAdapter( Context context ) {
		super(context);
		this.context = context;
	}

	@Override
	public View getView( int position, View convertView, ViewGroup parent ) {

		FourTextViewHolder holder;
		
		if (Helper.isNull(convertView)) {
			convertView = LayoutInflater.from(this.context).inflate(R.layout.item_collected_post, null);

			holder = new FourTextViewHolder();
			holder.titleText = (TextView) convertView.findViewById(R.id.id_title_text);
			holder.subtitleText = (TextView) convertView.findViewById(R.id.id_subtitle_text);
			// The holder names don't match the views: timeText is the author view and countText is
			// the time view. The binding below follows the view ids.
			holder.timeText = (TextView) convertView.findViewById(R.id.txv_post_author);
			holder.countText = (TextView) convertView.findViewById(R.id.txv_post_time);
			convertView.setTag(holder);

		} else {
			holder = (FourTextViewHolder) convertView.getTag();
		}

		// Every row rebinds all four texts, so recycled rows never keep stale text.
		PostEntity entity = getItem(position);
		holder.titleText.setText(entity.getTitle());
		holder.subtitleText.setText(entity.getContent());

		// The post must have a poster; a null getPostUser would throw here.
		holder.timeText.setText(entity.getPostUser().getUserName());
		holder.countText.setText(entity.getDate());
		
		return convertView;
	}

}
