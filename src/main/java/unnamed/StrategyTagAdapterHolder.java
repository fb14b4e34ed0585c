/*
 * Holds the tag view for one item of GameStrategyListView.StrategyTagAdapter, along with that
 * adapter. tagView is public and stays null until its user assigns it.
 */
package unnamed;

import master.com.tmiao.android.gamemaster.ui.view.GameStrategyListView.StrategyTagAdapter;
import master.com.tmiao.android.gamemaster.widget.GameStrategyTagAdapterView;

public class StrategyTagAdapterHolder {

	public GameStrategyTagAdapterView tagView;
	final StrategyTagAdapter adapter;
	
	public StrategyTagAdapterHolder(StrategyTagAdapter ad) {
		adapter = ad;
	}
}
