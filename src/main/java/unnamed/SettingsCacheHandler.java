/*
 * Reacts to the message sent when cache clearing finishes on the settings screen and updates that
 * screen.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.bradavia.android.R;
import com.bradavia.android.fragment.UserSettingFragment;
import com.bradavia.android.helper.CacheHelper;
import com.renrelix.android.fw2.utils.ProgressDialogHelper;
import com.renrelix.android.fw2.utils.ToastHelper;

/**
 * 缓存处理器
 */
public class SettingsCacheHandler extends Handler {
	private final UserSettingFragment fragment;

	/**
	 * @param fragment
	 */
	public SettingsCacheHandler(UserSettingFragment fragment) {
		// The no-argument Handler constructor binds to the looper of the constructing thread, so
		// this must be created on the main thread for the view updates to be legal.
		super();
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:// 缓存清理完成
			ProgressDialogHelper.dismissProgressDialog();
			UserSettingFragment.getCacheSizeText(fragment).setText(CacheHelper.getCacheSize(fragment.getActivity()));
			ToastHelper.showToast(R.string.settings_clearcache_sucess);
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}
}
