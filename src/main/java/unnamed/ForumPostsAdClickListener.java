/*
 * Opens the link of the adapter's recommend entity in a URL intent, then records an analytics
 * event, both using the adapter's context.
 */
package unnamed;

import android.view.View;

import com.bradavia.android.adapter.ForumPostsAdapter;
import com.bradavia.android.helper.ProjectHelper;

public class ForumPostsAdClickListener implements View.OnClickListener {

	final ForumPostsAdapter adapter;

	public ForumPostsAdClickListener(ForumPostsAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		// The entity is read from the adapter at click time, not when the listener is built.
		ProjectHelper.openUrlWithIntent(ForumPostsAdapter.accessContext(adapter), ForumPostsAdapter.accessRecommendEntity(adapter).getRecommendLink());
		ProjectHelper.sendUMengEvent(ForumPostsAdapter.accessContext(adapter), "001", "论坛-列表广告");

	}

}
