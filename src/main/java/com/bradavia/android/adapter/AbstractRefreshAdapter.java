package com.bradavia.android.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter for the pull-to-refresh lists: holds the items, adds a page at the head or the foot.
 * A refresh that replaces the list is clearData() then addToHead(page). Callers notify the list
 * themselves; subclasses supply getView.
 */
public abstract class AbstractRefreshAdapter<T> extends BaseAdapter {
	private final Context context;
	private final List<T> itemList = new ArrayList<T>();

	public AbstractRefreshAdapter(Context context) {
		this.context = context;
	}

	public Context getContext() {
		return context;
	}

	/** The live list; callers may change it and then notify. */
	public List<T> getItemList() {
		return itemList;
	}

	/** Puts the page before the items held, in its own order. False when the page is empty. */
	@SuppressWarnings("unchecked")
	public boolean addToHead(List<?> page) {
		if (page == null || page.isEmpty()) {
			return false;
		}
		return itemList.addAll(0, (List<T>) page);
	}

	/** Puts the page after the items held. False when the page is empty. */
	@SuppressWarnings("unchecked")
	public boolean addToFoot(List<?> page) {
		if (page == null || page.isEmpty()) {
			return false;
		}
		return itemList.addAll((List<T>) page);
	}

	public void clearData() {
		itemList.clear();
	}

	@Override
	public int getCount() {
		return itemList.size();
	}

	@Override
	public T getItem(int position) {
		return itemList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
