/*
 * Lists past search strings held as maps in an internal list, showing each map's "search" value in
 * a freshly inflated row.
 */
package com.bradavia.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradavia.android.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 
 * @Description:历史搜索适配器
 * @File:SearchHistoryAdapter.java
 * @Package com.bradavia.android.adapter
 */
public class SearchHistoryAdapter extends BaseAdapter {

	private Context context;

	private TextView hintText;

	private TextView historyText;

	private ArrayList<HashMap<String, String>> history;

	public SearchHistoryAdapter(Context context) {
		this.context = context;
		this.history = new ArrayList<HashMap<String, String>>();
	}

	public void addData(ArrayList<HashMap<String, String>> list) {
		// Unlike clear, addData sends no change notification, so the caller must call
		// notifyDataSetChanged to show new entries.
		this.history.addAll(list);
	}

	public void clear() {
		this.history.clear();
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return this.history.size();
	}

	@Override
	public Object getItem(int position) {
		return this.history.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call, and convertView is not reused.
		LinearLayout ll = (LinearLayout) View.inflate(this.context, R.layout.item_searchhistorylist, null);

		// 历史记录布局
		historyText = (TextView) ll.findViewById(R.id.item_history_label);
		// Each entry is read under the key "search", and a map without that key yields null from
		// get.
		historyText.setText(this.history.get(position).get("search"));
		return ll;
	}

}
