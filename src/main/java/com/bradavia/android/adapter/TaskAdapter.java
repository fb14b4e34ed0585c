/*
 * Lists the user's daily tasks. Each row shows the title, the prize in red and an action label
 * chosen from the task's finish state. Rows are reused through a QuadTextHolder stored in the
 * view's tag. The text color is set in every branch, so a reused row never keeps the previous
 * task's color.
 */
package com.bradavia.android.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bradavia.android.R;
import com.bradavia.android.entity.response.UserTodayTaskEntity;
import com.renrelix.android.fw2.utils.Helper;

import java.util.List;

import unnamed.QuadTextHolder;

/**
 * Adapter over a caller-supplied list of UserTodayTaskEntity; getItem returns the typed entity.
 */
public class TaskAdapter extends BaseAdapter {

	private Context								context;
	private List<UserTodayTaskEntity>	tasks;

	public TaskAdapter(Context context, List<UserTodayTaskEntity> tasks) {
		this.context = context;
		this.tasks = tasks;
	}

	@Override
	public int getCount() {
		return tasks.size();
	}

	@Override
	public UserTodayTaskEntity getItem(int position) {
		return tasks.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		QuadTextHolder quadTextHolder = null;

		// Views are looked up once per new row; recycled rows reuse the holder from their tag.
		if (Helper.isNull(convertView)) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_task, null);

			quadTextHolder = new QuadTextHolder();
			quadTextHolder.titleText = (TextView) convertView.findViewById(R.id.txv_task_title);
			quadTextHolder.subtitleText = (TextView) convertView.findViewById(R.id.txv_task_prize);
			quadTextHolder.countText = (TextView) convertView.findViewById(R.id.txv_task_todo);
			quadTextHolder.dateText = (TextView) convertView.findViewById(R.id.txv_task_deadline);
			convertView.setTag(quadTextHolder);
		} else {
			quadTextHolder = (QuadTextHolder) convertView.getTag();
		}
		UserTodayTaskEntity todayTaskEntity = getItem(position);

		quadTextHolder.titleText.setText(todayTaskEntity.getTaskTitle());

		// Html.fromHtml renders the prize in red, so a prize of 10 shows as '获得奖励 ：10' with the 10
		// colored.
		String prizeText = "获得奖励 ：<font color='red'>" + todayTaskEntity.getTaskPrize() + "</font>";
		quadTextHolder.subtitleText.setText(Html.fromHtml(prizeText));

		if (null == todayTaskEntity.getDeadline()) {
			quadTextHolder.dateText.setVisibility(View.GONE);
		} else {
			quadTextHolder.dateText.setText("截止时间：" + todayTaskEntity.getDeadline());
			quadTextHolder.dateText.setVisibility(View.GONE);
		}

		// 按任务完成状态显示“去完成”、“再做一次”或“已完成”
		if (todayTaskEntity.isTaskHadFinish()) {
			// Among finished tasks, a finish count of 0 gives the highlighted '再做一次'; any other
			// count gives the gray '已完成'.
			if (0 == todayTaskEntity.getFinishNum()) {
				quadTextHolder.countText.setTextColor(context.getResources().getColor(R.color.user_value_highlight));
				quadTextHolder.countText.setText("再做一次");
			} else {
				quadTextHolder.countText.setTextColor(context.getResources().getColor(R.color.text_light_gray));
				quadTextHolder.countText.setText("已完成");
			}
		} else {
			// Unfinished tasks use the highlight color, overwriting any gray left on a reused row.
			quadTextHolder.countText.setTextColor(context.getResources().getColor(R.color.user_value_highlight));
			quadTextHolder.countText.setText("去完成");
		}

		return convertView;
	}
}
