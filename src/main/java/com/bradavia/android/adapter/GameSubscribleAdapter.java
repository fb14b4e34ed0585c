/*
 * Binds game subscription entries to rows with a cover image, a player count, a subscriber line
 * and a pair of subscribe/subscribed buttons. Covers load through Universal Image Loader with
 * displayOptions. The primary button carries the item in its tag and a GameSubscribeClickListener
 * holding this adapter and the row position. Code holding the adapter reaches the
 * OnGamesubAddListener passed to the constructor through getListener.
 */
package com.bradavia.android.adapter;

import android.content.Context;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.bradavia.android.R;
import com.bradavia.android.entity.response.GameSubscribeEntity;
import com.bradavia.android.helper.ProjectHelper;
import com.bradavia.android.widget.RoundAngleImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.renrelix.android.fw2.utils.Helper;

import net.tsz.afinal.FinalBitmap;

import unnamed.GameSubscribeClickListener;
import unnamed.GameSubscribeViewHolder;

public class GameSubscribleAdapter extends
AbstractRefreshAdapter<GameSubscribeEntity>
{
	

	private Context context;
	private OnGamesubAddListener listener;
	private FinalBitmap bitmapLoader;
	private DisplayImageOptions displayOptions;

	/**
	 * Callback supplied by the adapter's owner, taking a row position and its entity; this class
	 * only stores it and hands it out through getListener.
	 */
	public interface OnGamesubAddListener
	{
		public void gamesubAddListener(int position, GameSubscribeEntity item);
	}

	public GameSubscribleAdapter(Context context, OnGamesubAddListener listener)
	{
		super(context);
		this.context = context;
		this.listener = listener;
		this.bitmapLoader = FinalBitmap.create(context);
		
		bitmapLoader.configLoadingImage(R.drawable.icon_game_label);
		// icon_game_label serves as the stub, empty-URI and failure image, and loaded covers are
		// cached in memory and on disc.
		displayOptions = new DisplayImageOptions.Builder()
		.showStubImage(R.drawable.icon_game_label)
		.showImageForEmptyUri(R.drawable.icon_game_label)
		.showImageOnFail(R.drawable.icon_game_label)
		.cacheInMemory(true)
		.cacheOnDisc(true)
				.build();
	}

	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		GameSubscribeViewHolder holder = null;
		if (Helper.isNull(convertView))
		{
			convertView = LayoutInflater.from(context).inflate(R.layout.item_game_subscrible,
					null);
			holder = new GameSubscribeViewHolder();
			holder.coverImage = (RoundAngleImageView) convertView
					.findViewById(R.id.gamesub_cover);
			holder.nameView = (TextView) convertView.findViewById(R.id.gamesub_name);
			holder.timeView = (TextView) convertView.findViewById(R.id.gamesub_time);
			holder.subtitleView = (TextView) convertView.findViewById(R.id.gamesub_subtitle);
			holder.primaryButton = (Button) convertView.findViewById(R.id.gamesub_subscribe);
			holder.secondaryButton = (Button) convertView
					.findViewById(R.id.gamesub_subscribed);
			convertView.setTag(holder);
		}
		else
		{
			holder = (GameSubscribeViewHolder) convertView.getTag();
		}


		final GameSubscribeEntity item = getItem(position);
		holder.nameView.setText(item.getForumTitle());
		
		// The string resource is formatted with the subscriber count and the result is parsed as
		// HTML, so markup in the resource styles the text.
		holder.subtitleView.setText(Html.fromHtml(String.format(context
				.getString(R.string.item_gamesub_subtitle),
				item.getSubscribeCount())));
	
		// Only 1 counts as subscribed and shows the secondary button; 0 or any other value shows
		// the primary one.
		if(item.getIsSubscription()==1){
			holder.primaryButton.setVisibility(View.GONE);
			holder.secondaryButton.setVisibility(View.VISIBLE);
		}else{
			holder.primaryButton.setVisibility(View.VISIBLE);
			holder.secondaryButton.setVisibility(View.GONE);
		}
		
		ImageLoader.getInstance()
		.displayImage(item.getForumImg(), holder.coverImage,displayOptions);
		
		// 默认设置按钮
		holder.primaryButton.setTag(item);
		// The tag item and the listener's position are reset on every bind, so a recycled row
		// never acts on an earlier entry.
		holder.primaryButton.setOnClickListener(new GameSubscribeClickListener(
				GameSubscribleAdapter.this, position));

		// 即时信息
		if (Helper.isNotEmpty(item.getDownNum()))
		{
			holder.timeView.setVisibility(View.VISIBLE);

			// Colours the count itself: for a DownNum of "120" the text is "120 人在玩" and
			// characters 0 to 3 are coloured; an empty value hides the line instead.
			String desc = item.getDownNum() + " 人在玩";
			SpannableStringBuilder ssb_desc = ProjectHelper.textStylesByColor(
					context, desc, R.color.plate_rank_new, 0, item.getDownNum().length());
			holder.timeView.setText(ssb_desc);
		}
		else
		{
			holder.timeView.setVisibility(View.GONE);
		}

		return convertView;

	}

	/**
	 * The static accessors expose listener and context to code outside the class that holds an
	 * adapter reference.
	 */
	public static OnGamesubAddListener getListener(
			GameSubscribleAdapter gameSubscribleAdapter) {
		return gameSubscribleAdapter.listener;
	}

	public static Context getContext(GameSubscribleAdapter gameSubscribleAdapter) {
		return gameSubscribleAdapter.context;
	}

}
