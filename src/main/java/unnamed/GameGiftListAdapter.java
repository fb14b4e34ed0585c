/*
 * Binds each gift pack entity to a reused list row. A row shows the name, a formatted end time, a
 * progress bar and percent text for the share still left, and a tag whose text, color and
 * background show the pack state. The tag is set in steps, and each later step overwrites the
 * earlier ones: first the remaining or ended style by percent, then the timed-out style, then the
 * not-started style. Any exception while binding is printed, and the row is returned filled up to
 * that point.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renrelix.android.fw2.utils.Helper;
import com.daldeno.android.gamemaster.sdk.R;

import com.bradavia.android.adapter.AbstractRefreshAdapter;
import master.com.tmiao.android.gamemaster.entity.resp.GameGiftRespEntity;
import master.com.tmiao.android.gamemaster.helper.MasterHelper;
import master.com.tmiao.android.gamemaster.skin.MasterSkinUtils;
import master.com.tmiao.android.gamemaster.ui.view.GameGiftListView;

/**
 * 礼包列表页。列表Adapter。
 *
 */
public class GameGiftListAdapter extends AbstractRefreshAdapter<GameGiftRespEntity> {

	final GameGiftListView listView;
	
	public GameGiftListAdapter(GameGiftListView l,Context context) {
		super(context);
		listView = l;
	}
	
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		GameGiftViewHolder holder = null;
		// A null convertView means a new row: it is inflated and its children are looked up once.
		// A recycled row brings its holder back through getTag.
		if(Helper.isNull(view)) {
			holder = new GameGiftViewHolder(this);
			view = LayoutInflater.from(getContext()).inflate(R.layout.master_item_game_gift, null);
			holder.progressBar = (ProgressBar) view.findViewById(R.id.pgb_game_gift_remain);
			holder.endTimeText = (TextView) view.findViewById(R.id.txv_game_gift_end_time);
			holder.nameText = (TextView) view.findViewById(R.id.txv_game_gift_name);
			holder.remainText = (TextView) view.findViewById(R.id.txv_game_gift_remain);
			holder.tagText = (TextView)  view.findViewById(R.id.txv_game_gift_tag);
			view.setTag(holder);
		} else {
			holder = (GameGiftViewHolder) view.getTag();
		}
		try {
			GameGiftRespEntity entity = getItem(position);
			holder.nameText.setText(entity.getPackName());
			String endTime = entity.getEndTime();
			// endTime stays a string here. The same value is parsed as seconds below, so it must
			// hold a number for the state checks to run.
			holder.endTimeText.setText(listView.getResources().getString(R.string.master_model_end_time,MasterHelper.formatTime(endTime)));
			// hand takes getRemain and remain takes getHandOut. A count of zero or less leaves the
			// variable at 0.
			int hand = 0,remain = 0;
			if(entity.getRemain() > 0) {
				hand = entity.getRemain();
			}
			if(entity.getHandOut() > 0) {
				remain = entity.getHandOut();
			}
			// Percent is the getRemain share of both counts, using integer division that rounds
			// down, and it is 0 when both are 0. For example, getRemain 30 and getHandOut 70 give
			// 30 * 100 / 100 = 30, and getRemain 1 and getHandOut 2 give 100 / 3 = 33.
			int percent = remain + hand == 0 ? 0 : hand * 100 / (remain + hand);
			holder.progressBar.setProgress(percent);
			holder.progressBar.setProgressDrawable(MasterSkinUtils.getDrawableByName(getContext(), "master_progress"));
			holder.remainText.setText(listView.getResources().getString(R.string.master_model_percent,percent));
			
			 // Any nonzero percent shows the remaining label. A percent of 0 shows the ended
			 // label, and this includes counts that round down, such as 1 left against 199 handed
			 // out (100 / 200 = 0).
			 if(percent > 0) {
				holder.tagText.setText(R.string.master_label_game_gift_remain_state);
				// The resource color and background are set first, then replaced by what
				// MasterSkinUtils returns for the named skin color and drawable.
				holder.tagText.setTextColor(listView.getResources().getColor(R.color.master_yellow_light));
				int _color = MasterSkinUtils.getColorByName(getContext(), "btn_gift_list_yellow", "master_yellow_light");
				holder.tagText.setTextColor(_color);
				holder.tagText.setBackgroundResource(R.drawable.master_ic_btn_yellow_bg);
				Drawable d = MasterSkinUtils.getDrawableByName(getContext(), "ic_gift_list_btn_yellow_bg","master_ic_btn_yellow_bg");
				holder.tagText.setBackgroundDrawable(d);
				
			} else {
				holder.tagText.setText(R.string.master_label_game_gift_end_state);
				holder.tagText.setTextColor(listView.getResources().getColor(R.color.master_green_light));
				holder.tagText.setBackgroundResource(R.drawable.master_ic_btn_green_bg);
				int color = MasterSkinUtils.getColorByName(getContext(), "btn_gift_list_green", "master_green_light");
				holder.tagText.setTextColor(color);
				Drawable d = MasterSkinUtils.getDrawableByName(getContext(), "ic_gift_list_btn_green_bg", "master_ic_btn_green_bg");
				holder.tagText.setBackgroundDrawable(d);
			}
			 
			//	礼包过期
			long nowTime = System.currentTimeMillis() /1000;
			// Times compare as seconds, since nowTime divides the millisecond clock by 1000. An
			// end time before now replaces the tag set above with the gray timed-out style.
			boolean isTimeOut = Long.parseLong(endTime) < nowTime;
			if(isTimeOut) {
				holder.tagText.setText(R.string.master_label_game_gift_time_out);
				holder.tagText.setTextColor(listView.getResources().getColor(R.color.master_gray_light));
				holder.tagText.setBackgroundResource(R.drawable.master_ic_btn_gary_bg);
				int color = MasterSkinUtils.getColorByName(getContext(), "btn_gift_list_gray", "master_gray_light");
				holder.tagText.setTextColor(color);
				Drawable d = MasterSkinUtils.getDrawableByName(getContext(), "ic_gift_list_btn_gary_bg", "master_ic_btn_gary_bg");
				holder.tagText.setBackgroundDrawable(d);
			}
			 
			//	礼包尚未开始
			boolean isNotStart = Long.parseLong(entity.getStartTime()) > nowTime;
			// This check runs last, so a future start time overrides both earlier tag styles. A
			// start or end time that fails to parse throws NumberFormatException, which is caught
			// below and leaves the tag as set so far.
			if(isNotStart) {
				holder.tagText.setText(R.string.master_label_game_gift_not_start);
				holder.tagText.setTextColor(listView.getResources().getColor(R.color.master_gray_light));
				holder.tagText.setBackgroundResource(R.drawable.master_ic_btn_gary_bg);
				int color = MasterSkinUtils.getColorByName(getContext(), "btn_gift_list_gray", "master_gray_light");
				holder.tagText.setTextColor(color);
				Drawable d = MasterSkinUtils.getDrawableByName(getContext(), "ic_gift_list_btn_gary_bg", "master_ic_btn_gary_bg");
				holder.tagText.setBackgroundDrawable(d);
			}
			
		} catch(Exception e) {
			// Fields after the failing step keep whatever the recycled row last showed.
			e.printStackTrace();
		}
		return view;
	}

}
