/*
 * Runnable whose run() calls notifyDataSetChanged on the stored adapter, which Android expects on
 * the main thread.
 */
package unnamed;

import com.bradavia.android.adapter.AbstractRefreshAdapter;

public class RefreshAdapterTask implements Runnable {

	final AbstractRefreshAdapter adapter;

	public RefreshAdapterTask(AbstractRefreshAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void run() {
		adapter.notifyDataSetChanged();
	}

}
