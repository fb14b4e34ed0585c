/*
 * Shows forum plates as text rows with an optional icon. A null entry in the list stands for an
 * expand or collapse toggle, and normal plates show only their name, shortened at a full-width
 * left bracket when long. Rows are reused through a TextIconHolder kept in the view tag.
 */
package com.bradavia.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradavia.android.R;
import com.bradavia.android.entity.response.PlateEntity;
import com.renrelix.android.fw2.utils.Helper;

import java.util.List;

import unnamed.TextIconHolder;

/**
 * @category 分类适配器
 */
public class ForumPostClassAdapter extends BaseAdapter
{

	private Context					context;
	private List<PlateEntity>	plates							= null;
	private int						mode							= 0;

	public ForumPostClassAdapter(Context context, List<PlateEntity> plates, int mode)
	{
		this.context = context;
		this.plates = plates;
		this.mode = mode;
	}

	@Override
	public int getCount()
	{
		return this.plates.size();
	}

	@Override
	public PlateEntity getItem(int position)
	{
		return plates.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// 版块缓存
		View view = convertView;
		// 类型缓存
		TextIconHolder holder;
		if (Helper.isNull(convertView))
		{
			view = LayoutInflater.from(context).inflate(R.layout.item_forum_text_icon, null);
			holder = new TextIconHolder();
			holder.titleView = (TextView) view.findViewById(R.id.item_textIcon_txtTitle);
			holder.iconView = (ImageView) view.findViewById(R.id.item_textIcon_imgPhoto);
			view.setTag(holder);
		}
		else
		{
			holder = (TextIconHolder) view.getTag();
		}
		// --------------------------数据显示

		PlateEntity entity = getItem(position);

		// 这里的展示方法有所特殊
		if (Helper.isNull(entity))
		{
			// The toggle's label depends on the list size, which counts the null entry itself.
			// More than five entries shows "收起" with the reduce icon, and five or fewer shows "更多"
			// with the more icon.
			if(plates.size() > 5){
				holder.iconView.setVisibility(View.VISIBLE);
				holder.titleView.setText("收起");
				holder.iconView.setBackgroundResource(R.drawable.icon_class_more_reduce);
			}else if(plates.size() <= 5){
				holder.iconView.setVisibility(View.VISIBLE);
				holder.titleView.setText("更多");
				holder.iconView.setBackgroundResource(R.drawable.icon_class_more);
			}
		}
		else
		{
			// 显示标题
			holder.iconView.setVisibility(View.GONE);

			// Only names longer than five characters are cut, at the first full-width bracket. For
			// example "ABCDEF（G）" becomes "ABCDEF", while a name of five characters or fewer keeps
			// its bracket.
			String temp = entity.getName();

			// 截掉全角左括号及其后的字符
			if (temp.length() > 5 && temp.contains("（"))
				temp = temp.substring(0, temp.indexOf("（"));

			holder.titleView.setText(temp);

		}
		return view;
	}

}
