/*
 * Lists the user's answered questions from a list that may be null until data arrives, reading
 * each row's question, time and count into a StatsHolder kept in the view's tag. Every bind sets a
 * new AnswerDetailClickListener built from this adapter and the row's entry, so a recycled row
 * opens the question it now shows. The static getContext gives that listener the adapter's
 * context.
 */
package com.bradavia.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bradavia.android.R;
import com.bradavia.android.entity.response.AnswerEntity;
import com.renrelix.android.fw2.utils.Helper;

import java.util.List;

import unnamed.AnswerDetailClickListener;
import unnamed.StatsHolder;

/**
 * The questions the user answered (my answers): question, time and answer count; a tap opens the
 * question.
 */
public class AnswerAdapter extends BaseAdapter {
	private Context context;
	private List<AnswerEntity> answers;

	// Accessor used by the click listener
	public static Context getContext(AnswerAdapter adapter) {
		return adapter.context;
	}

	public AnswerAdapter(Context context, List<AnswerEntity> answers) {
		this.context = context;
		this.answers = answers;
	}

	@Override
	public int getCount() {
		// The screen builds one without data before the answers arrive.
		return Helper.isNull(answers) ? 0 : answers.size();
	}

	@Override
	public AnswerEntity getItem(int position) {
		// Unlike getCount this reads the list without a null check; it is only reached for
		// positions below a non-zero count.
		return answers.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		StatsHolder holder;
		if (Helper.isNull(convertView)) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_user_answer, parent, false);
			holder = new StatsHolder();
			holder.titleText = (TextView) convertView.findViewById(R.id.txv_question_content);
			holder.dateText = (TextView) convertView.findViewById(R.id.txv_answer_time);
			holder.countText = (TextView) convertView.findViewById(R.id.txv_answer_count);
			convertView.setTag(holder);
		} else {
			holder = (StatsHolder) convertView.getTag();
		}
		AnswerEntity answer = getItem(position);
		holder.titleText.setText(answer.getTitle());
		holder.dateText.setText(answer.getTimes());
		holder.countText.setText(answer.getAnswerCount());
		convertView.setOnClickListener(new AnswerDetailClickListener(this, answer));
		return convertView;
	}
}
