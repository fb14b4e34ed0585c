/*
 * On click, reads the row position stored as an Integer tag on the clicked view and asks the
 * adapter to open its confirm dialog for that row.
 */
package unnamed;

import android.view.View;

import com.bradavia.android.adapter.GameSubscribleMineAdapter;

public class GameSubscribeMineClickListener implements android.view.View.OnClickListener{
	final GameSubscribleMineAdapter adapter;
	public GameSubscribeMineClickListener(final GameSubscribleMineAdapter adapter){
		this.adapter = adapter;
	}
	@Override
	public void onClick(final View v) {
		int position = (Integer)v.getTag();
		GameSubscribleMineAdapter.openConfirmDialog(adapter, position);
	}
}
