/*
 * Click handler that only dismisses the dialog held by the adapter, without calling any remove
 * listener.
 */
package unnamed;

import android.view.View;

import com.bradavia.android.adapter.GameSubscribleMineAdapter;

public class GameSubscribeMineDismissListener implements android.view.View.OnClickListener{
	final GameSubscribleMineAdapter adapter;
	public GameSubscribeMineDismissListener(final GameSubscribleMineAdapter adapter){
		this.adapter = adapter;
	}
	@Override
	public void onClick(final View v) {
		GameSubscribleMineAdapter.getDialog(adapter).dismiss();
	}
}
