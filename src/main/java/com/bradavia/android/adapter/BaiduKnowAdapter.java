/*
 * Shows the question list: each row binds the poster's avatar, the question title, the user name
 * and a time. It also attaches two click listeners built from this adapter and the row's entity,
 * one on the action button and one on the whole row container. A holder is created once per
 * inflated view and read back from its tag when the view is recycled.
 */
package com.bradavia.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradavia.android.R;
import com.bradavia.android.app.ProjectApplication;
import com.bradavia.android.entity.response.BaiduKnowListDetailEntity;
import com.bradavia.android.widget.CircleImageView;
import com.renrelix.android.fw2.utils.Helper;

import net.tsz.afinal.FinalBitmap;

import unnamed.KnowDetailClickListener;
import unnamed.KnowQuestionClickListener;
import unnamed.ButtonItemHolder;

/**
 * ClassName: BaiduKnowAdapter <br/> 
 * 功能描述: 知道列表适配器 <br/>
 */
public class BaiduKnowAdapter extends AbstractRefreshAdapter<BaiduKnowListDetailEntity>{

	/** 上下文. */
	private Context context;
	/** 图片加载. */
	private FinalBitmap bitmap;
	
	private final int addType = 1;
	private final int cancelType = 0;

	public static Context getContext(BaiduKnowAdapter adapter) {
		return adapter.context;
	}

	public BaiduKnowAdapter(Context ctx) {
		super(ctx);
		this.context = ctx;
		this.bitmap = ProjectApplication.getsFinalBitmap();
		// This drawable is shown when an avatar fails to load.
		this.bitmap.configLoadfailImage(R.drawable.default_page_icon);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ButtonItemHolder buttonItemHolder = null;
		if (Helper.isNull(convertView)) {
			buttonItemHolder = new ButtonItemHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.blog_knowns_list_item, null);
			buttonItemHolder.container = (RelativeLayout) convertView.findViewById(R.id.container);
			buttonItemHolder.nameText = (TextView) convertView.findViewById(R.id.know_title);
			buttonItemHolder.avatar = (CircleImageView) convertView.findViewById(R.id.civ_avatar);
			buttonItemHolder.contentText = (TextView) convertView.findViewById(R.id.tv_content);
			buttonItemHolder.actionButton = (Button) convertView.findViewById(R.id.btn_action);
			buttonItemHolder.timeText = (TextView) convertView.findViewById(R.id.tv_time);

			convertView.setTag(buttonItemHolder);
		} else {
			buttonItemHolder = (ButtonItemHolder) convertView.getTag();
		}
		BaiduKnowListDetailEntity entity = getItem(position);
		bitmap.display(buttonItemHolder.avatar, entity.getHeadimage());
		buttonItemHolder.nameText.setText(entity.getTitle());
		// The view held as contentText (tv_content) shows the user name, not body text.
		buttonItemHolder.contentText.setText(entity.getUname());
		buttonItemHolder.timeText.setText(entity.getTimes());
		
		//button监听
		buttonItemHolder.actionButton.setOnClickListener(new KnowDetailClickListener(this, entity));
		//item监听
		buttonItemHolder.container.setOnClickListener(new KnowQuestionClickListener(this, entity));
		return convertView;
	}

	
}
