/*
 * Binds strategy entities to rows of the strategy list. A row shows an optional picture, the
 * publish time, a title with a new-tag image in front for the first newCount positions, and a gray
 * or black title color by read state. Child views are cached in a StrategyListViewHolder stored as
 * the view tag. Exceptions while binding are printed, and the row is returned as filled so far.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrelix.android.fw2.utils.Helper;
import com.daldeno.android.gamemaster.sdk.R;

import com.bradavia.android.adapter.AbstractRefreshAdapter;
import master.com.tmiao.android.gamemaster.entity.resp.GameStrategryItemRespEntity;
import master.com.tmiao.android.gamemaster.helper.MasterHelper;
import master.com.tmiao.android.gamemaster.helper.StrategyHelper;
import master.com.tmiao.android.gamemaster.ui.view.GameStrategyListView;
import net.tsz.afinal.FinalBitmap;

/**
 * 游戏攻略列表页
 *
 */
public class StrategyListAdapter extends AbstractRefreshAdapter<GameStrategryItemRespEntity> {

	final GameStrategyListView listView;
	private Bitmap defaultBitmap;
	/**
	 * Rows at positions below this count get the new-tag image. It is fixed at construction.
	 */
	private int newCount;
	
	/**
	 * Decoded lazily the first time a tagged row is bound, then shared by all later tagged rows.
	 */
	private Bitmap tagNewBitmap;
	
	public StrategyListAdapter(GameStrategyListView l,Context context,int newCount) {
		super(context);
		listView = l; 
		defaultBitmap = BitmapFactory.decodeResource(l.getResources(), R.drawable.master_ic_default_launch_strategy);
		this.newCount = newCount;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		StrategyListViewHolder holder = null;
		if(Helper.isNull(view)) {
			holder = new StrategyListViewHolder(this);
			view = LayoutInflater.from(getContext()).inflate(R.layout.master_item_game_startegry, null);
			holder.icon = (ImageView) view.findViewById(R.id.imv_game_strategry_icon);
			holder.title = (TextView) view.findViewById(R.id.txv_game_strategry_title);
			holder.publishTime = (TextView) view.findViewById(R.id.txv_game_strategry_publish_time);
			view.setTag(holder);
		} else {
			holder = (StrategyListViewHolder) view.getTag();
		}
		try {
			GameStrategryItemRespEntity entity = getItem(position);
			String url = entity.getPic();
			if(Helper.isNotEmpty(url)) {
				holder.icon.setVisibility(View.VISIBLE);
				FinalBitmap.create(getContext()).display(holder.icon, url, defaultBitmap);
			} else {
				holder.icon.setVisibility(View.GONE);
			}
	 
			// This title is set again below in both branches, so only the later text stays
			// visible.
			holder.title.setText(entity.getTitle());
			holder.publishTime.setText(MasterHelper.formatTime(entity.getTime()));
			
			// With newCount 2, positions 0 and 1 show the tag, and position 2 onward shows the
			// plain title.
			if (position < newCount) {
				if(Helper.isNull(tagNewBitmap)) {
					tagNewBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.master_ic_tag_new);
				}
				
				// The ImageSpan replaces all four placeholder characters with the bitmap. append
				// then places the title after it, so setText has to come first.
				ImageSpan span = new ImageSpan(getContext(), tagNewBitmap);
				SpannableString spannableString = new SpannableString("icon");
				spannableString.setSpan(span, 0, "icon".length(),
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				holder.title.setText(spannableString);
				holder.title.append(entity.getTitle());
				
			} else {
				holder.title.setText(entity.getTitle());
			}
			
			// Read ids come from StrategyHelper.sReadListStrategyId. Both branches set the color
			// so recycled rows are always repainted.
			boolean isRead = StrategyHelper.isHasStrategyId(entity.getStrategyId(), StrategyHelper.sReadListStrategyId);
			if(isRead) {
				holder.title.setTextColor(listView.getResources().getColor(R.color.master_gray_medium));
			} else {
				holder.title.setTextColor(listView.getResources().getColor(R.color.master_black_dark));
			}
			
		} catch(Exception e) {
			e.printStackTrace();
		}
		return view;
	}
}
