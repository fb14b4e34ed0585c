/*
 * Handles the control that hides the in-list advert. It sends an analytics event, calls
 * ProjectHelper.recordTime with code 2, shows a toast and then starts a refresh of the adapter's
 * list view.
 */
package unnamed;

import android.view.View;

import com.bradavia.android.adapter.ForumPostsAdapter;
import com.bradavia.android.helper.ProjectHelper;
import com.renrelix.android.fw2.utils.ToastHelper;

public class ForumPostsBlockAdClickListener implements View.OnClickListener {

	final ForumPostsAdapter adapter;

	public ForumPostsBlockAdClickListener(ForumPostsAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		ProjectHelper.sendUMengEvent(ForumPostsAdapter.accessContext(adapter), "001", "帖子列表屏蔽广告");
		ProjectHelper.recordTime(2);
		ToastHelper.showToast("已无视广告48小时");
		// The refresh is the last step, so it runs after recordTime has been called.
		ForumPostsAdapter.accessListView(adapter).setRefreshing();
		// 屏蔽广告
	}

}
