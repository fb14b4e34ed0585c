/*
 * Runnable that tells the adapter its data changed; run it on the main thread, where Android
 * adapter notifications belong.
 */
package unnamed;

import com.bradavia.android.adapter.AbstractRefreshAdapter;

public class RefreshAdapterRunnable implements Runnable {

	final AbstractRefreshAdapter adapter;

	public RefreshAdapterRunnable(AbstractRefreshAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void run() {
		adapter.notifyDataSetChanged();
	}
}
