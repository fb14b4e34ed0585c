/*
 * On click, writes false under the given preference key and dismisses the popup, so code that
 * reads that flag can skip showing the hint again.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.PopupWindow;

import com.renrelix.android.fw2.utils.PreferencesHelper;

/**
 * 实现对应提示按钮确定不再显示提示事件
 */
public final class PreferenceDismissClickListener implements OnClickListener {

	final String key;
	final PopupWindow window;

	public PreferenceDismissClickListener(String key, PopupWindow window) {
		this.key = key;
		this.window = window;
	}

	@Override
	public void onClick(View v) {
		PreferencesHelper.getInstance().putBoolean(this.key, false);
		this.window.dismiss();
	}
}
