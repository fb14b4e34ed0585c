/*
 * Lists ForumDebateEntity items as three-label rows from the neutral reply layout, with content on
 * the left, the poster in the center and the date on the right. A ThreeLabelHolder is created with
 * each new row and read back from its tag when ListView recycles the row.
 */
package com.bradavia.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradavia.android.R;
import com.bradavia.android.entity.response.ForumDebateEntity;
import com.renrelix.android.fw2.utils.Helper;

import java.util.Date;

import unnamed.ThreeLabelHolder;

public class DebateNeutralAdapter extends AbstractRefreshAdapter<ForumDebateEntity> {

	private Context context;

	public DebateNeutralAdapter(Context c) {
		super(c);
		this.context = c;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ThreeLabelHolder holder = null;

		if (Helper.isNull(convertView)) {
			convertView = LayoutInflater.from(context).inflate(R.layout.blog_list_debate_neutral_reply_item, null);

			holder = new ThreeLabelHolder();
			holder.leftText = (TextView) convertView.findViewById(R.id.tv_title);
			holder.centerText = (TextView) convertView.findViewById(R.id.tv_subtitle);
			holder.rightText = (TextView) convertView.findViewById(R.id.tv_date);
			convertView.setTag(holder);
		} else {
			holder = (ThreeLabelHolder) convertView.getTag();
		}

		ForumDebateEntity item = getItem(position);
		holder.leftText.setText(item.getContent());
		holder.centerText.setText(item.getPostUser());
		// The date is parsed as yyyy-MM-dd and formatted again with that pattern, so the label
		// shows the re-formatted value rather than the raw string.
		Date d = Helper.string2Date(item.getDate(), "yyyy-MM-dd");
		holder.rightText.setText(Helper.date2String(d,"yyyy-MM-dd"));
		return convertView;
	}
}
