/*
 * Caches one girl-page strategy row's icon, title and time views, along with the adapter that
 * built it.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class GirlStrategyViewHolder {
	
	ImageView icon;
	TextView title;
	TextView publishTime;
	
	final GirlStrategyAdapter linAdapter;
	
	GirlStrategyViewHolder(GirlStrategyAdapter adapter) {
		linAdapter = adapter;
	}
}
