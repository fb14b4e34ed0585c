/*
 * Lists ForumDebateEntity items as rows of three texts: the post content, the poster and the date.
 * Rows are inflated from blog_list_debate_forward_reply_item, and each new row stores a
 * ThreeTextHolder in its tag, which is read back when ListView recycles the row.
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

import unnamed.ThreeTextHolder;

/**
 * ClassName: DebateAgainstAdapter <br/> 
 * 功能描述: 反对 列表适配器. <br/>
 */
public class DebateAgainstAdapter extends AbstractRefreshAdapter<ForumDebateEntity> {

	/**
	 * 上下文.
	 */
	private Context context;

	public DebateAgainstAdapter(Context c) {
		super(c);
		this.context = c;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ThreeTextHolder holder = null;

		
		if (Helper.isNull(convertView)) {
			convertView = LayoutInflater.from(context).inflate(R.layout.blog_list_debate_forward_reply_item, null);

			holder = new ThreeTextHolder();
			holder.firstText = (TextView) convertView.findViewById(R.id.tv_title);
			holder.secondText = (TextView) convertView.findViewById(R.id.tv_subtitle);
			holder.thirdText = (TextView) convertView.findViewById(R.id.tv_date);
			convertView.setTag(holder);
		} else {
			holder = (ThreeTextHolder) convertView.getTag();
		}
		//查找是哪一个实体
		ForumDebateEntity item = getItem(position);
		holder.firstText.setText(item.getContent());
		holder.secondText.setText(item.getPostUser());
		// The date string is parsed with yyyy-MM-dd and formatted back with the same pattern
		// before display, so what is shown is rebuilt from the parsed Date.
		Date d = Helper.string2Date(item.getDate(), "yyyy-MM-dd");
		holder.thirdText.setText(Helper.date2String(d,"yyyy-MM-dd"));
		return convertView;
	}
}
