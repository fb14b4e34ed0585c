/*
 * Fills a grid of tools, each cell showing a loaded icon and a name shortened to fit. Each call
 * builds a fresh cell from the layout. It configures a loading image, then loads the icon through
 * the FinalBitmap passed to the constructor.
 */
package com.bradavia.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradavia.android.R;
import com.bradavia.android.entity.response.ToolListGuideListRespEntity;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

/**
 * 工具，功能
 * 
 */
public class ToolGridAdapter extends BaseAdapter {

	/**
	 * Starts as an empty list, but the constructor replaces it with the caller's list.
	 */
	private List<ToolListGuideListRespEntity>	tools = new ArrayList<ToolListGuideListRespEntity>();
	private Context														context;
	private FinalBitmap												finalBitmap;

	public ToolGridAdapter(Context context, FinalBitmap finalBitmap, List<ToolListGuideListRespEntity> tools) {
		this.context = context;
		this.tools = tools;
		this.finalBitmap = finalBitmap;
	}

	@Override
	public int getCount() {
		return tools.size();
	}

	@Override
	public Object getItem(int position) {
		return tools.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Inflates a new cell on each call; convertView is not used.
		RelativeLayout relativeLayout = (RelativeLayout) View.inflate(context, R.layout.item_tool_grid, null);
		TextView fucName = (TextView) relativeLayout.findViewById(R.id.tv_tool_item_name);
		ImageView fucIconView = (ImageView) relativeLayout.findViewById(R.id.iv_tool_item_pic);

		// 加载默认图标
		finalBitmap.configLoadingImage(R.drawable.img_loading_tool);
		// 超过长度截断
		String shortTitle = tools.get(position).getName();

		String title = shortTitle;
		// Names longer than 4 characters keep their first 3 and get '...', so '天气预报查询' becomes
		// '天气预...'; a 4-character name stays whole.
		if (title.length() > 4) {
			shortTitle = shortTitle.substring(0, 3) + "...";
		}
		finalBitmap.display(fucIconView, tools.get(position).getImgUrl());
		fucName.setText(shortTitle);

		// Returns the freshly inflated cell itself.
		return relativeLayout;
	}
}
