/*
 * Renders debate entries, held by the refresh-adapter base and read through getItem, in one row
 * layout. Each row shows the entry's content, its posting user and its date, and the holder is
 * cached in the view tag so recycled rows skip the view lookups.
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

import unnamed.StatsHolder;

/**
 * 辩论支持我们列表adapter
 * 
 */
public class DebateSupportAdapter extends AbstractRefreshAdapter<ForumDebateEntity> {

	/**
	 * Kept so rows can be inflated; the same context is also handed to the base class.
	 */
	private Context context;

	public DebateSupportAdapter(Context context) {
		super(context);
		this.context = context;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		StatsHolder holder = null;
		// The inflate-and-cache step runs only for a new row; recycled rows reuse the holder from
		// their tag.
		if (Helper.isNull(convertView)) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.forum_debate_support_item, null);
			holder = new StatsHolder();
			holder.titleText = (TextView) convertView
					.findViewById(R.id.title_text);
			holder.countText = (TextView) convertView
					.findViewById(R.id.count_text);
			holder.dateText = (TextView) convertView.findViewById(R.id.text);

			convertView.setTag(holder);

		} else {

			holder = (StatsHolder) convertView.getTag();
		}

		ForumDebateEntity debate = getItem(position);
		holder.titleText.setText(debate.getContent());
		// The view held as countText shows the posting user here.
		holder.countText.setText(debate.getPostUser());

		// The date string is parsed with yyyy-MM-dd and then formatted with the same pattern
		// before display.
		Date date = Helper.string2Date(debate.getDate(), "yyyy-MM-dd");
		String formatDate = Helper.date2String(date, "yyyy-MM-dd");
		holder.dateText.setText(formatDate);
		return convertView;
	}
}
