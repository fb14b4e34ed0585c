/*
 * Binds game notice entities to list rows: an optional picture loaded from its URL, the title and
 * the formatted publish time. Rows are inflated once, and their children are cached in a
 * GameNoticeViewHolder kept as the view tag. A binding error is printed, and the row is returned
 * as filled so far.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrelix.android.fw2.utils.Helper;
import com.daldeno.android.gamemaster.sdk.R;

import com.bradavia.android.adapter.AbstractRefreshAdapter;
import master.com.tmiao.android.gamemaster.entity.resp.GameNoticeItemRespEntity;
import master.com.tmiao.android.gamemaster.helper.MasterHelper;
import master.com.tmiao.android.gamemaster.ui.view.GameNoticeListView;
import net.tsz.afinal.FinalBitmap;

/**
 * 游戏公告列表Adapter。
 *
 */
public class GameNoticeListAdapter extends AbstractRefreshAdapter<GameNoticeItemRespEntity> {
	 
	final GameNoticeListView listView;
	private Bitmap defaultBitmap;
	public GameNoticeListAdapter(GameNoticeListView l,Context context) {
		super(context);
		listView = l;
		// Decoded once per adapter and passed to every display call as the placeholder bitmap.
		defaultBitmap = BitmapFactory.decodeResource(l.getResources(), R.drawable.master_ic_default_launch_strategy);
	}
	
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		GameNoticeViewHolder holder = null;
		if(Helper.isNull(view)) {
			holder = new GameNoticeViewHolder(this);
			view = LayoutInflater.from(getContext()).inflate(R.layout.master_item_game_notice, null);
			holder.icon = (ImageView) view.findViewById(R.id.imv_game_notice_icon);
			holder.title = (TextView) view.findViewById(R.id.txv_game_notice_title);
			holder.publishTime = (TextView) view.findViewById(R.id.txv_game_notice_publish_time);
			view.setTag(holder);
		} else {
			holder = (GameNoticeViewHolder) view.getTag();
		}
		
		try {
			GameNoticeItemRespEntity entity = getItem(position);
			String url = entity.getPic();
			// An empty URL hides the icon with GONE, so no blank space is left. Otherwise the icon
			// is made visible again, because a recycled row may have hidden it.
			if(Helper.isNotEmpty(url)) {
				holder.icon.setVisibility(View.VISIBLE);
				FinalBitmap.create(getContext()).display(holder.icon, url, defaultBitmap);
			} else {
				holder.icon.setVisibility(View.GONE);
			}
			holder.title.setText(entity.getTitle()); 
			holder.publishTime.setText(MasterHelper.formatTime(entity.getTime()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return view;
	}
}
