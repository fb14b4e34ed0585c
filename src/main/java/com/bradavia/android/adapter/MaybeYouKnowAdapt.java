/*
 * Shows suggestion rows, each with the title, user name, answer count and avatar from one
 * MaybeYouknowDetailEntity. Each bind attaches two fresh listeners built from the adapter and that
 * row's entity: one on the action button and one on the whole row layout. Avatars load through the
 * ImageLoader singleton with display options built once in the constructor. The constructor keeps
 * the caller's list without copying it.
 */
package com.bradavia.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradavia.android.R;
import com.bradavia.android.entity.response.MaybeYouknowDetailEntity;
import com.bradavia.android.widget.CircleImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.renrelix.android.fw2.utils.Helper;

import java.util.List;

import unnamed.MaybeYouKnowClickListener;
import unnamed.MaybeYouKnowRowClickListener;
import unnamed.MaybeYouKnowViewHolder;

public class MaybeYouKnowAdapt extends BaseAdapter {
	private Context context;
	private List<MaybeYouknowDetailEntity> entities;
	private final int typeZero = 0, typeOne = 1;
	/**
	 * Built once and shared by every avatar load.
	 */
	private DisplayImageOptions options;

	/**
	 * Static accessor that lets code holding the adapter reach its private context.
	 */
	public static Context getContext(MaybeYouKnowAdapt adapt) {
		return adapt.context;
	}

	public MaybeYouKnowAdapt(Context context,List<MaybeYouknowDetailEntity> entities) {
		super();
		this.context = context;
		this.entities = entities;
		// The loading, empty-URL and failure states all show default_overlay, and loaded avatars
		// are cached both in memory and on disk.
		options = new DisplayImageOptions.Builder().showStubImage(R.drawable.default_overlay)
                .showImageForEmptyUri(R.drawable.default_overlay).showImageOnFail(R.drawable.default_overlay)
                .cacheInMemory(true).cacheOnDisc(true).build();
	}

	@Override
	public int getCount() {
		return entities.size();
	}

	@Override
	public MaybeYouknowDetailEntity getItem(int position) {
		return entities.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they shift whenever the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MaybeYouKnowViewHolder holder = null;
		if (Helper.isNull(convertView)) {
			convertView = LayoutInflater.from(context).inflate(R.layout.list_item_maybe_you_know_1, null);
			holder = new MaybeYouKnowViewHolder();
			holder.titleText = (TextView) convertView.findViewById(R.id.tv_question_title);
			holder.subtitleText = (TextView) convertView.findViewById(R.id.tv_user_name);
			holder.avatarImage = (CircleImageView) convertView.findViewById(R.id.iv_first);
			holder.timeText = (TextView) convertView.findViewById(R.id.tv_answer_count);
			holder.actionButton = (Button) convertView.findViewById(R.id.btn_attention);
			holder.rootLayout=(LinearLayout) convertView.findViewById(R.id.root_layout);

			convertView.setTag(holder);
		} else {
			holder = (MaybeYouKnowViewHolder) convertView.getTag();
		}
		final MaybeYouknowDetailEntity entity = getItem(position);
		holder.titleText.setText(entity.getTitle());
		holder.subtitleText.setText(entity.getUserName());
		holder.timeText.setText(entity.getAnswerCount());
		// Listeners are rebuilt per bind so that clicks on a recycled row act on the entity it now
		// shows, not on an earlier one.
		holder.actionButton.setOnClickListener(new MaybeYouKnowClickListener(this, entity));
		holder.rootLayout.setOnClickListener(new MaybeYouKnowRowClickListener(this, entity));

		// The avatar URL comes from getUserHeard and uses the shared options built in the
		// constructor.
		ImageLoader.getInstance().displayImage(entity.getUserHeard(), holder.avatarImage,options);
		return convertView;
	}

}
