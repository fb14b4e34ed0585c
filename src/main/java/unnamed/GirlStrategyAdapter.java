/*
 * Binds strategy entities to rows of the girl player page. A row shows the picture and publish
 * time, a title with a new-tag image in front for the first newCount positions, a title color that
 * marks strategies already read, and a background that alternates by row parity. Children are
 * cached through GirlStrategyViewHolder in the view tag, and binding errors are printed and
 * skipped.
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
import master.com.tmiao.android.gamemaster.ui.view.GirlPlayerView;
import net.tsz.afinal.FinalBitmap;

/**
 * 美女玩家页的攻略列表Adapter。
 *
 */
public class GirlStrategyAdapter extends AbstractRefreshAdapter<GameStrategryItemRespEntity> {

	final GirlPlayerView girlPlayerView;
	private Bitmap defaultBitmap;
	
	/**
	 * Number of leading positions that get the new-tag image. It is set only in the constructor.
	 */
	private int newCount;
	/**
	 * Decoded on first need, then reused for every tagged row.
	 */
	private Bitmap tagNewBitmap;
	
	public GirlStrategyAdapter(GirlPlayerView l,Context context,int newCount) {
		super(context);
		girlPlayerView = l; 
		this.newCount = newCount;
		defaultBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.master_ic_launch_default_strategy);
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		GirlStrategyViewHolder holder = null;
		if(Helper.isNull(view)) {
			holder = new GirlStrategyViewHolder(this);
			view = LayoutInflater.from(getContext()).inflate(R.layout.master_item_game_startegry, null);
			holder.icon = (ImageView) view.findViewById(R.id.imv_game_strategry_icon);
			holder.title = (TextView) view.findViewById(R.id.txv_game_strategry_title);
			holder.publishTime = (TextView) view.findViewById(R.id.txv_game_strategry_publish_time);
			view.setTag(holder);
		} else {
			holder = (GirlStrategyViewHolder) view.getTag();
		}
		try {
			GameStrategryItemRespEntity entity = getItem(position);
			String url = entity.getPic();
			if(Helper.isNotEmpty(url)) {
				holder.icon.setVisibility(View.VISIBLE);
				// defaultBitmap serves as both the loading image and the failure image.
				FinalBitmap.create(getContext()).display(holder.icon, url, defaultBitmap, defaultBitmap);
			} else {
				holder.icon.setVisibility(View.GONE);
			}
			holder.publishTime.setText(MasterHelper.formatTime(entity.getTime()));
			
			// With newCount 3, positions 0, 1 and 2 get the tag. With newCount 0 or less, no row
			// does.
			if (position < newCount) {
				if(Helper.isNull(tagNewBitmap)) {
					tagNewBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.master_ic_tag_new);
				}
				
				// The span covers all four characters of the placeholder text, so they draw as the
				// image. append then adds the title after it, which is why setText must come
				// first.
				ImageSpan span = new ImageSpan(getContext(), tagNewBitmap);
				SpannableString spannableString = new SpannableString("icon");
				spannableString.setSpan(span, 0, "icon".length(),
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				holder.title.setText(spannableString);
				holder.title.append(entity.getTitle());
				
			} else {
				holder.title.setText(entity.getTitle());
			}
			
			// Read state is looked up by strategy id in StrategyHelper.sReadListStrategyId. Both
			// branches set a color, so a recycled row never keeps the previous item's color.
			boolean isRead = StrategyHelper.isHasStrategyId(entity.getStrategyId(), StrategyHelper.sReadListStrategyId);
			if(isRead) {
				holder.title.setTextColor(getContext().getResources().getColor(R.color.master_gray_light));
			} else {
				holder.title.setTextColor(getContext().getResources().getColor(R.color.master_black_light));
			}

			// Even positions (0, 2, 4 and so on) use the singular background, and odd positions
			// use the dual one.
			if(position % 2 == 0) {
				view.setBackgroundResource(R.drawable.master_btn_list_item_singular);
			} else {
				view.setBackgroundResource(R.drawable.master_btn_list_item_dual);
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
		return view;
	}
}
