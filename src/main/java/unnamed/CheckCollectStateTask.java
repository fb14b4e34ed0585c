/*
 * Reads on a background thread whether the strategy shown by a GameStrategyDetailView is stored as
 * collected. Back on the UI thread, it writes that flag into the view, redraws the view's collect
 * state and, if asked, shows a toast. Every read and write on the view goes through static
 * accessors of GameStrategyDetailView.
 */
package unnamed;

import android.os.AsyncTask;

import com.renrelix.android.fw2.utils.Helper;
import com.daldeno.android.gamemaster.sdk.R;

import master.com.tmiao.android.gamemaster.helper.CollectHelper;
import master.com.tmiao.android.gamemaster.helper.MasterToastHelper;
import master.com.tmiao.android.gamemaster.ui.view.GameStrategyDetailView;
import master.com.tmiao.android.gamemaster.ui.window.PluginsWindow;

public class CheckCollectStateTask extends AsyncTask<Void, Void, Boolean> {
	
	final GameStrategyDetailView detailView;
	boolean showToast;
	
	public CheckCollectStateTask(GameStrategyDetailView view,boolean withToast) {
		detailView = view;
		showToast = withToast;
	}
	
	@Override
	protected Boolean doInBackground(Void... params) {
		// With no strategy item there is no id to look up, so the result is false and the view is
		// then shown as not collected.
		if(Helper.isNull(GameStrategyDetailView.getStrategyItem(detailView))) {
			return false;
		}
		boolean collected= CollectHelper.isCollect(String.valueOf(GameStrategyDetailView.getStrategyItem(detailView).getStrategyId()));
		return Boolean.valueOf(collected);
	}
	
	@Override
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);
		// The flag is stored before refreshCollectState so the redraw sees it, and the toast below
		// reads the same flag back.
		GameStrategyDetailView.setCollected(detailView, result.booleanValue());
		GameStrategyDetailView.refreshCollectState(detailView);
		if(showToast) {
			if(GameStrategyDetailView.isCollected(detailView)) {
				// The view's context must be a PluginsWindow, or this cast throws
				// ClassCastException.
				MasterToastHelper.showToastAtWindow((PluginsWindow) detailView.getContext(), 
						detailView.getResources().getString(R.string.master_hint_collect_success));
			} else {
				MasterToastHelper.showToastAtWindow((PluginsWindow) detailView.getContext(),
						detailView.getResources().getString(R.string.master_hint_cancel_collect));
			}
		}
	}
}
