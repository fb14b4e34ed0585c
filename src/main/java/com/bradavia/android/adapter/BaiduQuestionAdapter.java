/*
 * Lists answers to a question, binding each row's avatar, answerer name, answer text, answer time
 * and level. The holder field names don't follow what the fields show, so go by the view IDs and
 * the assignments in getView.
 */
package com.bradavia.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradavia.android.R;
import com.bradavia.android.app.ProjectApplication;
import com.bradavia.android.entity.response.BaiduQuestionAnswerEntity;
import com.bradavia.android.widget.CircleImageView;
import com.renrelix.android.fw2.utils.Helper;

import net.tsz.afinal.FinalBitmap;

import unnamed.AvatarInfoHolder;

public class BaiduQuestionAdapter extends AbstractRefreshAdapter<BaiduQuestionAnswerEntity> {

	private Context context;
	private FinalBitmap bitmap;
	
	public BaiduQuestionAdapter(Context ctx) {
		super(ctx);
		this.context = ctx;
		this.bitmap = ProjectApplication.getsFinalBitmap();
		// A failed avatar load shows the tx_load_fail drawable.
		this.bitmap.configLoadfailImage(R.drawable.tx_load_fail);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AvatarInfoHolder itemHolder = null;
		if (Helper.isNull(convertView)) {
			convertView = LayoutInflater.from(context).inflate(R.layout.blog_question_list_item, null);
			itemHolder = new AvatarInfoHolder();
			itemHolder.avatar = (CircleImageView) convertView.findViewById(R.id.civ_avatar);
			// The fields pair with views as follows: nameText is tv_content, timeText is tv_tag,
			// and contentText is tv_answer_time.
			itemHolder.nameText = (TextView) convertView.findViewById(R.id.tv_content);
			itemHolder.timeText = (TextView) convertView.findViewById(R.id.tv_tag);
			itemHolder.contentText = (TextView) convertView.findViewById(R.id.tv_answer_time);
			itemHolder.countText = (TextView) convertView.findViewById(R.id.tv_count);
			convertView.setTag(itemHolder);
		} else {
			itemHolder = (AvatarInfoHolder) convertView.getTag();
		}
		
		BaiduQuestionAnswerEntity entity = getItem(position);
		bitmap.display(itemHolder.avatar, entity.getAnswerHeadImage());
		itemHolder.nameText.setText(entity.getAnswerUserName());
		itemHolder.countText.setText(entity.getAnswer());
		itemHolder.contentText.setText(entity.getAnswerTime());
		// The level gets a prefix, so star 3 reads "LV.3", and it lands in tv_tag through
		// timeText.
		itemHolder.timeText.setText("LV." + entity.getStar());
		return convertView;
	}

}
