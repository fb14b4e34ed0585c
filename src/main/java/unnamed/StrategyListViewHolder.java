/*
 * Caches one strategy row's icon, title and time views, along with the adapter that built it.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class StrategyListViewHolder {
	
	ImageView icon;
	TextView title;
	TextView publishTime;
	
	final StrategyListAdapter linAdapter;
	
	StrategyListViewHolder(StrategyListAdapter ad) {
		linAdapter = ad;
	}
}
