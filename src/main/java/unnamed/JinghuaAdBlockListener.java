/*
 * On click, logs a block-ad event, calls ProjectHelper.recordTime with 3, shows a toast, and then
 * sets refreshing on the list view taken from the article list adapter.
 */
package unnamed;

import android.view.View;

import com.bradavia.android.adapter.JinghuaArticleListAdapter;
import com.bradavia.android.helper.ProjectHelper;
import com.renrelix.android.fw2.utils.ToastHelper;

public class JinghuaAdBlockListener implements android.view.View.OnClickListener
{
	final JinghuaArticleListAdapter adapter;

	public JinghuaAdBlockListener(final JinghuaArticleListAdapter _adapter)
	{
		adapter = _adapter;
	}

	@Override
	public void onClick(View arg0)
	{
		ProjectHelper.sendUMengEvent(JinghuaArticleListAdapter
				.getAdapterContext(adapter), "001", "首页屏蔽广告");

		ProjectHelper.recordTime(3);

		ToastHelper.showToast("已无视广告48小时");

		// 刷新加载
		JinghuaArticleListAdapter.getListView(adapter).setRefreshing();
	}

}
