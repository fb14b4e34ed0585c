package master.com.tmiao.android.gamemaster.task;

import android.content.Context;
import android.os.AsyncTask;

import master.com.tmiao.android.gamemaster.helper.DbHelper;

/**
 * Writes changed rows back to the SDK's database off the UI thread.
 */
public class RefreshDBItemTask<T> extends AsyncTask<T, Void, Void> {

	final Context context;

	public RefreshDBItemTask(Context context) {
		this.context = context;
	}

	@SafeVarargs
	@Override
	protected final Void doInBackground(T... items) {
		for (T item : items) {
			DbHelper.getDb().update(item);
		}
		return null;
	}
}
