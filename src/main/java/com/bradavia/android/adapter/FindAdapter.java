/*
 * Shows a list of games, each row with the game's name, its introduction and a cover image loaded
 * through Universal Image Loader. The image options are built once in the constructor and shared
 * by every row, and the row holder is cached in the view tag.
 */
package com.bradavia.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bradavia.android.R;
import com.bradavia.android.entity.response.FindDetailEntity;
import com.bradavia.android.widget.RoundAngleImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.renrelix.android.fw2.utils.Helper;

import java.util.List;

import unnamed.RoundImageHolder;

/**
 * 找游戏列表
 * 
 */
public class FindAdapter extends BaseAdapter {

	private Context context;

	private List<FindDetailEntity> games;

	/**
	 * Shown for every cover: default_game while loading, for an empty URI and on failure, with
	 * caching both in memory and on disk.
	 */
	private DisplayImageOptions imageOptions;

	public FindAdapter(Context context, List<FindDetailEntity> games) {
		this.context = context;
		this.games = games;
		this.imageOptions = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.default_game)
				.showImageForEmptyUri(R.drawable.default_game)
				.showImageOnFail(R.drawable.default_game).cacheInMemory(true)
				.cacheOnDisc(true).build();

	}

	@Override
	public int getCount() {
		return games.size();
	}

	@Override
	public FindDetailEntity getItem(int position) {
		return games.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		RoundImageHolder holder = null;

		// A layout is inflated only when no recycled view is given; otherwise the cached
		// RoundImageHolder is taken from the tag.
		if (Helper.isNull(convertView)) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.mine_game_sub_item, null);
			holder = new RoundImageHolder();
			holder.titleText = (TextView) convertView
					.findViewById(R.id.title_text);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.content_text);
			holder.coverImage = (RoundAngleImageView) convertView
					.findViewById(R.id.cover_image);
			convertView.setTag(holder);

		} else {

			holder = (RoundImageHolder) convertView.getTag();
		}

		FindDetailEntity game = getItem(position);
		holder.titleText.setText(game.getGameName());
		// The view held as nameText shows the game introduction.
		holder.nameText.setText(game.getGameIntroduce());
		// The image is requested on every bind, so a recycled row is pointed at the current game's
		// cover URI.
		ImageLoader.getInstance().displayImage(game.getGameImg(),
				holder.coverImage, imageOptions);
		return convertView;
	}
}
