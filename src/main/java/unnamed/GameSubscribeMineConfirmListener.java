/*
 * Confirm button of the removal dialog. It passes the row position fixed at construction to the
 * adapter's remove listener, then dismisses the adapter's dialog.
 */
package unnamed;

import android.view.View;

import com.bradavia.android.adapter.GameSubscribleMineAdapter;
import com.renrelix.android.fw2.utils.Helper;

public class GameSubscribeMineConfirmListener implements android.view.View.OnClickListener{
	final GameSubscribleMineAdapter adapter;
	final int position;
	public GameSubscribeMineConfirmListener(final GameSubscribleMineAdapter adapter,final int position){
		this.adapter = adapter;this.position = position;
	}
	@Override
	public void onClick(final View v) {
		// If no remove listener is set, the dialog stays open and nothing happens.
		if(Helper.isNotNull(GameSubscribleMineAdapter.getRemoveListener(adapter)))
		{
			GameSubscribleMineAdapter.getRemoveListener(adapter).removeListener(position);
			GameSubscribleMineAdapter.getDialog(adapter).dismiss();
		}
	}
}
