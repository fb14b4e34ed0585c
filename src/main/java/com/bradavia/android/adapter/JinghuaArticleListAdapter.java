/*
 * Supplies rows for the featured-article list, and position 3 becomes a recommendation row once a
 * non-empty RecommendEntity has been set through setmRecommendEntity. Every other position shows
 * an ArticlListEntity's thumbnail, title, digest, source and comment count. Images load through
 * FinalBitmap from ProjectApplication, except the recommendation's profile picture, which uses the
 * ImageLoader singleton. Static accessors expose the context, list view and recommendation to code
 * holding the adapter, and the recommendation row's click listeners receive the adapter itself.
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

import unnamed.JinghuaRefreshClickListener;
import unnamed.JinghuaAdBlockListener;
import unnamed.JinghuaItemViewHolder;
import unnamed.JinghuaAuthorViewHolder;

/**
 * @Description: 首页精华
 */
public class JinghuaArticleListAdapter extends AbstractRefreshAdapter<ArticlListEntity> {

	private Context context;
	private PullToRefreshListView listView;

	/**
	 * Type codes returned by getItemViewType; both must stay below the 3 returned by
	 * getViewTypeCount.
	 */
	private static final int VIEW_TYPE_ADVER = 1;
	private static final int VIEW_TYPE_ARTICLE = 2;
	private FinalBitmap bitmap;
	private RecommendEntity recommendEntity;

	public static RecommendEntity getRecommendEntity(JinghuaArticleListAdapter adapter) {
		return adapter.recommendEntity;
	}

	public static Context getAdapterContext(JinghuaArticleListAdapter adapter) {
		return adapter.context;
	}

	public static PullToRefreshListView getListView(JinghuaArticleListAdapter adapter) {
		return adapter.listView;
	}

	public RecommendEntity getmRecommendEntity() {
		return recommendEntity;
	}

	public void setmRecommendEntity(RecommendEntity recommendEntity) {
		this.recommendEntity = recommendEntity;
	}

	@Override
	public int getViewTypeCount() {
		return 3;
	}

	@Override
	public int getItemViewType(int position) {
		// Only position 3 can be the ad, and only while recommendEntity is non-empty; otherwise
		// every row is an article.
		if (position == 3 && Helper.isNotEmpty(recommendEntity))
			return VIEW_TYPE_ADVER;
		else
			return VIEW_TYPE_ARTICLE;
	}

	public JinghuaArticleListAdapter(Context context,
			PullToRefreshListView listView) {
		super(context);
		this.context = context;
		this.listView = listView;
		this.bitmap = ProjectApplication.getsFinalBitmap();
		// The loading placeholder is configured once, on the FinalBitmap that both row builders
		// display through.
		this.bitmap.configLoadingImage(R.drawable.default_loading);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		switch (type) {
		case VIEW_TYPE_ADVER:
			convertView = getAdverView(position, convertView, parent);
			break;
		case VIEW_TYPE_ARTICLE:
			convertView = getArticleView(position, convertView, parent);
			break;
		}
		return convertView;
	}

	/**
	 * Android recycles views per type, so a convertView arriving here came from an article row and
	 * carries a JinghuaAuthorViewHolder.
	 */
	public View getArticleView(int position, View convertView, ViewGroup parent) {
		JinghuaAuthorViewHolder holder = null;
		if (Helper.isNull(convertView)) {
			convertView = LayoutInflater.from(this.context).inflate(
					R.layout.listview_item_game_article, null);
			holder = new JinghuaAuthorViewHolder();
			holder.iconView = (ImageView) convertView.findViewById(R.id.iv_icon);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_title);
			holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
			holder.subtitleView = (TextView) convertView.findViewById(R.id.tv_subtitle);
			holder.extraView = (TextView) convertView.findViewById(R.id.tv_author);
			convertView.setTag(holder);
		} else {
			holder = (JinghuaAuthorViewHolder) convertView.getTag();
		}
		// The field is re-read from ProjectApplication on each article bind, and getAdverView uses
		// whatever this field last held.
		bitmap = ProjectApplication.getsFinalBitmap();

		ArticlListEntity jinghuaArticleEntity = getItem(position);

		bitmap.display(holder.iconView, jinghuaArticleEntity.getThumb());
		holder.nameView.setText(jinghuaArticleEntity.getTitle());
		holder.extraView.setText(jinghuaArticleEntity.getDigest());

		String source = jinghuaArticleEntity.getSource();

		// An empty source or the literal 未知 hides the subtitle; any other source is shown after
		// the 来自 prefix and made visible again, which matters for recycled rows.
		if ("".equals(source) || "未知".equals(source)) {
			holder.subtitleView.setVisibility(View.GONE);
		} else {
			holder.subtitleView.setText("来自 " + jinghuaArticleEntity.getSource());
			holder.subtitleView.setVisibility(View.VISIBLE);
		}
		// The tv_time view receives the comment count, not a time.
		holder.timeView.setText(jinghuaArticleEntity.getComCount());

		return convertView;
	}

	/**
	 * Binds recommendEntity, which must be non-null here, into listview_item_recommend. The title
	 * goes into tv_recommend_label, and the button text is left as the layout sets it.
	 */
	public View getAdverView(int position, View convertView, ViewGroup parent) {
		JinghuaItemViewHolder holder = null;
		if (Helper.isNull(holder)) {
			convertView = LayoutInflater.from(this.context).inflate(
					R.layout.listview_item_recommend, null);
			holder = new JinghuaItemViewHolder();
			holder.titleView = (TextView) convertView.findViewById(R.id.tv_recommend_label);
			holder.iconView = (ImageView) convertView.findViewById(R.id.iv_recommend);
			holder.subtitleView = (TextView) convertView.findViewById(R.id.tv_recommend_content);
			holder.firstIconView = (ImageView) convertView.findViewById(R.id.iv_first);
			holder.secondIconView = (ImageView) convertView.findViewById(R.id.iv_second);
			holder.actionButton = (Button) convertView.findViewById(R.id.btn_right);

			convertView.setTag(holder);
		} else {
			holder = (JinghuaItemViewHolder) convertView.getTag();
		}

		holder.subtitleView.setText(recommendEntity.getContent());
		holder.titleView.setText(recommendEntity.getRecommendTitle());
		bitmap.display(holder.iconView, recommendEntity.getRecommendUrl());

		ImageLoader.getInstance().displayImage(recommendEntity.getProfileURL(), holder.firstIconView);

		// Both listeners receive the adapter rather than the recommendation.
		holder.actionButton.setOnClickListener(new JinghuaRefreshClickListener(
				this));
		holder.secondIconView.setOnClickListener(new JinghuaAdBlockListener(
				this));
		return convertView;
	}

}
