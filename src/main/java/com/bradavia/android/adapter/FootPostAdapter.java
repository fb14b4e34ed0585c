/*
 * Renders the entries of one footprint group, each row with a description line and an action label
 * chosen from the entry's type. Every row gets a FootPrintClickListener built from this adapter,
 * the entry and its id. That listener reads the context through the static accessor.
 */
package com.bradavia.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bradavia.android.R;
import com.bradavia.android.entity.response.FootPrintsEntity;
import com.renrelix.android.fw2.utils.Helper;

import java.util.List;

import unnamed.FootPrintClickListener;
import unnamed.PairTextHolder;

/**
 * 足迹具体任务列表适配器
 * 
 */
public class FootPostAdapter extends BaseAdapter {

	private Context context;
	private List<FootPrintsEntity> posts;

	// Accessor used by the click listener
	public static Context getContext(FootPostAdapter adapter) {
		return adapter.context;
	}

	public FootPostAdapter(Context context, List<FootPrintsEntity> posts) {
		this.context = context;
		this.posts = posts;
	}

	@Override
	public int getCount() {
		return posts.size();
	}

	@Override
	public FootPrintsEntity getItem(int position) {
		return posts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The holder is built once per inflated row and recovered from the tag when a row is
		// recycled.
		PairTextHolder holder = null;

		if (Helper.isNull(convertView)) {
			convertView = LayoutInflater.from(context).inflate(R.layout.foot_pair_text,null);
			holder = new PairTextHolder();
			holder.nameText = (TextView) convertView
					.findViewById(R.id.foot_item_name_text);
			holder.valueText = (TextView) convertView
					.findViewById(R.id.foot_item_value_text);
			convertView.setTag(holder);

		} else {

			holder = (PairTextHolder) convertView.getTag();
		}
		
		final FootPrintsEntity item = getItem(position);
		// Read once here and passed to the click listener together with the entry.
		final String id = item.getId();
		// Types 1 to 5 each get their own wording; for example, type 2 with title "X" shows "完成了
		// X任务" and the label "查看任务>>". Any other type shows the bare title with the same label as
		// types 1 and 4.
		switch (item.getType()) {
		case 1:
		 
			// Types 1 and 4 wrap the title in << >>.
			holder.nameText.setText("评论了文章  <<" + item.getTitle() + ">>");
			holder.valueText.setText("强势围观>>");
			break;
		case 2:
			holder.nameText.setText("完成了  " + item.getTitle() + "任务");
			holder.valueText.setText("查看任务>>");
			break;
		case 3:
			holder.nameText.setText(item.getTitle());
			holder.valueText.setText("快去签到>>");
			break;
		case 4:
			holder.nameText.setText("发表或评论了帖子  <<" + item.getTitle() + ">>");
			holder.valueText.setText("强势围观>>");
			break;
		case 5:
			holder.nameText.setText("领取了  " + item.getTitle());
			holder.valueText.setText("领取礼包>>");
			break;
		default:
			holder.nameText.setText(item.getTitle());
			holder.valueText.setText("强势围观>>");
			break;
		}
		
		// The listener is set on the whole row on every bind, so a recycled row acts on its
		// current entry.
		convertView.setOnClickListener(new FootPrintClickListener(this, item, id));
		return convertView;
	}
}
