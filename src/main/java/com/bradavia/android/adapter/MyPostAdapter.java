/*
 * Binds the user's own posts into six-text rows using one of two field mappings, chosen by the
 * type fixed at construction. Type 1 shows subject, reply count, favorite count and dateline, and
 * reveals the collect view. Every other type shows title, comment count, praise count and date,
 * and reveals the praise view. Inflated rows are reused through a SixTextViewHolder kept in the
 * view tag.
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

import unnamed.SixTextViewHolder;

public class MyPostAdapter extends AbstractRefreshAdapter<PostEntity> {

	/**
	 * Fixed by the constructor; it decides for every row which field mapping is used.
	 */
	int type = 0;
	private Context context;
	
	public MyPostAdapter( Context context, int type ) {
		super(context);
		this.context = context;
		this.type = type;
	}

	@Override
	public View getView( int position, View convertView, ViewGroup parent ) {

		SixTextViewHolder holder;
		
		if (Helper.isNull(convertView)) {
			convertView = LayoutInflater.from(this.context).inflate( R.layout.item_post_question, null);

			holder = new SixTextViewHolder();
			holder.titleText = (TextView) convertView.findViewById(R.id.id_title_text);
			holder.subtitleText = (TextView) convertView.findViewById(R.id.id_subtitle_text);
			// The holder names don't match the views: timeText is the comment view, priceText the
			// praise view, countText the collect view and statusText the time view.
			holder.timeText = (TextView) convertView.findViewById(R.id.txv_post_comment);
			holder.priceText = (TextView) convertView.findViewById(R.id.txv_post_praise);
			holder.countText = (TextView) convertView.findViewById(R.id.txv_post_collect);
			holder.statusText = (TextView) convertView.findViewById(R.id.txv_post_time);
			convertView.setTag(holder);

		} else {
			holder = (SixTextViewHolder) convertView.getTag();
		}

		PostEntity entity = getItem(position);
		// Each branch makes only its own count view visible and never hides the other, so that
		// view keeps the visibility the layout gives it.
		if( type == 1 ){
			holder.titleText.setText(entity.getSubject());
			holder.subtitleText.setText(entity.getContent());
			// The integer counts go through String.valueOf, because setText(int) would treat the
			// number as a resource id.
			holder.timeText.setText(String.valueOf(entity.getReplies()));
			holder.countText.setText( String.valueOf(entity.getFavtimes()) );
			holder.statusText.setText(entity.getDateline());
			holder.countText.setVisibility(View.VISIBLE);
		}else{
			holder.titleText.setText(entity.getTitle());
			holder.subtitleText.setText(entity.getContent());
			holder.timeText.setText(entity.getCommentNum());
			holder.priceText.setText( String.valueOf(entity.getPraiseNum()) );
			holder.statusText.setText(entity.getDate());
			holder.priceText.setVisibility(View.VISIBLE);
		}
		
		return convertView;
	}


}
