/*
 * Holds one notice row's icon, title and time views, plus the adapter that built it.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class GameNoticeViewHolder {
	
	ImageView icon;
	TextView title;
	TextView publishTime;
	
	final GameNoticeListAdapter adapter;
	
	GameNoticeViewHolder(GameNoticeListAdapter ad) {
		adapter = ad;
	}
}
