package com.bradavia.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradavia.android.R;
import com.bradavia.android.entity.response.PostEntity;
import com.renrelix.android.fw2.utils.Helper;

import unnamed.PostSearchViewHolder;

/**
 * 
 * @desc:帖子搜索结果 适配器
 * @file:PostSearchAdater.java
 * @package:com.bradavia.android.adapter
 */
public class PostSearchAdater extends AbstractRefreshAdapter<PostEntity>{
	/** 上下文 **/
	private Context context;
	
	/**
	 * 构造函数
	 * @param context	上下文
 	 */
	public PostSearchAdater(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PostSearchViewHolder holder = null;
		// A row is inflated and its holder built only when there is nothing to recycle; a recycled
		// row already carries its PostSearchViewHolder in the tag.
		if(Helper.isNull(convertView)){
			convertView = LayoutInflater.from(context).inflate(R.layout.item_topic2,null);
			holder = new  PostSearchViewHolder();
			holder.primaryText = (TextView)convertView.findViewById(R.id.item2_topic_textview);
			holder.secondaryText = (TextView)convertView.findViewById(R.id.item_topic_date);
			convertView.setTag(holder);
		}else{
			holder = (PostSearchViewHolder)convertView.getTag();
		}
		
		PostEntity postBean = getItem(position);
		// Both texts are set on every bind so a recycled row never keeps the previous post's title
		// or date.
		holder.primaryText.setText(postBean.getTitle());
		holder.secondaryText.setText(postBean.getDate());
		
		return convertView;
	}
	
}
