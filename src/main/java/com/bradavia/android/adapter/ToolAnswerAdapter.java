/*
 * Shows question-and-answer pairs from DataEntity items, each row holding a question line prefixed
 * with [问] and an answer line prefixed with [答]. Items are read through getItem from the
 * AbstractRefreshAdapter base.
 */
package com.bradavia.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradavia.android.R;
import com.bradavia.android.entity.response.DataEntity;
import com.renrelix.android.fw2.utils.Helper;

import java.util.ArrayList;
import java.util.List;

import unnamed.TitleSubtitleHolder;

/**
 * Adapter whose data is held by the AbstractRefreshAdapter base.
 */
public class ToolAnswerAdapter extends AbstractRefreshAdapter<DataEntity> {

	private Context					context;
	private List<DataEntity>	answers	= new ArrayList<DataEntity>();

	/**
	 * The context is passed to the base class and kept for inflating rows.
	 */
	public ToolAnswerAdapter(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TitleSubtitleHolder titleSubtitleHolder = null;
		if (Helper.isNull(null)) {
			// LinearLayout.inflate is the static View.inflate, inflating the row with no parent.
			convertView = LinearLayout.inflate(context, R.layout.item_tool_answer, null);
			titleSubtitleHolder = new TitleSubtitleHolder();
			titleSubtitleHolder.titleText = (TextView) convertView.findViewById(R.id.tv_item_question);
			titleSubtitleHolder.subtitleText = (TextView) convertView.findViewById(R.id.tv_item_answer);
			convertView.setTag(titleSubtitleHolder);
		} else {
			titleSubtitleHolder = (TitleSubtitleHolder) convertView.getTag();
		}

		DataEntity answerEntity = getItem(position);

		// An answer 'Yes' to the question 'Open?' shows as '[问]  Open?' and '[答]  Yes', with two
		// spaces after each tag.
		titleSubtitleHolder.titleText.setText("[问]  " + answerEntity.getQuestion());
		titleSubtitleHolder.subtitleText.setText("[答]  " + answerEntity.getAnswer());

		return convertView;
	}
}
