/*
 * Dismisses the stored dialog on any click; the view is not inspected, so one instance can serve
 * several buttons.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * 关闭对话框监听器
 */
public final class DialogDismissClickListener implements OnClickListener {
	final Dialog dialog;

	public DialogDismissClickListener(Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		this.dialog.dismiss();
	}
}
