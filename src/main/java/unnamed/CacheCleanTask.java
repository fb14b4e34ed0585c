/*
 * Background half of cache clearing: cleans the cache through the owning listener's fragment, then
 * sends a Message whose what is 1 to that fragment's handler.
 */
package unnamed;

import android.os.Message;

import com.bradavia.android.fragment.UserSettingFragment;
import com.bradavia.android.helper.CacheHelper;

class CacheCleanTask implements Runnable {

	final ClearCacheConfirmListener	owner;

	CacheCleanTask(ClearCacheConfirmListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// 清理缓存
		CacheHelper.cleanCache(owner.fragment.getActivity());
		// 消息
		Message message = new Message();
		message.what = 1;
		// Sent only after cleanCache returns, so the handler gets the message once cleaning has
		// finished.
		UserSettingFragment.getHandler(owner.fragment).sendMessage(message);
	}
}
