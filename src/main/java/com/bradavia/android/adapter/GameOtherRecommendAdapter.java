/*
 * Shows recommended games as icon-and-title rows, read straight from the list given to the
 * constructor. getView reuses rows through a SimpleIconTextHolder stored in the view tag. It loads
 * each icon through the FinalBitmap from ProjectApplication.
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
import com.bradavia.android.entity.response.gamehome.RecommendGamesEntity;
import com.renrelix.android.fw2.utils.Helper;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

import unnamed.SimpleIconTextHolder;

public class GameOtherRecommendAdapter extends BaseAdapter
{
	private List<RecommendGamesEntity> games;
	private Context context;
	private FinalBitmap bitmapLoader;

	public GameOtherRecommendAdapter(Context context, List<RecommendGamesEntity> list)
	{
		this.context = context;
		this.games = list;
		this.bitmapLoader = ProjectApplication.getsFinalBitmap();
		
	}

	@Override
	public int getCount() {
		// Count and items read the caller's list reference, not a copy, so changes to that list
		// change what the adapter reports.
		return games.size();
	}

	@Override
	public Object getItem(int position) {
		return games.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SimpleIconTextHolder holder = null;
		if(Helper.isNull(convertView)){
			holder = new SimpleIconTextHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_simple_icon_text, null);
			holder.titleView = (TextView) convertView.findViewById(R.id.simple_icon_text_title);
			holder.iconView = (ImageView) convertView.findViewById(R.id.simple_icon_text_icon);
			convertView.setTag(holder);
		}else{
			holder = (SimpleIconTextHolder) convertView.getTag();
		}
		RecommendGamesEntity gameEntity = games.get(position);
		holder.titleView.setText(gameEntity.getProductName());
		// The failure image is set on the loader on every bind, so it is icon_game_label when this
		// icon's load starts.
		bitmapLoader.configLoadfailImage(R.drawable.icon_game_label);
		bitmapLoader.display(holder.iconView, gameEntity.getIcon());
		return convertView;
	}

}
