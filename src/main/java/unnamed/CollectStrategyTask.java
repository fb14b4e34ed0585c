/*
 * Toggles whether the detail view's strategy is collected. Off the UI thread, it removes the
 * stored entry when the flag is set, or otherwise stores the item serialized to JSON under its id,
 * and then flips the view's flag. Afterwards it starts CheckCollectStateTask with the toast on, so
 * the shown state is re-read from the store.
 */
package unnamed;

import android.os.AsyncTask;

import com.renrelix.android.fw2.utils.JsonHelper;

import master.com.tmiao.android.gamemaster.helper.CollectHelper;
import master.com.tmiao.android.gamemaster.ui.view.GameStrategyDetailView;

public class CollectStrategyTask extends AsyncTask<Void, Void, Void> {
	
	final GameStrategyDetailView detailView;
	
	public CollectStrategyTask(GameStrategyDetailView view) {
		detailView = view;
	}
	
	@Override
	protected Void doInBackground(Void... params) {
		if(GameStrategyDetailView.isCollected(detailView)) {
			CollectHelper.cancelCollect(String.valueOf(GameStrategyDetailView.getStrategyItem(detailView).getStrategyId()));
		} else {
			String json = JsonHelper.toJson(GameStrategyDetailView.getStrategyItem(detailView));
			// The item is saved under the fixed type 5 and the same String.valueOf(strategyId) key
			// that cancelCollect and isCollect use.
			CollectHelper.saveCollect(5, String.valueOf(GameStrategyDetailView.getStrategyItem(detailView).getStrategyId()), json);
		}
		GameStrategyDetailView.setCollected(detailView, !GameStrategyDetailView.isCollected(detailView));
		return null;
	}
	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		new CheckCollectStateTask(detailView, true).execute();
	}
}
