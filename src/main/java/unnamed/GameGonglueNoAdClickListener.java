/*
 * Hides the article list advert by calling ProjectHelper.recordTime with code 4, showing a toast
 * and refreshing the adapter's list view. Unlike the forum version, it sends no analytics event.
 */
package unnamed;

import android.view.View;

import com.bradavia.android.adapter.GameGonglueListAdapter;
import com.bradavia.android.helper.ProjectHelper;
import com.renrelix.android.fw2.utils.ToastHelper;

public class GameGonglueNoAdClickListener implements View.OnClickListener {

	final GameGonglueListAdapter adapter;

	public GameGonglueNoAdClickListener(GameGonglueListAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		ProjectHelper.recordTime(4);
		ToastHelper.showToast("已无视广告48小时");
		// The refresh is the final step, after the time is recorded.
		GameGonglueListAdapter.getListView(adapter).setRefreshing();

	}

}
