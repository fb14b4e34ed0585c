/*
 * Shows system notices as a list in which plain String entries are section titles and
 * SystemInfoEntity entries are notice rows. getItemViewType tells the two apart by their runtime
 * type. getViewTypeCount reports two kinds, so the list only hands back a recycled view of the
 * same kind. getView then inflates or reuses, and binds, the matching layout and holder for each
 * kind.
 */
package com.bradavia.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bradavia.android.R;
import com.bradavia.android.entity.response.SystemInfoEntity;

import java.util.ArrayList;

import unnamed.CaptionHolder;
import unnamed.LabelHolder;

/**
 * 系统公告
 */
public class SystemInfoAdapter extends BaseAdapter {

	private Context			context;
	/**
	 * Untyped list mixing String titles and SystemInfoEntity items; its order is the display
	 * order.
	 */
	private ArrayList		systemInfoArrayList;
	/**
	 * View type values must stay in the range 0 to MAX_ITEM_VIEW_TYPES - 1, as the list view
	 * requires of getItemViewType.
	 */
	private static final int	TYPE_TITLE					= 0;
	private static final int	TYPE_SYSTEM_INFO_ITEM		= 1;
	private static final int	MAX_ITEM_VIEW_TYPES		= 2;

	public SystemInfoAdapter(Context context, ArrayList systemInfoArrayList) {
		this.context = context;
		this.systemInfoArrayList = systemInfoArrayList;
	}

	@Override
	public int getCount() {
		return systemInfoArrayList.size();
	}

	@Override
	public Object getItem(int position) {
		return systemInfoArrayList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public int getViewTypeCount() {
		return MAX_ITEM_VIEW_TYPES;
	}

	/**
	 * 根据item取类型
	 */
	@Override
	public int getItemViewType(int position) {
		// Every String is a title. Anything else is treated as a notice and later cast to
		// SystemInfoEntity, so an item of any other type throws ClassCastException in getView.
		return systemInfoArrayList.get(position) instanceof String ? TYPE_TITLE : TYPE_SYSTEM_INFO_ITEM;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		LabelHolder labelHolder = null;
		CaptionHolder captionHolder = null;

		// The type is computed once and drives inflation, holder lookup and binding alike.
		int itemViewType = this.getItemViewType(position);

		if (null == convertView) {
			switch (itemViewType) {
			case TYPE_TITLE:
				convertView = LayoutInflater.from(context).inflate(R.layout.item_notify_time, null);
				captionHolder = new CaptionHolder();
				captionHolder.textView = (TextView) convertView.findViewById(R.id.txv_notify_time);
				convertView.setTag(captionHolder);
				break;
			case TYPE_SYSTEM_INFO_ITEM:
				convertView = LayoutInflater.from(context).inflate(R.layout.item_system_info, null);
				labelHolder = new LabelHolder();
				labelHolder.textView = (TextView) convertView.findViewById(R.id.txv_sys_info_content);
				convertView.setTag(labelHolder);
				break;
			}

		} else {
			// Because the type count is declared, a recycled view comes from a row of the same
			// type, so its tag is the matching holder.
			switch (itemViewType) {
			case TYPE_TITLE:
				captionHolder = (CaptionHolder) convertView.getTag();
				break;
			case TYPE_SYSTEM_INFO_ITEM:
				labelHolder = (LabelHolder) convertView.getTag();
				break;
			}
		}

		// content data
		Object itemObject = getItem(position);
		switch (itemViewType) {
		case TYPE_TITLE:
			// Only the holder for this type was set; the other stays null and is not touched.
			captionHolder.textView.setText((String) itemObject);
			break;
		case TYPE_SYSTEM_INFO_ITEM:
			SystemInfoEntity systemInfoEntity = (SystemInfoEntity) itemObject;
			labelHolder.textView.setText(systemInfoEntity.getContent());
			break;
		}

		return convertView;
	}
}
