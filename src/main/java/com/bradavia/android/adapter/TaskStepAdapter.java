/*
 * Lists the steps of a task guide, numbering them from 1 by position and showing each step's name
 * and optional icon. Rows are reused through a TextImageHolder in the view's tag, and icons load
 * through the application's FinalBitmap.
 */
package com.bradavia.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradavia.android.R;
import com.bradavia.android.app.ProjectApplication;
import com.bradavia.android.entity.response.TaskStepEntity;
import com.renrelix.android.fw2.utils.Helper;

import java.util.List;

import unnamed.TextImageHolder;

/**
 * 任务攻略
 * 
 */
public class TaskStepAdapter extends BaseAdapter {

	private Context							context;
	private List<TaskStepEntity>	steps;

	public TaskStepAdapter(Context context, List<TaskStepEntity> steps) {
		this.context = context;
		this.steps = steps;
	}

	@Override
	public int getCount() {
		return steps.size();
	}

	@Override
	public TaskStepEntity getItem(int position) {
		return steps.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		TextImageHolder holder = null;
		// Inflation and view lookups happen only for a new row.
		if (Helper.isNull(convertView)) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_task_step, null);

			holder = new TextImageHolder();
			holder.titleText = (TextView) convertView.findViewById(R.id.txv_task_step_number);
			holder.subtitleText = (TextView) convertView.findViewById(R.id.txv_task_step_title);
			holder.iconView = (ImageView) convertView.findViewById(R.id.imv_task_step_icon);
			convertView.setTag(holder);
		} else {
			holder = (TextImageHolder) convertView.getTag();
		}

		TaskStepEntity stepEntity = getItem(position);
		// Step numbers come from the position, so position 0 shows 1; String.valueOf keeps
		// setText(int) from reading the number as a resource id.
		holder.titleText.setText(String.valueOf(position + 1));
		holder.subtitleText.setText(stepEntity.getStepName());

		// An empty icon hides the image. Otherwise the image is first made visible again, since a
		// recycled row may have been hidden for an earlier step.
		if (Helper.isEmpty(stepEntity.getStepIcon())) {
			holder.iconView.setVisibility(View.GONE);
		} else {
			holder.iconView.setVisibility(View.VISIBLE);
			ProjectApplication.getsFinalBitmap().display(holder.iconView, stepEntity.getStepIcon());
		}

		return convertView;
	}
}
