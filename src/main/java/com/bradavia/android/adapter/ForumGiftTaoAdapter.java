/*
 * Lists gift codes one per row, each with a copy button whose listener is given that row's code.
 * The list is held by reference, so clearData empties the caller's own list and getCount then
 * returns 0.
 */
package com.bradavia.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradavia.android.R;
import com.bradavia.android.entity.response.ForumGiftTaoEntity;
import com.renrelix.android.fw2.utils.Helper;

import java.util.List;

import unnamed.GiftTaoCopyClickListener;
import unnamed.TextButtonHolder;

/**
 * @category 礼包淘号适配器
 */
public class ForumGiftTaoAdapter extends BaseAdapter
{
	public Context					context;
	List<ForumGiftTaoEntity>	taoEntities;

	public ForumGiftTaoAdapter(Context context, List<ForumGiftTaoEntity> taoEntities)
	{
		this.context = context;
		this.taoEntities = taoEntities;
	}

	/**
	 * 清空数据
	 */
	public void clearData()
	{
		this.taoEntities.clear();
	}

	@Override
	public int getCount()
	{
		return taoEntities.size();
	}

	@Override
	public Object getItem(int position)
	{
		return taoEntities.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View view = convertView;
		TextButtonHolder holder;
		if (Helper.isNull(convertView))
		{
			// A new row is inflated only when nothing is recycled; the holder is kept as the tag,
			// so later binds skip the view lookups.
			view = LinearLayout.inflate(context, R.layout.item_forum_gift_tao, null);
			holder = new TextButtonHolder();
			holder.titleView = (TextView) view.findViewById(R.id.item_forumgift_tao_code);
			holder.actionButton = (Button) view.findViewById(R.id.item_accountandset_btnCopy);
			view.setTag(holder);
		}
		else
		{
			holder = (TextButtonHolder) view.getTag();
		}

		ForumGiftTaoEntity entity = (ForumGiftTaoEntity) getItem(position);
		String code = entity.getPackCode();
		holder.titleView.setText(code);
		// The listener is replaced on every bind, so a recycled row copies its current code rather
		// than the one it showed before.
		holder.actionButton.setOnClickListener(new GiftTaoCopyClickListener(this, code));

		return view;
	}
}
