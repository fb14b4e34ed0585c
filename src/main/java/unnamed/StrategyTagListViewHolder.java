/*
 * Caches one tag-list row's icon, title and time views, along with the adapter that created it.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class StrategyTagListViewHolder {
	
	ImageView icon;
	TextView title;
	TextView publishTime;
	
	final StrategyTagListAdapter linAdapter;
	
	StrategyTagListViewHolder(StrategyTagListAdapter ad) {
		linAdapter = ad;
	}
}
