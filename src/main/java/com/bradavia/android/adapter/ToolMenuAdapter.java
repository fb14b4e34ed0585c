/*
 * Shows tool submenu entries as icons, loading each icon through the application's FinalBitmap.
 * Every bind attaches a ToolMenuClickListener built from this adapter and the item's
 * ToolMenuEntity. The static contextOf and getCategory give such code the adapter's context and
 * the category string passed to the constructor.
 */
package com.bradavia.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bradavia.android.R;
import com.bradavia.android.app.ProjectApplication;
import com.bradavia.android.entity.response.ToolMenuEntity;
import com.renrelix.android.fw2.utils.Helper;

import java.util.List;

import unnamed.IconHolder;
import unnamed.ToolMenuClickListener;

/**
 * 工具二级菜单
 * 
 */
public class ToolMenuAdapter extends BaseAdapter {

	private List<ToolMenuEntity>	menus;
	private Context								context;
	/**
	 * Category string from the constructor, read only through getCategory.
	 */
	private String								category;

	/**
	 * Keeps the caller's list by reference, along with the context and category.
	 */
	public ToolMenuAdapter(Context context, List<ToolMenuEntity> menus, String category) {
		this.context = context;
		this.menus = menus;
		this.category = category;
	}

	@Override
	public int getCount() {
		return menus.size();
	}

	@Override
	public ToolMenuEntity getItem(int position) {
		return menus.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IconHolder iconHolder = null;
		if (Helper.isNull(null)) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_tool_menu, null);

			iconHolder = new IconHolder();
			iconHolder.iconView = (ImageView) convertView.findViewById(R.id.imv_tool_menu);
			convertView.setTag(iconHolder);
		} else {
			iconHolder = (IconHolder) convertView.getTag();
		}

		ToolMenuEntity categoryEntity = getItem(position);

		if (Helper.isEmpty(categoryEntity.getIcon())) {
			iconHolder.iconView.setVisibility(View.GONE);
		}
		ProjectApplication.getsFinalBitmap().display(iconHolder.iconView, categoryEntity.getIcon());

		// A fresh listener on each bind ties the click to the entity currently shown.
		convertView.setOnClickListener(new ToolMenuClickListener(this, categoryEntity));

		return convertView;
	}

	/**
	 * Static accessor for the adapter's context.
	 */
	public static Context contextOf(ToolMenuAdapter thiz) {
		return thiz.context;
	}

	/**
	 * Static accessor for the category passed to the constructor.
	 */
	public static String getCategory(ToolMenuAdapter thiz) {
		return thiz.category;
	}
}
