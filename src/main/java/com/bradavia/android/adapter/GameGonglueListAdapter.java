/*
 * Shows a list of game guide articles and can put one advert row at index 4. getView asks
 * getItemViewType which layout to use. The advert layout is chosen only when a RecommendEntity has
 * been set; every other row is an article bound from the list item. The advert's button and close
 * icon get listeners built with this adapter, which expose recommendEntity, context and listView
 * through the static accessors.
 */
package com.bradavia.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradavia.android.R;
import com.bradavia.android.app.ProjectApplication;
import com.bradavia.android.entity.response.ArticlListEntity;
import com.bradavia.android.entity.response.RecommendEntity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.renrelix.android.fw2.utils.Helper;

import net.tsz.afinal.FinalBitmap;

import unnamed.GameGonglueClickListener;
import unnamed.GameGonglueNoAdClickListener;
import unnamed.GameItemViewHolder;
import unnamed.GameLabelViewHolder;

public class GameGonglueListAdapter extends AbstractRefreshAdapter<ArticlListEntity> {
	private Context context;
	private static final int TYPE_ADVER = 1;
	private static final int TYPE_ARTICLE = 2;
	private PullToRefreshListView listView;
	private FinalBitmap bitmapLoader;
	/**
	 * Holds the advert; when Helper.isNotEmpty is false for it there is no advert row. It is
	 * replaced only through setmRecommendEntity and read afresh on every getItemViewType call.
	 */
	private RecommendEntity recommendEntity;

	public static RecommendEntity getRecommendEntity(GameGonglueListAdapter adapter) {
		return adapter.recommendEntity;
	}

	public static Context getContext(GameGonglueListAdapter adapter) {
		return adapter.context;
	}

	public static PullToRefreshListView getListView(GameGonglueListAdapter adapter) {
		return adapter.listView;
	}

	public RecommendEntity getmRecommendEntity() {
		return this.recommendEntity;
	}

	public void setmRecommendEntity(RecommendEntity recommendEntity) {
		this.recommendEntity = recommendEntity;
	}

	@Override
	public int getViewTypeCount() {

		return 4;
	}

	/**
	 * Position 4 is the fifth row: with an advert set and ten articles, rows 0 to 3 and 5 to 9
	 * render as articles and row 4 renders the advert in place of its article.
	 */
	@Override
	public int getItemViewType(int position) {
		if (position == 4 && Helper.isNotEmpty(recommendEntity)) {
			return TYPE_ADVER;
		}
		return TYPE_ARTICLE;
	}

	public GameGonglueListAdapter(Context context,
			PullToRefreshListView listView) {
		super(context);

		this.context = context;
		this.listView = listView;
		this.bitmapLoader = ProjectApplication.getsFinalBitmap();
		bitmapLoader.configLoadingImage(R.drawable.img_default_2);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// getItemViewType returns only 1 or 2, so the default branch is not taken.
		switch (getItemViewType(position)) {
		case TYPE_ADVER:
			convertView = getAdverView(position, convertView, parent);
			break;
		case TYPE_ARTICLE:
			convertView = getArticleView(position, convertView, parent);
			break;
		default:
			break;
		}
		return convertView;
	}

	public View getArticleView(final int position, View convertView,
			ViewGroup parent) {
		GameLabelViewHolder holder = null;
		// Inflates and caches the child views once per row; recycled article rows reuse the holder
		// from the tag.
		if (Helper.isNull(convertView)) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_game_gonglue, null);
			holder = new GameLabelViewHolder();
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.iv_icon);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.tv_gonglue_title);
			holder.countView = (TextView) convertView
					.findViewById(R.id.gameitem_label_title_count_number);
			holder.subtitleView = (TextView) convertView
					.findViewById(R.id.gameitem_label_subtitle);
			holder.extraView = (TextView) convertView
					.findViewById(R.id.tv_summary);
			convertView.setTag(holder);
		} else {
			holder = (GameLabelViewHolder) convertView.getTag();
		}
		bitmapLoader = ProjectApplication.getsFinalBitmap();
		final ArticlListEntity item = getItem(position);
		bitmapLoader.display(holder.imageView, item.getThumb());
		holder.titleView.setText(item.getTitle());
		holder.extraView.setText(item.getDigest());
		// The source line is hidden only for an exact empty string; otherwise it shows "来自 "
		// followed by the source. Visibility is set in both branches because rows are recycled.
		if (!"".equals(item.getSource())) {
			holder.subtitleView.setText("来自 " + item.getSource());
			holder.subtitleView.setVisibility(View.VISIBLE);
		} else {
			holder.subtitleView.setVisibility(View.GONE);
		}

		holder.countView.setText(item.getComCount());
		return convertView;
	}

	public View getAdverView(final int position, View convertView,
			ViewGroup parent) {
		GameItemViewHolder holder = null;

		// This tests holder, which was just set to null, so the inflate branch runs on every call
		// and each advert row is a newly inflated view.
		if (Helper.isNull(holder)) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_game_gametag, null);
			holder = new GameItemViewHolder();
			holder.titleView = (TextView) convertView
					.findViewById(R.id.tv_item_title);
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.iv_mid);

			holder.subtitleView = (TextView) convertView
					.findViewById(R.id.game_item_subtitle);
			holder.leftImage = (ImageView) convertView
					.findViewById(R.id.iv_sub_icon);

			holder.rightImage = (ImageView) convertView
					.findViewById(R.id.iv_ad_close);
			holder.actionButton = (Button) convertView
					.findViewById(R.id.btn_playgame);
			convertView.setTag(holder);
		} else {
			holder = (GameItemViewHolder) convertView.getTag();
		}
		// The advert content comes from the adapter-wide recommendEntity, not from the list item
		// at this position; getItemViewType checks it with Helper.isNotEmpty before choosing this
		// type.
		final RecommendEntity adver = recommendEntity;

		holder.subtitleView.setText(adver.getContent());
		holder.titleView.setText(adver.getRecommendTitle());
		holder.actionButton.setText(adver.getButtonName());

		bitmapLoader.display(holder.imageView, adver.getRecommendUrl());
		ImageLoader.getInstance().displayImage(adver.getProfileURL(),
				holder.leftImage);
		// The play button and the close icon each get a new listener holding this adapter on every
		// bind.
		holder.actionButton
				.setOnClickListener(new GameGonglueClickListener(this));
		holder.rightImage
				.setOnClickListener(new GameGonglueNoAdClickListener(this));
		return convertView;
	}

}
