/*
 * Small working replacement for the sort list view sample's adapter: lists the friends in the
 * order given, with the sort letter shown above the first friend of each letter. Rows are built
 * in code.
 */
package com.fafu.sortlistview;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradavia.android.entity.response.UserEntity;

import java.util.List;

public class SortAdapter extends BaseAdapter {

	private final Context context;
	private List<UserEntity> list;

	public SortAdapter(Context context, List<UserEntity> list) {
		this.context = context;
		this.list = list;
	}

	/** Shows another list, e.g. the friends that match a search. */
	public void updateListView(List<UserEntity> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public UserEntity getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/** The first position whose sort letter starts with the given character, or -1. */
	public int getPositionForSection(int section) {
		for (int i = 0; i < list.size(); i++) {
			String letter = list.get(i).getSortLetter();
			if (letter != null && letter.length() > 0 && Character.toUpperCase(letter.charAt(0)) == section) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LinearLayout row = (LinearLayout) convertView;
		if (row == null) {
			int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());
			row = new LinearLayout(context);
			row.setOrientation(LinearLayout.VERTICAL);
			TextView letterView = new TextView(context);
			letterView.setBackgroundColor(Color.LTGRAY);
			letterView.setTextColor(Color.DKGRAY);
			letterView.setPadding(padding, padding / 4, padding, padding / 4);
			TextView nameView = new TextView(context);
			nameView.setTextColor(Color.BLACK);
			nameView.setPadding(padding, padding, padding, padding);
			row.addView(letterView);
			row.addView(nameView);
		}
		UserEntity user = list.get(position);
		String letter = user.getSortLetter();
		TextView letterView = (TextView) row.getChildAt(0);
		boolean firstOfLetter = letter != null && letter.length() > 0
				&& getPositionForSection(Character.toUpperCase(letter.charAt(0))) == position;
		letterView.setVisibility(firstOfLetter ? View.VISIBLE : View.GONE);
		letterView.setText(letter);
		((TextView) row.getChildAt(1)).setText(user.getUserName());
		return row;
	}
}
