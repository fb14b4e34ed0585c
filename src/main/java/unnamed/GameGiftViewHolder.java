/*
 * Caches the child views of one gift row so getView skips repeated lookups. It also keeps the
 * adapter that created it.
 */
package unnamed;

import android.widget.ProgressBar;
import android.widget.TextView;

class GameGiftViewHolder {

	TextView nameText;
	TextView endTimeText;
	ProgressBar progressBar;
	TextView remainText;
	TextView tagText;
	
	final GameGiftListAdapter adapter;
	
	GameGiftViewHolder(GameGiftListAdapter ad) {
		adapter = ad;
	}
}
